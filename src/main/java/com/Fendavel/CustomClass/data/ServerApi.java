package com.Fendavel.CustomClass.data;

import com.Fendavel.net.ApiClient;
import com.ralrazo.CommData.DayLuckRequest;
import com.ralrazo.CommData.LuckResult;

import org.json.JSONException;

/** The older home screen's luck request: a getluck function for a person's day, read into a LuckResult. */
public class ServerApi {
	private ServerApi() {
	}

	/** Answers 0 when the result was filled, else the server's error code or ApiClient.NOT_REACHED. */
	public static int request(int funcId, DayLuckRequest request, LuckResult result) {
		StringBuffer out = new StringBuffer();
		int code;
		try {
			code = new ApiClient().getLuck(funcId, request.toJson(), out);
		} catch (JSONException e) {
			return ApiClient.NOT_REACHED;
		}
		if (code == 0)
			result.SetJsonString(out.toString());
		return code;
	}
}
