/*
 * Stand-in for the maker's crash-collection SDK (com.nd.crashcollection.lib.CrashUploader), which is
 * not to be had: POSTs a crash report over HttpURLConnection and hands back the server's answer.
 *
 * The crash server the app names (CRASH_SERVER_URL in UploadCrashInfoService) is not contacted: the
 * path and query of the given URL are kept and sent to the one configured server of this program,
 * the base in the Java system property "astro.server" (AppFactory.SERVER_PROPERTY, default
 * AppFactory.SERVER_DEFAULT, http://127.0.0.1:18080). So "https://crash.example/CrashCollection/collect"
 * goes to "<astro.server>/CrashCollection/collect".
 */
package com.nd.crashcollection.lib;

import android.util.Log;

import com.nd.smartcan.appfactory.AppFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class CrashUploader {

    private static final String TAG = "CrashUploader";
    private static final int TIMEOUT_MS = 15000;

    /**
     * Sends data as the body of a POST and appends the response body to result. On any failure (bad URL,
     * no connection, a status other than 2xx) nothing is appended, so result stays empty.
     *
     * The body is data in ISO-8859-1: UploadCrashInfoService's compress() keeps each deflated byte as one
     * char of that charset, so this gives back the compressed bytes unchanged.
     */
    public void post(String url, String data, StringBuilder result) {
        HttpURLConnection connection = null;
        try {
            URL target = toConfiguredServer(url);
            byte[] body = (data == null ? "" : data).getBytes("ISO-8859-1");
            connection = (HttpURLConnection) target.openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setUseCaches(false);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            connection.setFixedLengthStreamingMode(body.length);
            OutputStream out = connection.getOutputStream();
            try {
                out.write(body);
            } finally {
                out.close();
            }
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                Log.w(TAG, "crash upload to " + target + " answered " + code);
                return;
            }
            InputStream in = connection.getInputStream();
            try {
                result.append(readAll(in));
            } finally {
                in.close();
            }
        } catch (IOException e) {
            Log.w(TAG, "crash upload failed: " + e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** The URL's path and query under the configured server base. */
    private static URL toConfiguredServer(String url) throws MalformedURLException {
        URL given = new URL(url);
        String base = AppFactory.serverBase();
        String path = given.getPath();
        if (path == null || path.length() == 0) {
            path = "/";
        }
        String query = given.getQuery();
        return new URL(base + path + (query == null ? "" : "?" + query));
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) != -1) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toString("UTF-8");
    }
}
