package com.Fendavel.UI;

import android.view.View;

/**
 * Visitor_numbertest's unlock link under a phone reading: a signed-out user is sent to sign in (the
 * unlock is asked once the sign-in is back, see processAfterSys); a signed-in user asks for it now.
 */
class PhoneTabClickListener implements View.OnClickListener {
	final Visitor_numbertest activity;

	PhoneTabClickListener(Visitor_numbertest activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Visitor_numbertest.markResultPending(activity);
		if (!activity.loginManager.isLoggedIn()) {
			activity.switchToLogin();
			return;
		}
		activity.statsReporter.setRequest(String.valueOf(42013), activity.contactName, "");
		activity.statsReporter.send();
	}
}
