package com.nd.android.snsshare;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.Fendavel.UI.R;

/**
 * The sign-in screen's states: waiting shows the status line; success binds the site (preferences
 * "Association", "type" + its number) and closes the screen with RESULT_OK; failure says so in the
 * status line and leaves the page for another try.
 */
class AuthHandler extends Handler {

	static final int STATE_IDLE = 0;
	static final int STATE_WAITING = 2;
	static final int STATE_SUCCESS = 3;
	static final int STATE_FAILED = 4;

	private final SNSAuthorized authorized;

	AuthHandler(SNSAuthorized authorized) {
		super(Looper.getMainLooper());
		this.authorized = authorized;
	}

	@Override
	public void handleMessage(Message msg) {
		if (authorized.isFinishing()) {
			return;
		}
		switch (msg.what) {
		case STATE_WAITING:
			authorized.statusView.setVisibility(View.VISIBLE);
			authorized.statusView.setText(authorized.getString(R.string.authman_processing, authorized.snsTypeName));
			break;
		case STATE_SUCCESS:
			authorized.getSharedPreferences("Association", Context.MODE_PRIVATE).edit()
					.putBoolean("type" + String.format("%d", authorized.snsType), true).commit();
			Toast.makeText(authorized, authorized.getString(R.string.snsshare_auth_success, authorized.snsTypeName),
					Toast.LENGTH_SHORT).show();
			authorized.setResult(Activity.RESULT_OK);
			authorized.finish();
			break;
		case STATE_FAILED:
			authorized.statusView.setVisibility(View.VISIBLE);
			authorized.statusView.setText(R.string.snsshare_auth_failed);
			break;
		default:
			authorized.statusView.setVisibility(View.GONE);
			break;
		}
	}
}
