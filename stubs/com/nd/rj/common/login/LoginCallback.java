/*
 * Stand-in for the rj common SDK's sign-in callback (com.nd.rj.common.login.LoginCallback), which can't
 * be had: told the signed-in user, or null when the sign-in was cancelled.
 */
package com.nd.rj.common.login;

import com.nd.rj.common.login.model.LoginUser;

public interface LoginCallback {

	void onLogin(LoginUser user);
}
