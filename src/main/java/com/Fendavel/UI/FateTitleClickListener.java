package com.Fendavel.UI;

import android.content.Intent;
import android.view.View;

/**
 * Function_fate's title ("<main person>的运势" with an arrow): opens the people manager, where the
 * main person is chosen; the title follows in onResume.
 */
class FateTitleClickListener implements View.OnClickListener {
	final Function_fate activity;

	FateTitleClickListener(Function_fate activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, Setting_host_manage.class));
	}
}
