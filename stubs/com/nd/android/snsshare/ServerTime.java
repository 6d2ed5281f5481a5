/*
 * Stand-in for the maker's SNS share library's server clock (com.nd.android.snsshare.ServerTime), which
 * can't be had. refresh() asks the server stand-in ("/sns/servertime" under the one setting astro.server,
 * see com.nd.rj.common.RjServer) in the background and keeps the difference to this device's clock;
 * getDate() is the device's clock corrected by the last difference known (none before an answer).
 * As the library's callers take it, getDate()'s year field holds the full year (getYear() answers 2026
 * for 2026, not 126): callers subtract 1900 before they format it.
 */
package com.nd.android.snsshare;

import com.nd.rj.common.RjServer;

import org.json.JSONObject;

import java.util.Calendar;
import java.util.Date;

public final class ServerTime {

	private static volatile long sOffsetMillis;

	private ServerTime() {
	}

	/** Starts asking the server for its time; the answer corrects later getDate() calls. */
	public static void refresh() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					long sent = System.currentTimeMillis();
					JSONObject answer = RjServer.post("/sns/servertime", new JSONObject());
					long received = System.currentTimeMillis();
					if (answer.has("timestamp")) {
						sOffsetMillis = answer.getLong("timestamp") - (sent + received) / 2;
					}
				} catch (Exception e) {
					// the server's clock stays unknown: the device's clock is used as it was
				}
			}
		}, "sns-server-time").start();
	}

	/** The server's time as last known, with the full year in the year field (see above). */
	@SuppressWarnings("deprecation")
	public static Date getDate() {
		Calendar now = Calendar.getInstance();
		now.setTimeInMillis(System.currentTimeMillis() + sOffsetMillis);
		return new Date(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH),
				now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND));
	}
}
