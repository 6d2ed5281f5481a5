package com.Fendavel.UI;

import android.os.AsyncTask;

import com.Fendavel.Entity.PhoneTestInfo;
import com.Fendavel.modules.data.localRequest.phone.PhoneTestRequest;
import com.Fendavel.persistent.ModuleProvider;

/**
 * Visitor_numbertest's phone reading from the server (phonetestds): its character and its luck as
 * the detail, its grade as the stars. The reading stays locked until it is unlocked.
 */
class LookupTask extends AsyncTask<Void, Void, Boolean> {
	final Visitor_numbertest activity;

	LookupTask(Visitor_numbertest activity) {
		this.activity = activity;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		try {
			PhoneTestInfo answer = ModuleProvider.getHttpModule().post(new PhoneTestRequest(activity.contactName),
					PhoneTestInfo.class);
			activity.contactInfo.name = activity.contactName;
			activity.contactInfo.detail = answer.sXgResult + "\n" + answer.sYsResult;
			activity.contactInfo.starLevel = answer.iGrade;
			activity.contactInfo.unlocked = false;
			return Boolean.TRUE;
		} catch (Exception e) {
			return Boolean.FALSE;
		}
	}

	@Override
	protected void onPostExecute(Boolean found) {
		if (found)
			activity.showContactInfo();
		else
			activity.showToast(R.string.str_phone_result_error);
	}
}
