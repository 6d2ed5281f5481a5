package com.Fendavel.core;

import android.content.Context;
import android.util.Log;

import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.modules.account.AccountModule;
import com.Fendavel.modules.people.PeopleInfoSync;
import com.Fendavel.net.request.ApiException;

/**
 * The older version's background sync: the signed-in user's people list is synced with the server
 * through the live app's people sync. Nothing is done for a user who is not signed in.
 */
public class SyncThread extends Thread {
	private static final String TAG = "SyncThread";

	private final Context context;

	public SyncThread(Context context) {
		super("SyncThread");
		this.context = context.getApplicationContext();
	}

	@Override
	public void run() {
		AccountModule account = ModuleProvider.getAccountModule();
		if (!account.isLogined())
			return;
		try {
			PeopleInfoSync.syncPeopleInfos(account.getCurrentLogin().getUid(),
					account.getCurrentLogin().getTableName());
		} catch (ApiException e) {
			Log.w(TAG, "people sync failed", e);
		}
	}
}
