package com.nd.rj.common.login.view;

import com.nd.rj.common.login.model.LoginUser;

/**
 * What the stored-user list does when a user's delete button is tapped.
 */
interface UserOperator {

	void deleteUser(LoginUser user);
}
