/*
 * Re-enables the view that shareMore disabled; shareMore posts this one second after opening the
 * chooser.
 */
package com.nd.ytz.snsshare;

import android.view.View;

class ShareSDKModule$4 implements Runnable {

	final ShareSDKModule this$0;
	private final View view;

	ShareSDKModule$4(ShareSDKModule module, View view) {
        this.this$0 = module;
        this.view = view;
	}

	public void run() {
		view.setEnabled(true);
	}

}
