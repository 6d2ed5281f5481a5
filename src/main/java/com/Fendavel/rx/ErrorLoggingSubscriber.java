/*
 * Base Rx subscriber that prints any error's stack trace and ignores completion, so subclasses
 * need only implement onNext.
 */
package com.Fendavel.rx;

import com.nd.sdp.imapp.fix.Hack;

import rx.Subscriber;

public abstract class ErrorLoggingSubscriber<T> extends Subscriber<T> {
	public ErrorLoggingSubscriber() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public void onError(Throwable throwable) {
		throwable.printStackTrace();
	}

	@Override
	public void onCompleted() {
		// ignore
	}
}
