package com.Fendavel.CustomClass.task;

import android.content.Context;

import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.modules.account.AccountModule;
import com.Fendavel.modules.account.AccountModuleImpl;

/**
 * The older home screen's start for a user signed in on an earlier run: the stored session is
 * renewed by its token through the live account module, which also refreshes the balance and the
 * widgets when it is back.
 */
public class StartupTask {
	/** The context is the screen's; the account module keeps its own. */
	public StartupTask(Context context) {
	}

	public void execute() {
		AccountModule account = ModuleProvider.getAccountModule();
		if (account.isLogined() && account instanceof AccountModuleImpl)
			((AccountModuleImpl) account).loginByToken();
	}
}
