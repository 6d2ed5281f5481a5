package com.Fendavel.net;

import com.Fendavel.Entity.ApiUrls;
import com.Fendavel.Entity.FaqResult;
import com.Fendavel.Entity.PersonInfo;
import com.Fendavel.Entity.LuckRequest;
import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.Entity.WeatherResult;
import com.Fendavel.core.json.JsonUtils;
import com.Fendavel.persistent.ModuleProvider;
import com.Fendavel.modules.data.localRequest.getLuck.LuckParam;
import com.Fendavel.modules.data.localRequest.getLuck.LuckResult;
import com.net.http.OkHttpUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.Response;

/**
 * The older version's server client: JSON POSTs to the fortune API (ApiUrls.baseUrl, the one server
 * setting). It remembers the server time of the last reply (its HTTP Date header).
 */
public class ApiClient {
	/** The answer of a luck request the server could not be reached for. */
	public static final int NOT_REACHED = 404;

	private long serverTime;

	/**
	 * Asks getluck for a function with its parameter (the live LuckParam); the answer's "response"
	 * goes into out as JSON text. Answers 0, the server's error code, or NOT_REACHED.
	 */
	public int getLuck(int funcId, JSONObject param, StringBuffer out) {
		try {
			LuckResult answer = ModuleProvider.getHttpModule().post(new LuckParam(funcId, param.toString()),
					LuckResult.class);
			if (!answer.isSuccess())
				return answer.getCode();
			out.append(answer.getResponse());
			return 0;
		} catch (RuntimeException e) {
			return NOT_REACHED;
		}
	}

	/**
	 * A city's five days of weather (weather), in the language asked ("" for Simplified Chinese,
	 * which the server answers in); null when the server can't be reached or refuses.
	 */
	public WeatherResult getWeather(String cityCode, String cityName) {
		try {
			JSONObject body = new JSONObject();
			body.put("citycode", cityCode);
			body.put("cityname", cityName);
			JSONObject answer = post("weather", body);
			if (answer.optInt("errcode") != 200)
				return null;
			WeatherResult result = new WeatherResult();
			result.date = answer.optString("date");
			result.forecast.cityCode = cityCode;
			JSONArray temperatures = answer.getJSONArray("temperatures");
			JSONArray weathers = answer.getJSONArray("weathers");
			for (int i = 0; i < temperatures.length() && i < weathers.length(); i++) {
				result.forecast.temperatures.add(temperatures.getString(i));
				result.forecast.weathers.add(weathers.getString(i));
			}
			result.current.cityName = answer.optString("cityName", cityName);
			result.current.wind = answer.optString("wind");
			result.current.humidity = answer.optString("humidity");
			JSONObject alert = answer.optJSONObject("alert");
			if (alert != null) {
				result.alert.weather = alert.optString("weather");
				result.alert.grade = alert.optString("grade");
				result.alert.color = alert.optString("color");
				result.alert.content = alert.optString("content");
				result.alert.imgUrl = alert.optString("imgurl");
			}
			return result;
		} catch (IOException e) {
			return null;
		} catch (JSONException e) {
			return null;
		}
	}

	/**
	 * Asks getluck for a function about a person's day; the answer (with the day asked, sDate) goes
	 * into out as JSON text. Answers 0, the server's error code, or NOT_REACHED.
	 */
	public int request(LuckRequest request, StringBuffer out, int funcId) {
		StringBuffer answer = new StringBuffer();
		int code;
		try {
			code = getLuck(funcId, request.toJson(), answer);
			if (code == 0) {
				JSONObject response = new JSONObject(answer.toString());
				response.put("sDate", request.getDateText());
				out.append(response.toString());
			}
		} catch (JSONException e) {
			return NOT_REACHED;
		}
		return code;
	}

	/** A person's love timing (lovefaq), step 1 or 2 (with the troubled years); null when it can't be had. */
	public FaqResult getLoveTiming(PersonInfo person, int step) {
		try {
			JSONObject body = new JSONObject();
			body.put("pepInfo", new JSONObject(JsonUtils.toJson(person.copyTo(new PeopleInfo()))));
			body.put("step", step);
			FaqResult result = new FaqResult();
			result.SetJsonString(post("lovefaq", body).toString());
			return result;
		} catch (IOException e) {
			return null;
		} catch (JSONException e) {
			return null;
		}
	}

	/** Posts a JSON object to an endpoint ("loginsmuc", ...) and answers the reply as a JSON object. */
	public JSONObject post(String endpoint, JSONObject body) throws IOException {
		Response response = OkHttpUtil.post2(ApiUrls.baseUrl + endpoint, body.toString());
		try {
			Date date = response.headers().getDate("Date");
			serverTime = date != null ? date.getTime() : System.currentTimeMillis();
			if (!response.isSuccessful())
				throw new IOException("HTTP " + response.code() + " from " + endpoint);
			String text = response.body().string();
			try {
				return new JSONObject(text);
			} catch (JSONException e) {
				throw new IOException("not a JSON object: " + text, e);
			}
		} finally {
			response.close();
		}
	}

	/**
	 * The server's date and time of the last reply, "yyyy-MM-dd HH:mm:ss"; before any, that of a
	 * request to the API root; "" when the server can't be reached.
	 */
	public String getServerTime() {
		if (serverTime == 0) {
			try {
				post("", new JSONObject());
			} catch (IOException e) {
				if (serverTime == 0)
					return "";
			}
		}
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(serverTime));
	}
}
