package com.nd.rj.common.login.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.nd.rj.common.CommonCodes;
import com.nd.rj.common.login.LoginManager;
import com.nd.rj.common.login.LoginTips;
import com.nd.rj.common.login.model.LoginUser;

import java.io.IOException;

/**
 * Registers the checked mail, password and nickname of the mail registration, with a progress
 * dialog. On success the account and password go back to whoever asked for a result, or else the
 * login screen opens for the new account.
 */
class RegistTask extends AsyncTask<Void, Void, String> {

	private final NdRegist regist;
	private final ProgressDialog progress;

	RegistTask(NdRegist regist, Context context, int message) {
		this.regist = regist;
		this.progress = progressDialog(regist, context, message);
	}

	@Override
	protected void onPreExecute() {
		progress.show();
	}

	@Override
	protected String doInBackground(Void... params) {
		try {
			return LoginManager.registByEmail(regist.mEmailText, regist.mPwdText, regist.mNameText);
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
		Intent data = new Intent();
		data.putExtra("USERNAME", userName);
		data.putExtra("PASSWORD", regist.mPwdText);
		regist.setResult(Activity.RESULT_OK, data);
		if (regist.getCallingActivity() == null) {
			regist.startActivity(loginIntent(regist, regist.extras, userName));
		}
		regist.finish();
	}

	/** A registration's progress dialog; a registration tab's dialog belongs to the tab host's window. */
	static ProgressDialog progressDialog(Activity regist, Context context, int message) {
		ProgressDialog progress = new ProgressDialog(regist.getParent() != null ? regist.getParent() : context);
		progress.setMessage(context.getString(message));
		progress.setCancelable(false);
		return progress;
	}

	/** The login screen for the account just registered, with the extras the registration was given. */
	static Intent loginIntent(Activity regist, Bundle extras, String userName) {
		LoginUser user = new LoginUser();
		user.setUserName(userName);
		user.setIsSaveAccount(true);
		Intent login = new Intent(regist, NdLogin.class);
		if (extras != null) {
			login.putExtras(extras);
		}
		login.putExtra("USER", user);
		return login;
	}
}
