package com.nd.android.snsshare;

/**
 * The once-a-day usage count the receiver starts while a desktop widget is on: the receiver's
 * reporter counts one use of the source it names, on this thread. A failed count is dropped: the day
 * is already marked as counted.
 */
class StatsUploader implements Runnable {

	private final ConnectionChangeReceiver receiver;
	private final String source;

	StatsUploader(ConnectionChangeReceiver receiver, String source) {
		this.receiver = receiver;
		this.source = source;
	}

	@Override
	public void run() {
		try {
			if (receiver.reporter != null) {
				receiver.reporter.report(source);
			}
		} catch (Exception e) {
			// dropped, as the receiver says: no count again until the next day
		}
	}
}
