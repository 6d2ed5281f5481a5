package com.Fendavel.f;

import android.content.Context;
import android.os.AsyncTask;

import com.Fendavel.core.LoginManager;
import com.Fendavel.net.ApiClient;

import org.json.JSONObject;

/**
 * Asks the server whether the signed-in user has bought a product for a key (findisbuy: the
 * product as ruleid, the key as custominfo) and tells the callback: 0 bought, else the server's
 * code (the server stand-in answers 402, not bought), -1 when it can't be reached.
 */
public class LoginHelper {
	private LoginManager loginManager;
	private ResultCallback callback;
	private String productId = "";
	private String key = "";
	private String extra = "";

	public LoginHelper(Context context) {
	}

	public void setLoginManager(LoginManager loginManager) {
		this.loginManager = loginManager;
	}

	public void setCallback(ResultCallback callback) {
		this.callback = callback;
	}

	public void setRequest(String productId, String key, String extra) {
		this.productId = productId;
		this.key = key;
		this.extra = extra;
	}

	public void send() {
		final String userId = String.valueOf(loginManager.getUid());
		new AsyncTask<Void, Void, Integer>() {
			@Override
			protected Integer doInBackground(Void... params) {
				try {
					JSONObject body = new JSONObject();
					body.put("userid", userId);
					body.put("ruleid", productId);
					body.put("custominfo", extra.length() == 0 ? key : key + "|" + extra);
					int code = new ApiClient().post("findisbuy", body).optInt("errcode");
					return code == 200 ? 0 : code;
				} catch (Exception e) {
					return -1;
				}
			}

			@Override
			protected void onPostExecute(Integer code) {
				if (callback != null)
					callback.onResult(code);
			}
		}.execute();
	}
}
