/*
 * Stand-in for the request layer of the maker's rj common SDK (its 91 passport, recommend and suggest
 * services), which the older SNS share library (com.nd.android.snsshare) uses too; it can't be had. Every request is a JSON POST to the one configured server of this
 * program, the base in the Java system property "astro.server" (AppFactory.SERVER_PROPERTY, default
 * AppFactory.SERVER_DEFAULT), i.e. the server stand-in (stubs/server); no host of the maker is named.
 * Callers run it off the main thread.
 */
package com.nd.rj.common;

import com.nd.smartcan.appfactory.AppFactory;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class RjServer {

	private static final int TIMEOUT_MS = 15000;

	private RjServer() {
	}

	/** The configured base with path appended, e.g. "http://127.0.0.1:18080/rj/login". */
	public static String url(String path) {
		String base = System.getProperty(AppFactory.SERVER_PROPERTY, AppFactory.SERVER_DEFAULT);
		while (base.endsWith("/")) {
			base = base.substring(0, base.length() - 1);
		}
		return base + path;
	}

	/**
	 * POSTs body to path and returns the answer as a JSON object. An answer whose status is not 2xx, or
	 * whose errcode is set and not 200, throws IOException with the server's message.
	 */
	public static JSONObject post(String path, JSONObject body) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url(path)).openConnection();
		try {
			byte[] bytes = body.toString().getBytes("UTF-8");
			connection.setRequestMethod("POST");
			connection.setConnectTimeout(TIMEOUT_MS);
			connection.setReadTimeout(TIMEOUT_MS);
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			connection.setFixedLengthStreamingMode(bytes.length);
			OutputStream out = connection.getOutputStream();
			try {
				out.write(bytes);
			} finally {
				out.close();
			}
			int status = connection.getResponseCode();
			InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
			String text = in == null ? "" : readAll(in);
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
			connection.disconnect();
		}
	}

	/** The body of the answer to a GET of url, or null on any failure. */
	public static byte[] get(String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			try {
				connection.setConnectTimeout(TIMEOUT_MS);
				connection.setReadTimeout(TIMEOUT_MS);
				if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
					return null;
				}
				return readBytes(connection.getInputStream());
			} finally {
				connection.disconnect();
			}
		} catch (IOException e) {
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

	private static String readAll(InputStream in) throws IOException {
		return new String(readBytes(in), "UTF-8");
	}

	private static byte[] readBytes(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] chunk = new byte[4096];
			int n;
			while ((n = in.read(chunk)) > 0) {
				out.write(chunk, 0, n);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}
}
