package com.nd.rj.common.login.view;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TabHost;

/**
 * Switching between the mobile and the mail registration tab closes the keyboard of the tab left.
 */
class TabChangeListener implements TabHost.OnTabChangeListener {

	private final NdCommonRegist regist;

	TabChangeListener(NdCommonRegist regist) {
		this.regist = regist;
	}

	@Override
	public void onTabChanged(String tabId) {
		View focus = regist.getCurrentFocus();
		if (focus != null) {
			InputMethodManager imm = (InputMethodManager) regist.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
}
