package com.nd.rj.common.login.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.nd.rj.common.CommonCodes;
import com.nd.rj.common.login.LoginManager;
import com.nd.rj.common.login.LoginTips;

import java.io.IOException;

/**
 * Registers the mobile number with its SMS code, nickname and password, with a progress dialog. On
 * success the login screen opens in its mobile form (REGIST_MOBILE 101) for the new number.
 */
class MobileRegistTask extends AsyncTask<Void, Void, String> {

	static final int REGIST_MOBILE = 101;

	private final NdRegistMobile regist;
	private final ProgressDialog progress;
	private String mobile;

	MobileRegistTask(NdRegistMobile regist, Context context, int message) {
		this.regist = regist;
		this.progress = RegistTask.progressDialog(regist, context, message);
	}

	@Override
	protected void onPreExecute() {
		mobile = regist.mMobile.getText().toString().trim();
		progress.show();
	}

	@Override
	protected String doInBackground(Void... params) {
		try {
			return LoginManager.registByMobile(mobile, regist.mCodeText, regist.mNameText, regist.mPwdText);
		} catch (IOException e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(String userName) {
		progress.dismiss();
		if (userName == null) {
			LoginTips.showTip(regist, CommonCodes.regist_failed);
			return;
		}
		LoginTips.showTip(regist, CommonCodes.regist_success);
		Intent login = RegistTask.loginIntent(regist, regist.extras, userName);
		login.putExtra("REGIST_MOBILE", REGIST_MOBILE);
		regist.startActivity(login);
		regist.finish();
	}
}
