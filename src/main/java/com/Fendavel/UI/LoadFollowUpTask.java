package com.Fendavel.UI;

import android.os.AsyncTask;

import com.Fendavel.Entity.FaqResult;
import com.Fendavel.net.ApiClient;

/** Logined_lovefaq's second step: the timing with the troubled years, kept (15011) as the result the lists are drawn from. */
class LoadFollowUpTask extends AsyncTask<Void, Void, FaqResult> {
	final Logined_lovefaq activity;

	LoadFollowUpTask(Logined_lovefaq activity, byte unused) {
		this.activity = activity;
	}

	@Override
	protected FaqResult doInBackground(Void... params) {
		return new ApiClient().getLoveTiming(activity.currentUser, 2);
	}

	@Override
	protected void onPostExecute(FaqResult result) {
		if (result == null) {
			activity.showToast(R.string.connection_text);
			return;
		}
		activity.loveInfo = result;
		activity.mAgent.saveCache(15011, activity.currentUser, null, result);
	}
}
