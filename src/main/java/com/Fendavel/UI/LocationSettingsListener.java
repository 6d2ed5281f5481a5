package com.Fendavel.UI;

import android.content.Intent;

import com.Fendavel.CustomClass.ConfirmDialog;

/** UIWeatherSetAty's "no city" confirm: opens the phone's location settings, so the city can be located. */
class LocationSettingsListener implements ConfirmDialog.OnConfirmListener {
	final UIWeatherSetAty activity;

	LocationSettingsListener(UIWeatherSetAty activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		activity.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
	}
}
