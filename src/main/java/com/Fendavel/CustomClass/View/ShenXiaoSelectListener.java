package com.Fendavel.CustomClass.View;

/**
 * Told which zodiac sign (0 = 鼠 ... 11 = 猪) was picked on an {@link AllShenXiaoView}.
 */
public interface ShenXiaoSelectListener {
	void onShenXiaoSelected(int position);
}
