/*
 * Stand-in for the rj common SDK's storage set-up (com.nd.rj.common.login.LoginStorage), which can't be
 * had: gives the account store the application context it keeps its accounts in.
 */
package com.nd.rj.common.login;

import android.content.Context;

import com.nd.rj.common.login.store.AccountStore;

public final class LoginStorage {

	private LoginStorage() {
	}

	public static void init(Context context) {
		AccountStore.init(context.getApplicationContext());
	}
}
