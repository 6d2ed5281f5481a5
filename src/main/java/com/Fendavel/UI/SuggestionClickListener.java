package com.Fendavel.UI;

import android.view.View;
import android.widget.EditText;

import com.ralrazo.CommData.Account;
import com.ralrazo.CommData.AppState;

/**
 * A row of Login's saved-account list: fills the form with that account (its tag is its index in
 * AppState.accounts) and hides the list.
 */
class SuggestionClickListener implements View.OnClickListener {
	final Login login;

	SuggestionClickListener(Login login) {
		this.login = login;
	}

	@Override
	public void onClick(View v) {
		int index = Integer.parseInt((String) v.getTag());
		Account a = (Account) AppState.accounts.get(index);
		AppState.accountIndex = index;
		EditText accountInput = (EditText) login.findViewById(R.id.etAccount);
		EditText passwordInput = (EditText) login.findViewById(R.id.etPassword);
		accountInput.setText(a.account);
		passwordInput.setText(a.savePassword ? a.password : "");
		login.savePassword = a.savePassword;
		login.autoLogin = a.autoLogin;
		login.suggestionList.setVisibility(View.GONE);
	}
}
