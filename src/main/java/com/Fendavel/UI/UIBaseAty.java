/*
 * Base Activity that sets the resource locale, drops the title bar, and gives each instance its
 * own DataStore and AppHelper. On recreation it restores navigation state through ActivityNav. It
 * saves the language type to the instance state and releases the helper in every onStop. runAsync
 * runs a BackgroundRunnable for a URL on a new thread.
 */
package com.Fendavel.UI;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;

import com.Fendavel.ComFun.ActivityNav;
import com.Fendavel.data.DataStore;
import com.Fendavel.data.DataStoreFactory;
import com.ralrazo.CommData.AppState;
import com.Fendavel.helper.AppHelper;

import java.util.Locale;

/**
 * UI基类
 */
public class UIBaseAty extends Activity  {

	public final void runAsync(String url) {
		try {
			// Each call starts a new thread, and any exception thrown while creating or starting
			// it is discarded.
			new Thread(new BackgroundRunnable(this, url)).start();
		} catch (Exception e) {
		}
	}

	// Class Variable
	// ////////////////////////////////////////////////
	protected DataStore dataStore = null;
	protected AppHelper helper = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Configuration config = getResources().getConfiguration();
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// The locale is set only on a fresh start, defaulting to Locale.CHINA when AppState.locale
		// is null. A recreated activity keeps its current configuration.
		if (savedInstanceState != null) {
			ActivityNav.restore(savedInstanceState, this);
		} else {

			if (AppState.locale != null) {
				config.locale = AppState.locale;
			} else {
				config.locale = Locale.CHINA;// 修改默认为简体中文
			}
		}
		getResources().updateConfiguration(config, dm);

		// This must run before setContentView, which subclasses such as Login call after
		// super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.dataStore = DataStoreFactory.create(this.getBaseContext());
		helper = new AppHelper(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The value is stored under the key "LanguageType".
		outState.putString("LanguageType", AppState.languageType);
	}

	@Override
	public void onStop() {
		super.onStop();
		// The helper created in onCreate is released on every stop.
		helper.release();
	}

}
