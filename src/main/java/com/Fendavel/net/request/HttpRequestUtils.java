/*
 * Posts a Java object as JSON and parses the reply into a requested class, turning failures into
 * unchecked exceptions. postRequest takes the URL from a UrlRequest, while postObject finds it by
 * reflection on a @RequestUrl method of the object's class or a superclass; both send the object
 * itself as the body through doPost. doPost maps HTTP status codes to exception types and uses
 * extractMessage to pull the server's message out of error bodies.
 */
package com.Fendavel.net.request;

import android.support.annotation.NonNull;
import android.util.Log;

import com.Fendavel.core.json.JsonUtils;
import com.Fendavel.common.request.annotation.RequestUrl;
import com.net.http.OkHttpUtil;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequestUtils {

    @NonNull
    public static <T> T postRequest(UrlRequest request, Class<T> clazz) {
        if (request == null) {
            throw new ApiException("request is null");
        }
        return doPost(request.getUrl(), request, clazz);
    }

    @NonNull
    public static <T> T postObject(Object objects, Class<T> clazz) {
        if (objects == null) {
            throw new ApiException("input is null");
        }

        return postToAnnotatedUrl(objects, objects.getClass(), clazz);
    }

    // Walks up the class hierarchy until a method annotated with @RequestUrl supplies the target URL.
    @NonNull
    private static <T> T postToAnnotatedUrl(Object objects, Class type, Class<T> clazz) {
        // Only methods declared at this level are searched, and the first annotated one found
        // wins, though Java does not fix the order getDeclaredMethods returns. The annotated
        // method must take no arguments and return a non-null value whose toString is the URL.
        for (Method method : type.getDeclaredMethods()) {
            RequestUrl avaUrl = method.getAnnotation(RequestUrl.class);
            if (avaUrl != null) {
                method.setAccessible(true);
                try {
                    Object object = method.invoke(objects);
                    String url = object.toString();
                    return doPost(url, objects, clazz);
                } catch (IllegalAccessException e) {
                    throw new ApiException(e);
                } catch (InvocationTargetException e) {
                    throw new ApiException(e);
                }
            }
        }

        Class superClass = type.getSuperclass();
        // Stops before Object, or at null for a type with no superclass, so a hierarchy without
        // the annotation ends in an exception instead of endless recursion.
        if (superClass == null || superClass == Object.class) {
            throw new ApiException("@RequestUrl not specified");
        }
        return postToAnnotatedUrl(objects, superClass, clazz);
    }

    @NonNull
    private static <T> T doPost(String url, Object object, Class<T> clazz) {
        String json = JsonUtils.toJson(object);
        String logInfo = "doPost: url = " + url;

        try {
            Response response = OkHttpUtil.post2(url, json);

            String result = response.body().string();

            // Logged before the status check, so failed replies are recorded with their bodies
            // too.
            Log.d("HttpRequestUtils", logInfo + ",\nparam = " + json + "\nresult = " + result);

            if (!response.isSuccessful()) {
                int code = response.code();
                // 500 and the codes 401, 403 and 405 get dedicated exception types; any other
                // non-2xx status becomes an ApiException carrying that code.
                if (code == 500) {
                    throw new ServerErrorException();
                } else if ((code == 405) || (code == 403) || (code == 401)) {
                    throw new TokenInvalidException(extractMessage(result));
                }
                throw new ApiException(code, extractMessage(result));
            }

            T t = JsonUtils.fromJson(clazz, result);
            if (t == null) {
                throw new ApiException("result can't be parse to " + clazz.getSimpleName() + ":" + result);
            }

            return t;
        } catch (IOException e) {
            // A network failure leaves no body to log, so only the URL is written.
            Log.d("HttpRequestUtils", logInfo);
            throw new ApiException(e);
        }
    }

    /**
     * Returns the msg field of a JSON body, or an empty string when the object has none; a body
     * that is not a JSON object, such as an HTML error page, comes back unchanged.
     */
    private static String extractMessage(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            response = jsonObject.optString("msg");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return response;
    }
}
