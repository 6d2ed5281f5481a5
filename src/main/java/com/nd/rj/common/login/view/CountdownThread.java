package com.nd.rj.common.login.view;

/**
 * Counts the 60 seconds before another SMS code may be asked for, telling the screen's handler each
 * second left (arg1), down to 0.
 */
class CountdownThread extends Thread {

	static final int SECONDS = 60;

	private final NdRegistMobile regist;

	CountdownThread(NdRegistMobile regist) {
		super("rj-sms-countdown");
		this.regist = regist;
	}

	@Override
	public void run() {
		for (int left = SECONDS; left >= 0; left--) {
			regist.mHandler.obtainMessage(TimeHandler.TICK, left, 0).sendToTarget();
			if (left == 0 || regist.isFinishing()) {
				break;
			}
			try {
				Thread.sleep(1000L);
			} catch (InterruptedException e) {
				regist.mHandler.obtainMessage(TimeHandler.TICK, 0, 0).sendToTarget();
				return;
			}
		}
	}
}
