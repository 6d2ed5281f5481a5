/*
 * Runs GHView updates on the handler's thread. CHANGE_UI reapplies appearance and refresh type,
 * and CHANGE_CLOSE_BUTTON rebuilds the close button; exceptions are printed, not rethrown.
 */
package com.mirerio.sdk;

import android.os.Handler;
import android.os.Message;

class GHViewHandler extends Handler {

	final GHView ghView;

	GHViewHandler(GHView ghView) {
		this.ghView = ghView;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case GHView.CHANGE_UI:// 刷新adview
			try {
				ghView.refresh();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case GHView.CHANGE_CLOSE_BUTTON:// 刷新关闭按钮
			try {
				ghView.refreshCloseBtn();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}
}
