/*
 * Stand-in for the maker's common library client of its content server (com.nd.common.data
 * .SceneHttpClient), which can't be had. It asks the news paths of the one server setting, the Java system
 * property "astro.server" (AppFactory.SERVER_PROPERTY, default http://127.0.0.1:18080), i.e. the server
 * stand-in in stubs/server: JSON POSTs (by the app's OkHttpUtil) to /news/types, /news/list, /news/latest and /news/push. Each call
 * appends the answer's text to the caller's StringBuilder and returns whether the server answered 200.
 */
package com.nd.common.data;

import android.content.Context;
import android.util.Log;

import com.nd.smartcan.appfactory.AppFactory;
import com.net.http.OkHttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Response;

public class SceneHttpClient {

    private static final String TAG = "SceneHttpClient";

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

    private static boolean post(String path, JSONObject body, StringBuilder result) {
        try {
            Response response = OkHttpUtil.post2(AppFactory.serverBase() + path, body.toString());
            try {
                if (response.code() != 200) {
                    Log.w(TAG, path + ": HTTP " + response.code());
                    return false;
                }
                result.append(response.body().string());
                return true;
            } finally {
                response.close();
            }
        } catch (IOException e) {
            Log.w(TAG, path + ": " + e);
            return false;
        }
    }
}
