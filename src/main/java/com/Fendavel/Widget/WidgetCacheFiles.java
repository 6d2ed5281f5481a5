/*
 * Marks cached widget data with empty files in per-widget directories under the app's files
 * directory. createCacheMarker adds a file named by the current time in milliseconds, and
 * clearCacheDir removes one. hasCachedFiles reports whether any remain, and hasWidgetCache applies
 * it to three widget names.
 */
package com.Fendavel.Widget;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

/**
 * 管理widget已缓存的数据文件，主要用来判断widget是否有数据缓存
 */
public class WidgetCacheFiles {

    public static boolean hasWidgetCache(Context context) {
        return hasCachedFiles(context, "WIDGET_SCJX_4X1")
                || hasCachedFiles(context, "WIDGET_4X2")
                || hasCachedFiles(context, "WIDGET_4X3");
    }

    public static boolean createCacheMarker(Context context, String cacheName) {
        String cacheDir = getCacheDir(context, cacheName);
        boolean success = false;
        if(!TextUtils.isEmpty(cacheDir)) {
            File file = new File(cacheDir + "/" + System.currentTimeMillis());
            try {
                success = file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return success;
    }

    /**
     * Deletes only the first listed file and returns that result; a directory with no files, or
     * one that cannot be listed, counts as cleared.
     */
    public static boolean clearCacheDir(Context context, String cacheName) {
        String cacheDir = getCacheDir(context, cacheName);

        File[] files = new File(cacheDir).listFiles();

        if(null != files && files.length > 0) {
            return files[0].delete();
        }

        return true;
    }

    static boolean hasCachedFiles(Context context, String cacheName) {
        String cacheDir = getCacheDir(context, cacheName);
        File file = new File(cacheDir);
        File[] cachedFiles = file.listFiles();
        return null != cachedFiles && cachedFiles.length > 0;
    }

    /**
     * Creates the directory when absent. An empty string means it neither existed nor could be
     * made, and createCacheMarker checks for that before writing.
     */
    private static String getCacheDir(Context context, String cacheName) {
        File file = context.getFileStreamPath(cacheName);
        if(!file.exists() && !file.mkdirs()) {
            return "";
        }

        return file.getAbsolutePath();
    }
}
