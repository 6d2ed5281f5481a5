/*
 * Abstract service base that finds startForeground and stopForeground by reflection, so subclasses
 * can call them through stored Method objects. initForegroundMethods must run first; until then
 * stopForegroundCompat does nothing. onStartCommand returns START_STICKY, so the system restarts
 * the service after killing it.
 */
package com.Fendavel.Widget;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;

import java.lang.reflect.Method;

public abstract class WidgetBaseService extends Service {
	private static final Class<?>[] startForegroundArgsType = new Class[] {
			int.class, Notification.class };
	private static final Class<?>[] stopForegroundSignature = new Class[] { boolean.class };

	private Method startForegroundMethod;
	private Method stopForegroundMethod;

	private Object[] startForegroundArgs = new Object[2];
	private Object[] stopForegroundArgs = new Object[1];

	/**
	 * 此方法用来停止前置服务
	 */
	protected final void stopForegroundCompat() {
		if (stopForegroundMethod == null) {
			return;
		}
		// TRUE asks for the foreground notification to be removed as well.
		stopForegroundArgs[0] = Boolean.TRUE;
		try {
			stopForegroundMethod.invoke(this, stopForegroundArgs);
		} catch (Exception e) {
		}
	}

	protected final void initForegroundMethods() {
		Notification notification = new Notification();
		// If either lookup fails, both methods are left null, so stopForegroundCompat becomes a
		// no-op.
		try {
			startForegroundMethod = getClass().getMethod("startForeground",
					startForegroundArgsType);
			stopForegroundMethod = getClass().getMethod("stopForeground",
					stopForegroundSignature);
		} catch (NoSuchMethodException e) {
			stopForegroundMethod = null;
			startForegroundMethod = null;
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}
}
