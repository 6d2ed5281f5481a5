package com.Fendavel.UI;

import android.os.Message;

import com.Fendavel.Entity.SelectedCity;
import com.Fendavel.Entity.WeatherResult;
import com.Fendavel.net.ApiClient;
import com.Fendavel.util.LunarText;
import com.ralrazo.CommData.WeatherInfo;

/**
 * Home's weather, off the UI thread: today's weather of the chosen city is asked of the server and
 * kept in WeatherInfo; Home's weather handler is told 1 (shown) or 0 (no city, or no answer).
 */
class WeatherTask implements Runnable {
	final Home home;

	WeatherTask(Home home) {
		this.home = home;
	}

	@Override
	public void run() {
		Message message = home.weatherHandler.obtainMessage(0);
		if (SelectedCity.cityCode != null) {
			WeatherResult result = new ApiClient().getWeather(SelectedCity.cityCode, SelectedCity.cityName);
			if (result != null && result.forecast.weathers.size() > 0) {
				String weather = result.forecast.weathers.get(0);
				WeatherInfo.weatherText = weather + "  " + result.forecast.temperatures.get(0);
				WeatherInfo.iconRes = LunarText.getWeatherIcon(weather);
				WeatherInfo.cityName = result.current.cityName;
				message.what = 1;
			}
		}
		home.weatherHandler.sendMessage(message);
	}
}
