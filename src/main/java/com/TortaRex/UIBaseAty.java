/*
 * Base Activity that hides the title bar and gets a LibraryHelper from ServiceFactory on create.
 * It switches the resources to the Taiwan locale when AppConfig2.taiwanLocale is non-empty.
 * finish() tries to hide the soft keyboard first.
 */
package com.TortaRex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import com.Fendavel.Entity.AppConfig2;
import com.TortaRex.helper.LibraryHelper;
import com.TortaRex.helper.ServiceFactory;

import java.util.Locale;

public class UIBaseAty extends Activity {
	/**
	 * 产生Helper类的对象
	 */
	public LibraryHelper helper = null;
	public Context activityContext;

	@Override
	public void finish() {
		try {
			// If nothing has focus, the call throws; the empty catch lets finish continue.
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
		}
		super.finish();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before any content view is set, so subclasses should
		// call super.onCreate before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 初始化
		this.helper = ServiceFactory.getHelper(getBaseContext());
		activityContext = this;
		
		// Only whether the string is empty matters; its contents are not used.
		if (!TextUtils.isEmpty(AppConfig2.taiwanLocale)) {
			Configuration config = getResources().getConfiguration();
			DisplayMetrics dm = getResources().getDisplayMetrics();
			config.locale = Locale.TAIWAN;
			getResources().updateConfiguration(config, dm);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
	}
}
