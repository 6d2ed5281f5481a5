package com.Fendavel.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.Fendavel.logic.VersionChecker;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.modules.update.UpdateModule;
import com.Fendavel.util.ActivityStack;

/**
 * The older main screen's update check: the server's newest version (VersionChecker, over the live
 * app's config module) against the installed one, off the UI thread. The listener is told on the
 * UI thread; a newer version is offered through the live app's update module.
 */
public class UpdateChecker {
	/** Told once a check has ended. */
	public interface UpdateListener {
		void onUpdateChecked(boolean newerVersion);
	}

	private static UpdateChecker instance;

	/** The screen that asked last: the offer of a newer version is a dialog on it. */
	private Context context;
	private UpdateListener listener;

	private UpdateChecker() {
	}

	public static synchronized UpdateChecker getInstance(Context context) {
		if (instance == null)
			instance = new UpdateChecker();
		instance.context = context;
		return instance;
	}

	public void setUpdateListener(UpdateListener listener) {
		this.listener = listener;
	}

	public void checkUpdate() {
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				final Context screen = context;
				VersionChecker server = new VersionChecker();
				final boolean newer = server.check()
						&& server.getServerVersionCode() > ActivityStack.getVersionCode(screen);
				main.post(new Runnable() {
					@Override
					public void run() {
						if (newer)
							ModuleProvider.getModule(UpdateModule.class).checkUpdate(screen);
						if (listener != null)
							listener.onUpdateChecked(newer);
					}
				});
			}
		}, "UpdateChecker").start();
	}
}
