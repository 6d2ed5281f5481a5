/*
 * Handles the system locale-changed broadcast. It evicts the cached language module and then asks
 * the provider for the language module again.
 */
package com.Fendavel.modules.notify;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Log;

import com.Fendavel.cache.ModuleCache;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.modules.language.LanguageModule;
import com.Fendavel.modules.notify.filter.NotifyHandler;

public class LocaleChangedNotify implements NotifyHandler{

	@Override
	public void handle(Context context) {
		Log.d("LocaleChangedNotify","LocaleChangedNotify");
		ModuleCache.removeModule(LanguageModule.class);
		ModuleProvider.getLanguageModule();
	}

	@Override
	public boolean accepts(@NonNull String action) {
		return Intent.ACTION_LOCALE_CHANGED.equals(action);
	}
}
