/*
 * Runs the version check on its own thread, at most once a day by the date saved for slot 2, and
 * posts a type 2 notice when a newer version exists.
 */
package com.Fendavel.Notify;

import android.content.Context;

import com.Fendavel.data.CityManager;

/**
 * Asks the server for a newer version off the receiver's thread and, once a day, tells the user
 * of one.
 */
class UpdateCheckThread extends Thread {
	private final NotifyBroadcastReceiver receiver;
	private final Context context;
	private final String name;
	private final String constellation;
	private final String date;
	private final String degree;

	UpdateCheckThread(NotifyBroadcastReceiver receiver, Context context, String name,
			String constellation, String date, String degree) {
		this.receiver = receiver;
		this.context = context;
		this.name = name;
		this.constellation = constellation;
		this.date = date;
		this.degree = degree;
	}

	@Override
	public void run() {
		// Stops when the gap for slot 2 is 0, unless slot 2 has never had a date saved.
		if (receiver.getDateGap(2) == 0 && !isFirstCheck()) {
			return;
		}
		if (NotifyBroadcastReceiver.hasNewVersion(context)) {
			new NotifySender(context).send(2, NotifyBroadcastReceiver.getServerName(), name, date,
					degree);
		}
		// Saves the date even when no newer version was found, for the gap test above.
		NotifyBroadcastReceiver.saveCurrentDate(context, 2, name, constellation, date);
	}

	private boolean isFirstCheck() {
		return CityManager.getInstance(context).getUserModule().getLastDate(2) == null;
	}
}
