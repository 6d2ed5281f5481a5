package com.nd.rj.common.login.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.nd.rj.common.login.model.LoginUser;

/**
 * Puts a user handed over from another thread into the login screen: the user becomes the screen's
 * current user and its account data fill the fields.
 */
class LoginTypeHandler extends Handler {

	private final NdLogin login;

	LoginTypeHandler(NdLogin login) {
		super(Looper.getMainLooper());
		this.login = login;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.obj instanceof LoginUser && !login.isFinishing()) {
			login.currentUser = (LoginUser) msg.obj;
			login.applyAccountData(login.currentUser);
		}
	}
}
