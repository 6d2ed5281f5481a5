package com.Fendavel.UI;

import android.widget.RadioButton;

/** One year Logined_lovefaq asks about: its place in the result, year and level, its three options and the answer picked. */
class AnswerItem {
	int index;
	int year;
	int level;
	RadioButton firstOption;
	RadioButton secondOption;
	RadioButton thirdOption;
	String answer = "";

	AnswerItem(Logined_lovefaq activity, byte unused) {
	}
}
