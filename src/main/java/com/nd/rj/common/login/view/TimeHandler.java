package com.nd.rj.common.login.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.nd.rj.common.CommonCodes;

/**
 * Shows the countdown's seconds in the code text; at 0 the text offers to send a new code and takes
 * taps again.
 */
class TimeHandler extends Handler {

	static final int TICK = 1;

	private final NdRegistMobile regist;

	TimeHandler(NdRegistMobile regist) {
		super(Looper.getMainLooper());
		this.regist = regist;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != TICK) {
			return;
		}
		if (msg.arg1 > 0) {
			regist.mCodeTime.setText(String.format(regist.getString(CommonCodes.codeCountdown), msg.arg1));
		} else {
			regist.mCodeTime.setText(CommonCodes.codeResend);
			regist.mCodeTime.setOnClickListener(regist);
		}
	}
}
