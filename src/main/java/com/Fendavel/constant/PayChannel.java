/*
 * Payment channels, each carrying a fixed integer code returned by getValue.
 */
package com.Fendavel.constant;

public enum PayChannel {

	ALI_MOBILE(1), // APP支付
	ALI_WEB(2), // H5桥支付
	SCORE(3); // 积分兑换
	
	private int mValue;

	private PayChannel(int mValue) {
		this.mValue = mValue;
	}

	public int getValue() {
		return mValue;
	}
	
}
