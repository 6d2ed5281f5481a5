package com.Fendavel.f;

import android.content.Context;
import android.os.AsyncTask;

import com.Fendavel.Entity.PaymentDetail;
import com.Fendavel.core.LoginManager;
import com.Fendavel.modules.ModuleProvider;

/**
 * Asks the live pay module whether the signed-in user has bought a product for a key (the
 * product as the rule id, the key as the custom info) and tells the callback: 0 bought, else the
 * server's code (the server stand-in answers 402, not bought), -1 when it can't be asked.
 */
public class LoginHelper {
	private ResultCallback callback;
	private String productId = "";
	private String key = "";
	private String extra = "";

	public LoginHelper(Context context) {
	}

	/** The pay module asks for the user signed in now. */
	public void setLoginManager(LoginManager loginManager) {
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
		new AsyncTask<Void, Void, Integer>() {
			@Override
			protected Integer doInBackground(Void... params) {
				try {
					PaymentDetail detail = ModuleProvider.getPayModule().getPaymentDetail(
							Integer.parseInt(productId), extra.length() == 0 ? key : key + "|" + extra);
					return detail.isSuccess() ? 0 : detail.getCode();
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
