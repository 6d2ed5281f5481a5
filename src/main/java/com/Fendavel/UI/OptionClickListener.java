package com.Fendavel.UI;

import android.view.View;

/**
 * One of Logined_lovefaq's four situations (not in love yet, in love, married, divorced): it
 * becomes selectedType and only the date fields that situation asks for are shown.
 */
class OptionClickListener implements View.OnClickListener {
	final Logined_lovefaq activity;

	OptionClickListener(Logined_lovefaq activity) {
		this.activity = activity;
	}

	private static void show(View view, boolean shown) {
		view.setVisibility(shown ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		int type = id == R.id.option_radio2 ? 1 : id == R.id.option_radio3 ? 2 : id == R.id.option_radio4 ? 3 : 0;
		activity.selectedType = type;
		show(activity.firstDateText, type == 0 || type == 1);
		show(activity.secondDateText, type == 1);
		show(activity.loveTimeText, type == 2);
		show(activity.marriageDateText, type == 2);
		show(activity.weddingDrinkText, type == 2);
		show(activity.partnerBirthText, type == 2);
		show(activity.marriageCertText, type == 3);
		show(activity.divorceDateText, type == 3);
		show(activity.partnerBirthDateText, type == 3);
		show(activity.optionLayout3, true);
	}
}
