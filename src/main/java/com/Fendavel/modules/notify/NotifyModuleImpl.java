/*
 * Holds a fixed list of notify handlers and two publish subjects. showNotify passes an action to
 * every handler whose accepts returns true, in registration order, so one action can trigger
 * several handlers. For example, a date-change or component-start action runs BatchNotify,
 * UpdateNotify and SolarTermNotify, the handlers that keep BaseNotify's default accepts. The
 * receiver pushes events through notifyNetworkChanged and notifyDateChanged, and subscribers
 * receive them on the main thread.
 */
package com.Fendavel.modules.notify;

import android.content.Context;
import android.support.annotation.Keep;

import com.Fendavel.modules.notify.daily.BatchNotify;
import com.Fendavel.modules.notify.daily.DayBookNotify;
import com.Fendavel.modules.notify.daily.LunarBirthdayNotify;
import com.Fendavel.modules.notify.daily.SolarBirthdayNotify;
import com.Fendavel.modules.notify.daily.SolarTermNotify;
import com.Fendavel.modules.notify.daily.TodayLuckNotification;
import com.Fendavel.modules.notify.daily.UpdateNotify;
import com.Fendavel.modules.notify.daily.YearFortuneNotify;
import com.Fendavel.modules.notify.filter.NotifyHandler;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

@Keep
public class NotifyModuleImpl implements NotifyModule {

	private final List<NotifyHandler> mNotifies = new ArrayList<>();

	/**
	 * A PublishSubject delivers only events emitted after subscription, so a subscriber that
	 * arrives late misses earlier changes.
	 */
	private PublishSubject<Boolean> mNetworkSubject = PublishSubject.create();
	private PublishSubject<Boolean> mDateChangedSubject = PublishSubject.create();

	/**
	 * Registration order is dispatch order for showNotify.
	 */
	public NotifyModuleImpl() {
		mNotifies.add(new SolarBirthdayNotify());
		mNotifies.add(new LunarBirthdayNotify());
		mNotifies.add(new UpdateNotify());
		mNotifies.add(new BatchNotify());
		mNotifies.add(new SolarTermNotify());
		mNotifies.add(new LocaleChangedNotify());
		mNotifies.add(new TodayLuckNotification());
		mNotifies.add(new DayBookNotify());
		mNotifies.add(new YearFortuneNotify());
	}

	@Override
	public Observable<Boolean> getDateChangedObservable() {
		// observeOn moves delivery of each event to the Android main thread, whichever thread
		// calls notifyDateChanged.
		return mDateChangedSubject.asObservable().observeOn(AndroidSchedulers.mainThread());
	}

	@Override
	public Observable<Boolean> getNetworkChangedObservable() {
		return mNetworkSubject.asObservable().observeOn(AndroidSchedulers.mainThread());
	}

	public void notifyDateChanged(boolean isChanged) {
		mDateChangedSubject.onNext(isChanged);
	}

	public void notifyNetworkChanged(boolean isAvailable) {
		mNetworkSubject.onNext(isAvailable);
	}

	@Override
	public void showNotify(Context context, String action) {
		// A null action or context does nothing.
		if (action != null && context != null) {
			for (NotifyHandler notifyHandler : mNotifies) {
				if (notifyHandler.accepts(action)) {
					notifyHandler.handle(context);
				}
			}
		}
	}
}
