/*
 * Null-tolerant helpers that check whether an Rx subscription is still live and unsubscribe it
 * only then.
 */
package com.Fendavel.rx;

import rx.Subscription;

public class SubscriptionUtils {

	public static boolean isActive(Subscription subscription) {
		return subscription != null && !subscription.isUnsubscribed();
	}

	public static void unsubscribeIfActive(Subscription subscription) {
		if(isActive(subscription)) {
			subscription.unsubscribe();
		}
	}
}
