package com.Fendavel.UI;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import com.Fendavel.CustomClass.account.AccountStore;
import com.Fendavel.net.ApiClient;
import com.ralrazo.CommData.Account;

import org.json.JSONObject;

/**
 * Regist's registration: {account, password, nickname} is sent to the server (regist); a new
 * account is kept on the phone for the login screen and the screen closes with RESULT_OK, a refused
 * one shows the server's reason.
 */
class RegistTask extends AsyncTask<String, Void, JSONObject> {
	final Regist regist;
	private String account, password;

	RegistTask(Regist regist) {
		this.regist = regist;
	}

	@Override
	protected JSONObject doInBackground(String... infos) {
		account = infos[0];
		password = infos[1];
		try {
			JSONObject body = new JSONObject();
			body.put("account", account);
			body.put("password", password);
			body.put("nickname", infos[2]);
			return new ApiClient().post("regist", body);
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(JSONObject answer) {
		if (answer == null) {
			Toast.makeText(regist, R.string.error_unable_to_connect_server_99, Toast.LENGTH_SHORT).show();
			return;
		}
		if (answer.optInt("errcode") != 200) {
			Toast.makeText(regist, answer.optString("errdesc"), Toast.LENGTH_SHORT).show();
			return;
		}
		Account a = new Account();
		a.id = answer.optLong("userid");
		a.account = account;
		a.password = password;
		a.savePassword = true;
		AccountStore.insert(a);
		AccountStore.reload();
		Toast.makeText(regist, answer.optString("errdesc"), Toast.LENGTH_SHORT).show();
		regist.setResult(Activity.RESULT_OK, regist.getIntent());
		regist.finish();
	}
}
