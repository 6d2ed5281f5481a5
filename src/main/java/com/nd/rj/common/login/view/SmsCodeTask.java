package com.nd.rj.common.login.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import com.nd.rj.common.CommonCodes;
import com.nd.rj.common.login.LoginManager;
import com.nd.rj.common.login.LoginTips;

import java.io.IOException;

/**
 * Asks for the SMS code of the number in step one, with a progress dialog. Once it is sent, step two
 * (nickname, password, code) shows and the resend countdown starts; on failure step one stays.
 */
class SmsCodeTask extends AsyncTask<Void, Void, Boolean> {

	private final NdRegistMobile regist;
	private final ProgressDialog progress;
	private String mobile;

	SmsCodeTask(NdRegistMobile regist, Context context, int message) {
		this.regist = regist;
		this.progress = RegistTask.progressDialog(regist, context, message);
	}

	@Override
	protected void onPreExecute() {
		mobile = regist.mMobile.getText().toString().trim();
		progress.show();
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		try {
			LoginManager.sendSmsCode(mobile);
			return Boolean.TRUE;
		} catch (IOException e) {
			return Boolean.FALSE;
		}
	}

	@Override
	protected void onPostExecute(Boolean sent) {
		progress.dismiss();
		if (!sent.booleanValue()) {
			regist.mSend = false;
			LoginTips.showTip(regist, CommonCodes.sendCodeFailed);
			return;
		}
		regist.mSend = true;
		LoginTips.showTip(regist, CommonCodes.codeSent);
		regist.mStepOne.setVisibility(View.GONE);
		regist.mStepTwo.setVisibility(View.VISIBLE);
		regist.startCountdown();
	}
}
