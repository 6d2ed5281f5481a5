package com.Fendavel.UI;

import com.Fendavel.CustomClass.dialog.CustomDialog;

/** Setting_city's "no city" confirm: opens the city picker, so a city can be added. */
class NoCityDialogListener implements CustomDialog.OnConfirmListener {
	final Setting_city activity;

	NoCityDialogListener(Setting_city activity) {
		this.activity = activity;
	}

	@Override
	public void onPositiveClick(CustomDialog dialog) {
		dialog.dismiss();
		activity.onClick(activity.findViewById(R.id.title_btncity));
	}
}
