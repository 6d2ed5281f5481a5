package com.nd.rj.common.login.view;

/**
 * Keeps the mobile registration's password to the same rule as the mail one (RegistPasswordWatcher):
 * letters and digits, at most 12; what it takes out is told with the password rule's tip.
 */
class MobilePasswordWatcher extends RegistPasswordWatcher {

	MobilePasswordWatcher(NdRegistMobile regist) {
		super(regist);
	}
}
