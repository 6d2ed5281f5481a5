package com.Fendavel.UI;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.Fendavel.model.DayRecord;

/** Astro's UI thread side of its background work: a refreshed day record, or the user's data loaded. */
class UiHandler extends Handler {
	static final int RECORD_REFRESHED = 1;
	static final int USER_DATA_LOADED = 2;

	final Astro astro;

	UiHandler(Astro astro) {
		this.astro = astro;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case RECORD_REFRESHED:
			astro.refreshBar.setVisibility(View.GONE);
			if (msg.obj != null) {
				astro.showDayRecord((DayRecord) msg.obj);
				astro.showFate();
			}
			astro.resetRefreshing();
			break;
		case USER_DATA_LOADED:
			if (astro.loadingBar != null)
				astro.loadingBar.setVisibility(View.GONE);
			astro.startRefresh();
			break;
		}
	}
}
