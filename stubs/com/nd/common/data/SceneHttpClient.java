/*
 * Stand-in for the maker's common library client of its content server (com.nd.common.data
 * .SceneHttpClient), which can't be had. It asks the news paths of the one server setting, the Java system
 * property "astro.server" (AppFactory.SERVER_PROPERTY, default http://127.0.0.1:18080), i.e. the server
 * stand-in in stubs/server: JSON POSTs to /news/types, /news/list, /news/latest and /news/push. Each call
 * appends the answer's text to the caller's StringBuilder and returns whether the server answered 200.
 */
package com.nd.common.data;

import android.content.Context;
import android.util.Log;

import com.nd.smartcan.appfactory.AppFactory;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;

public class SceneHttpClient {

    private static final String TAG = "SceneHttpClient";
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final int TIMEOUT_MS = 15000;

    public SceneHttpClient(Context context) {
    }

    /** The news types (a JSON array of NewsType). */
    public boolean requestNewsTypes(StringBuilder result) {
        return post("/news/types", new JSONObject(), result);
    }

    /** count news of a type, older than fromIndex (a create_time; 0 for the newest). */
    public boolean requestNewsList(int typeId, long fromIndex, int count, StringBuilder result) {
        try {
            return post("/news/list", new JSONObject().put("type_id", typeId).put("from", fromIndex)
                    .put("count", count), result);
        } catch (JSONException e) {
            return false;
        }
    }

    /** The latest news for the cities (their codes). */
    public boolean requestLatestNews(String cities, StringBuilder result) {
        try {
            return post("/news/latest", new JSONObject().put("cities", cities), result);
        } catch (JSONException e) {
            return false;
        }
    }

    /** The news pushed since version ver (a PushNews). */
    public boolean requestPushNews(long ver, StringBuilder result) {
        try {
            return post("/news/push", new JSONObject().put("ver", ver), result);
        } catch (JSONException e) {
            return false;
        }
    }

    private static String base() {
        String base = System.getProperty(AppFactory.SERVER_PROPERTY, AppFactory.SERVER_DEFAULT);
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base;
    }

    private static boolean post(String path, JSONObject body, StringBuilder result) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(base() + path).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = connection.getOutputStream();
            try {
                out.write(body.toString().getBytes(UTF_8));
            } finally {
                out.close();
            }
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                Log.w(TAG, path + ": HTTP " + status);
                return false;
            }
            result.append(read(connection.getInputStream()));
            return true;
        } catch (IOException e) {
            Log.w(TAG, path + ": " + e);
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int n;
            while ((n = in.read(chunk)) != -1) {
                bytes.write(chunk, 0, n);
            }
            return new String(bytes.toByteArray(), UTF_8);
        } finally {
            in.close();
        }
    }
}
