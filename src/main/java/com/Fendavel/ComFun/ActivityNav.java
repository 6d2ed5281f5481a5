package com.Fendavel.ComFun;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;

import com.ralrazo.CommData.AppState;

import java.util.Locale;

/**
 * The older version's navigation state across a screen's recreation.
 */
public class ActivityNav {

	/** Takes back the language a recreated screen kept ("LanguageType") and shows it. */
	public static void restore(Bundle state, Activity activity) {
		String type = state.getString("LanguageType");
		if (type == null || type.length() == 0) {
			return;
		}
		AppState.languageType = type;
		AppState.locale = Locale.forLanguageTag(type);
		Configuration config = activity.getResources().getConfiguration();
		config.locale = AppState.locale;
		activity.getResources().updateConfiguration(config,
				activity.getResources().getDisplayMetrics());
	}
}
