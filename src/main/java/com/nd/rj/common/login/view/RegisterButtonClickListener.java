package com.nd.rj.common.login.view;

import android.content.Intent;
import android.view.View;

/**
 * The register button under the login form: opens the mail registration for a result, so the
 * registered account and password come back into the login fields (NdLogin.onActivityResult).
 */
class RegisterButtonClickListener implements View.OnClickListener {

	static final int REQUEST_REGIST = 1;

	private final NdLogin login;

	RegisterButtonClickListener(NdLogin login) {
		this.login = login;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(login, NdRegist.class);
		if (login.intentExtras != null) {
			intent.putExtras(login.intentExtras);
		}
		login.startActivityForResult(intent, REQUEST_REGIST);
	}
}
