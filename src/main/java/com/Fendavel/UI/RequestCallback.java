package com.Fendavel.UI;

import com.Fendavel.f.ResultCallback;

/** The answer to Visitor_numbertest's unlock: 0 unlocks and keeps the reading, anything else says it is locked. */
class RequestCallback implements ResultCallback {
	final Visitor_numbertest activity;

	RequestCallback(Visitor_numbertest activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int code) {
		activity.resultPending = false;
		if (code == 0)
			activity.saveContact();
		else
			activity.showToast(R.string.str_phone_notsavas);
	}
}
