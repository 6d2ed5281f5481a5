package com.Fendavel.logic;

import android.content.Context;

import com.Fendavel.Entity.CityInfo;
import com.Fendavel.UI.R;
import com.Fendavel.data.CityManager;
import com.Fendavel.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Whether the older weather screen can be shown: -1 when no weather city is kept, the text of the
 * reason (a string resource) when there is no network, 0 when it can.
 */
public class WeatherChecker {
	private static WeatherChecker instance;

	private final Context context;

	private WeatherChecker(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized WeatherChecker getInstance(Context context) {
		if (instance == null)
			instance = new WeatherChecker(context);
		return instance;
	}

	public int checkStatus() {
		List<CityInfo> cities = new ArrayList<CityInfo>();
		if (CityManager.getInstance(context).getCityDao().loadCities(cities) <= 0)
			return -1;
		if (!NetworkUtil.isNetworkAvailable(context))
			return R.string.toast_no_network;
		return 0;
	}
}
