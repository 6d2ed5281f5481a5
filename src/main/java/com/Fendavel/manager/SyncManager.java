package com.Fendavel.manager;

import android.content.Context;
import android.util.Log;

import com.Fendavel.Entity.AlertInfo;
import com.Fendavel.Entity.CityInfo;
import com.Fendavel.UI.R;
import com.Fendavel.core.SyncThread;
import com.Fendavel.data.CityManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * The older version's background work: the people sync with the server (SyncThread), the weather
 * cities kept by the city manager, and the download of weather alert icons.
 */
public class SyncManager {
	private static final String TAG = "SyncManager";
	private static SyncManager instance;

	private final Context context;
	private CityManager cityManager;

	private SyncManager(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized SyncManager getInstance(Context context) {
		if (instance == null)
			instance = new SyncManager(context);
		return instance;
	}

	public void setCityManager(CityManager cityManager) {
		this.cityManager = cityManager;
	}

	/** Starts the people sync. */
	public void start() {
		new SyncThread(context).start();
	}

	/** Adds the kept weather cities to list; 0, or the text (a string resource) of what went wrong. */
	public int loadCities(List<CityInfo> list) {
		CityManager cities = cityManager != null ? cityManager : CityManager.getInstance(context);
		return cities.getCityDao().loadCities(list) <= 0 ? R.string.tips_weather_noselect : 0;
	}

	/** Downloads an alert's icon into the app's cache in the background; sLocalIconPath names it once there. */
	public void downloadIcon(final AlertInfo alert) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				File file = new File(context.getCacheDir(), "alert_" + Integer.toHexString(alert.getImgUrl().hashCode()));
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(alert.getImgUrl()).openConnection();
					InputStream in = null;
					FileOutputStream out = null;
					try {
						in = connection.getInputStream();
						out = new FileOutputStream(file);
						byte[] buffer = new byte[4096];
						for (int n; (n = in.read(buffer)) > 0;)
							out.write(buffer, 0, n);
					} finally {
						if (out != null)
							out.close();
						if (in != null)
							in.close();
						connection.disconnect();
					}
					alert.sLocalIconPath = file.getAbsolutePath();
				} catch (IOException e) {
					Log.w(TAG, "alert icon not loaded: " + alert.getImgUrl(), e);
				}
			}
		}, TAG).start();
	}
}
