/*
 * Point kinds with integer codes; only the values 1 and 3.
 */
package com.Fendavel.constant;

public enum PointType {

	CASH(1), SCORE(3);

	private int mValue;

	private PointType(int mValue) {
		this.mValue = mValue;
	}

	public int getValue() {
		return mValue;
	}
}
