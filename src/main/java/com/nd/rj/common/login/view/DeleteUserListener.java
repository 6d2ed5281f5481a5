package com.nd.rj.common.login.view;

import android.view.View;

import com.nd.rj.common.login.model.LoginUser;

/**
 * A row's delete button: the operator forgets the user of that row (its position is the button's
 * tag) and the row leaves the list.
 */
class DeleteUserListener implements View.OnClickListener {

	private final UserAdapter adapter;

	DeleteUserListener(UserAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		int position = ((Integer) v.getTag()).intValue();
		if (position < 0 || position >= adapter.getCount()) {
			return;
		}
		LoginUser user = (LoginUser) adapter.getItem(position);
		if (adapter.mOper != null) {
			adapter.mOper.deleteUser(user);
		}
		adapter.removeItem(position);
	}
}
