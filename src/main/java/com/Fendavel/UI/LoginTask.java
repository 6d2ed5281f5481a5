package com.Fendavel.UI;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Base64;

import com.Fendavel.ComFun.OtherHelp;
import com.Fendavel.CustomClass.account.CurrentUser;
import com.Fendavel.net.ApiClient;
import com.ralrazo.CommData.Account;
import com.ralrazo.CommData.AppState;

import org.json.JSONObject;

import java.nio.charset.Charset;

/**
 * Login's sign-in: the name is sent to the server's sign-in (loginsmuc, as the code the sign-in page
 * hands out for it); an accepted user becomes CurrentUser and the account is saved with its password
 * and the screen's toggles, then the screen closes with RESULT_OK.
 */
class LoginTask extends AsyncTask<String, Void, String> {
	final Login login;
	private String account, password;

	LoginTask(Login login) {
		this.login = login;
	}

	@Override
	protected String doInBackground(String... infos) {
		account = infos[0];
		password = infos[1];
		try {
			JSONObject body = new JSONObject();
			body.put("code", Base64.encodeToString(account.getBytes(Charset.forName("UTF-8")),
					Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP));
			JSONObject answer = new ApiClient().post("loginsmuc", body);
			if (answer.optInt("errcode") != 200)
				return null;
			return answer.optString("userid", null);
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(String userId) {
		if (userId == null) {
			AppState.errorCode = 31;
			OtherHelp.showError(login.context);
			return;
		}
		CurrentUser.set(userId, 1);
		int index = -1;
		for (int i = 0; i < AppState.accounts.size(); i++) {
			if (((Account) AppState.accounts.get(i)).account.equals(account))
				index = i;
		}
		Login.saveAccount(login, index == -1, account, password, index);
		if (AppState.errorCode == 0) {
			login.setResult(Activity.RESULT_OK, login.getIntent());
			login.finish();
		}
	}
}
