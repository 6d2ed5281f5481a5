/*
 * Stand-in for the host's JSON file reader (com.nd.smartcan.appfactory.utils.JsonFileUtils): the text of a
 * JSON file in the app's assets.
 */
package com.nd.smartcan.appfactory.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class JsonFileUtils {

    private JsonFileUtils() {
    }

    /** The file's text (UTF-8), or null when it can't be read. */
    public static String getJosnFromFile(Context context, String assetPath) {
        try (InputStream in = context.getAssets().open(assetPath)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
