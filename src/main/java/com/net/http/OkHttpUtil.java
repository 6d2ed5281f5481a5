/*
 * Sends blocking HTTP requests with OkHttp. get uses a fresh default client, while post2 builds a
 * client carrying the interceptors found by the annotation service loader and posts a JSON body.
 * Both run on the calling thread and return an unclosed Response that the caller must close.
 */
package com.net.http;

import android.util.Log;

import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;

import java.io.IOException;
import java.util.Iterator;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpUtil
{
    public OkHttpUtil(){}

    public static Response get(String url)
        throws IOException
    {
        return (new OkHttpClient()).newCall((new Request.Builder()).url(url).build()).execute();
    }

    // Posts the JSON body through a client carrying every registered interceptor
    public static Response post2(String url, String json)
        throws IOException
    {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The add happens in the loop's update step, so each interceptor is added right after its
        // log line, in the loader's order, and only to this client.
        for (Iterator iterator = AnnotationServiceLoader.load(Interceptor.class).iterator(); iterator.hasNext(); builder.addInterceptor((Interceptor)iterator.next()))
        {
            Log.d("HttpRequest", "okhttp add an interceptor");
        }

        OkHttpClient okhttpclient = builder.build();
        RequestBody requestbody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return okhttpclient.newCall((new Request.Builder()).url(url).post(requestbody).build()).execute();
    }
}
