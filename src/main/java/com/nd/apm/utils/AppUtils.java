/*
 * Reports device and app facts: Wi-Fi state, OS release and SDK level, app version code and name,
 * app label and package name. Most values are cached in static strings once a non-empty result is
 * found, so later calls skip the system lookup and ignore the context passed in; Wi-Fi state is
 * checked fresh each time. A null context makes the version getters cache "-1" or "unknown" for
 * the rest of the process.
 */
package com.nd.apm.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.Hack;

public class AppUtils {

    private static String system_version = "";
    private static String app_version = "";
    private static String app_version_name = "";
    private static String build_version = "";
    private static String app_name = "";
    private static String app_package_name = "";

    public AppUtils() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 当前网络状态是否是WiFi
     */
    public static boolean isWifi(Context context) {
        // Returns false when the service or an active network is missing; only the active
        // network's type is compared against Wi-Fi.
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mConnectivityManager != null) {
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI;
            }
        }
        return false;
    }

    /**
     * 获取系统版本
     */
    public static String getSystemVersion() {
        if (TextUtils.isEmpty(system_version)) {
            system_version = Build.VERSION.RELEASE;
        }
        return system_version;
    }

    /**
     * 获取app版本, context为空时返回-1
     */
    public static String getAppVersion(Context context) {
        // An empty cache means not yet resolved; on NameNotFoundException the cache stays empty
        // and an empty string is returned, so the next call retries.
        if (TextUtils.isEmpty(app_version)) {
            try {
                PackageInfo info = getPackageInfo(context);
                // A null context gives "-1", which is non-empty and therefore cached, so a later
                // call with a real context still returns "-1".
                app_version = info != null ? String.valueOf(info.versionCode) : "-1";
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return app_version;
    }

    public static String getAppVersionName(Context context) {
        if (TextUtils.isEmpty(app_version_name)) {
            try {
                PackageInfo info = getPackageInfo(context);
                // String.valueOf turns a null versionName into the text "null", which is then
                // cached like any other name.
                app_version_name = info != null ? String.valueOf(info.versionName) : "unknown";
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return app_version_name;
    }

    /**
     * 获取系统版本 SDK_INT（API）
     */
    public static String getBuildVersion() {
        if (TextUtils.isEmpty(build_version)) {
            build_version = String.valueOf(Build.VERSION.SDK_INT);
        }
        return build_version;
    }

    /**
     * Unlike the other getters, this one lets NameNotFoundException reach the caller, and a null
     * context returns an empty string without touching the cache.
     */
    public static String getAppName(@NonNull Context context) throws PackageManager.NameNotFoundException {
        if (context == null) {
            return "";
        }

        if (TextUtils.isEmpty(app_name)) {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
            app_name = applicationInfo != null ? (String) packageManager.getApplicationLabel(applicationInfo) : "";
        }
        return app_name;
    }

    public static String getAppPackageName(@NonNull Context context) {
        if (TextUtils.isEmpty(app_package_name)) {
            if (context != null) {
                // An empty result, including the null-context case, is not kept in effect, because
                // the empty check repeats the lookup on the next call.
                app_package_name = TextUtils.isEmpty(context.getPackageName()) ? "" : context.getPackageName();
            } else {
                app_package_name = "";
            }
        }

        return app_package_name;
    }

    /**
     * @return 当前应用的 PackageInfo, context为空时返回null
     */
    private static PackageInfo getPackageInfo(@NonNull Context context) throws PackageManager.NameNotFoundException {
        // Returning null rather than throwing lets each caller choose its own fallback value.
        if (context == null) {
            return null;
        }
        PackageManager packageManager = context.getPackageManager();
        return packageManager.getPackageInfo(context.getPackageName(), 0);
    }


}
