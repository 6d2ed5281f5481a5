package com.Fendavel.UI;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ralrazo.CommData.LuckResult;

/** Home's day luck on the UI thread: 1 the luck text, 2 the demo person's, 0 a failed download. */
class LuckHandler extends Handler {
	final Home home;

	LuckHandler(Home home) {
		this.home = home;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			home.showUserLabel();
			home.dayLuckView.setText(((LuckResult) msg.obj).text);
			break;
		case 2:
			home.showDemoLuck();
			break;
		default:
			home.dayLuckView.setText(R.string.other_download_fail);
			break;
		}
		home.loadingProgress.setVisibility(View.GONE);
		Home.clearLuckLoading(home);
	}
}
