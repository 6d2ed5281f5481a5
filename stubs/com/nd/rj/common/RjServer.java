/*
 * Stand-in for the request layer of the maker's rj common SDK (its 91 passport, recommend and suggest
 * services), which the older SNS share library (com.nd.android.snsshare) uses too; it can't be had. Every request is a JSON POST to the one configured server of this
 * program, the base in the Java system property "astro.server" (AppFactory.SERVER_PROPERTY, default
 * AppFactory.SERVER_DEFAULT), i.e. the server stand-in (stubs/server), sent by the app's OkHttpUtil; no host
 * of the maker is named.
 * Callers run it off the main thread.
 */
package com.nd.rj.common;

import com.nd.smartcan.appfactory.AppFactory;
import com.net.http.OkHttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Response;

public final class RjServer {

	private RjServer() {
	}

	/** The configured base with path appended, e.g. "http://127.0.0.1:18080/rj/login". */
	public static String url(String path) {
		return AppFactory.serverBase() + path;
	}

	/**
	 * POSTs body to path and returns the answer as a JSON object. An answer whose status is not 2xx, or
	 * whose errcode is set and not 200, throws IOException with the server's message.
	 */
	public static JSONObject post(String path, JSONObject body) throws IOException {
		Response response = OkHttpUtil.post2(url(path), body.toString());
		try {
			int status = response.code();
			String text = response.body().string();
			JSONObject answer;
			try {
				answer = new JSONObject(text);
			} catch (JSONException e) {
				throw new IOException("not a JSON answer from " + path + ": " + status);
			}
			int errcode = answer.optInt("errcode", 200);
			if (status < 200 || status >= 300 || errcode != 200) {
				throw new IOException(answer.optString("msg", answer.optString("errdesc", "error " + status)));
			}
			return answer;
		} finally {
			response.close();
		}
	}

	/** The body of the answer to a GET of url, or null on any failure. */
	public static byte[] get(String url) {
		try {
			Response response = OkHttpUtil.get(url);
			try {
				return response.code() == 200 ? response.body().bytes() : null;
			} finally {
				response.close();
			}
		} catch (IOException | IllegalArgumentException e) {
			return null;
		}
	}

	/** A JSON object of key, value pairs. */
	public static JSONObject json(Object... keysAndValues) {
		JSONObject object = new JSONObject();
		try {
			for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
				object.put((String) keysAndValues[i], keysAndValues[i + 1]);
			}
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
		return object;
	}
}
