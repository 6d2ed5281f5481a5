/*
 * Each tap readies LoginStorage and lists AccountStore's accounts through a UserAdapter whose
 * delete hook removes the account from the store.
 */
package com.nd.rj.common.login.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.nd.rj.common.CommonCodes;
import com.nd.rj.common.login.LoginStorage;
import com.nd.rj.common.login.model.LoginUser;
import com.nd.rj.common.login.store.AccountStore;

/**
 * "Switch user": lists the remembered accounts; the one picked fills the login form, a deleted one
 * is forgotten.
 */
class SwitchUserClickListener implements View.OnClickListener {

	private final NdLogin login;

	SwitchUserClickListener(NdLogin login) {
		this.login = login;
	}

	@Override
	public void onClick(View v) {
		LoginStorage.init(login);
		final UserAdapter adapter = new UserAdapter(login, new UserOperator() {
			@Override
			public void deleteUser(LoginUser user) {
				AccountStore.getInstance().deleteAccount(user.getUserName());
			}
		});
		// The accounts are read once per tap, so a row deleted in the open dialog leaves through
		// the adapter's removeItem, not by reloading.
		adapter.setData(AccountStore.getInstance().getAccounts());
		new AlertDialog.Builder(login)
				.setTitle(CommonCodes.login_title)
				.setAdapter(adapter, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The argument which is the tapped row's position in the adapter;
						// currentUser is set before applyAccountData fills the form from it.
						login.currentUser = (LoginUser) adapter.getItem(which);
						login.applyAccountData(login.currentUser);
						login.switchUserLayout.setVisibility(View.GONE);
					}
				}).show();
	}
}
