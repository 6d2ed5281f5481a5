package com.Fendavel.UI;

import android.os.Handler;
import android.os.Message;

/** Setting_more's list on the UI thread once a download ended: shown, or the empty note when there is none. */
class SoftListHandler extends Handler {
	static final int LOADED = 1;
	static final int FAILED = 0;

	final Setting_more setting;

	SoftListHandler(Setting_more setting) {
		this.setting = setting;
	}

	@Override
	public void handleMessage(Message msg) {
		if (setting.progressDialog.isShowing())
			setting.progressDialog.dismiss();
		if (setting.adapter != null) {
			setting.adapter.setItems(setting.softList);
			setting.adapter.notifyDataSetChanged();
		}
		if (msg.what == FAILED || setting.softList.isEmpty())
			setting.showEmptyPopup();
	}
}
