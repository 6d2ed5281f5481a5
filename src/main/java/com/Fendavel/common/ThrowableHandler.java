/*
 * Error listener that prints every throwable, lets a ToastException show its own tip, and then
 * passes the throwable to onError2. onError2 does nothing here and is meant to be overridden;
 * because onError is final, this order always holds.
 */
package com.Fendavel.common;

import com.Fendavel.task.ErrorListener;
import com.nd.sdp.imapp.fix.Hack;

public class ThrowableHandler implements ErrorListener {
	public ThrowableHandler() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public final void onError(final Throwable throwable) {
		throwable.printStackTrace();
		if (throwable instanceof ToastException) {
			((ToastException) throwable).handleException();
		}
		onError2(throwable);
	}

	protected void onError2(final Throwable throwable) {
	}
}
