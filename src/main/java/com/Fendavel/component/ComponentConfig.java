/*
 * Holds the component's process-wide configuration in static fields filled by init. init keeps the
 * application context, registers event handlers, stores the screen width and sets up the image
 * loader. It then reads the package version and PRODUCT_ID metadata and copies URL overrides from
 * the host's service config into ApiUrls, SuggestConfig and ErrorReporter. Before init, the
 * getters return null or 0, except getAppContext, which falls back to the host application's
 * context.
 */
package com.Fendavel.component;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.Fendavel.Entity.ApiUrls;
import com.Fendavel.Entity.RuntimeState;
import com.Fendavel.component.event.EventDispatcher;
import com.Fendavel.component.event.impl.PaymentResultEvent;
import com.Fendavel.component.event.impl.ThirdPartLoginEvent;
import com.Fendavel.common.ErrorReporter;
import com.Fendavel.modules.suggest.SuggestConfig;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.ytz.InfoModuleManager;

public class ComponentConfig {

    private static Context appContext;
    private static String productId;
    private static String versionName;
    private static int versionCode;

    public static String getComponentId() {
        // This id is both the key for the host's service config and the id events are registered
        // under.
        return "com.nd.sdp.component.fortunetelling";
    }

    private static void registerEvents(Context context) {
        EventDispatcher.register(context, new ThirdPartLoginEvent(), getComponentId());
        EventDispatcher.register(context, new PaymentResultEvent().setId(getComponentId()), getComponentId());
    }

    public static void init(Context context, boolean isTest) {
        Log.d("AstroComponent", "init: " + context);
        // Once appContext is set, every later call returns here, so init runs its body at most
        // once; a null context sets nothing.
        if (appContext != null || context == null) return;

        // Tests skip event registration but still get the context and the settings below.
        if (!isTest) {
            registerEvents(context);
        }
        // The application context is preferred so that an Activity passed in is not held by a
        // static field.
        Context application = context.getApplicationContext();
        if (application != null) {
            appContext = application;
        } else {
            appContext = context;
        }
        // Stores the screen width in pixels, for example 1080 on a display 1080 pixels wide.
        RuntimeState.counter = context.getResources().getDisplayMetrics().widthPixels;
        // The image loader of the ad banner and the palm articles, set up as the news module does;
        // a second init (e.g. by a host that set it up) is ignored.
        InfoModuleManager.initImageLoader(appContext);

        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
            versionCode = packageInfo.versionCode;

            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (applicationInfo.metaData != null) {
                // Concatenation turns the value into text, so a missing PRODUCT_ID key gives the
                // string "null", not a null field.
                productId = "" + applicationInfo.metaData.get("PRODUCT_ID");
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the version fields stay null and 0 and productId stays
            // unset.
            e.printStackTrace();
        }

        IConfigManager configManager = AppFactory.instance().getConfigManager();
        if (configManager != null) {
            IConfigBean configBean = configManager.getServiceBean(getComponentId());
            if (configBean != null) {
                String hostUrl = configBean.getProperty("ASTRO_HOST_URL", null);
                if (hostUrl != null) {
                    // Adds a trailing slash when one is missing, for example "a/b" becomes "a/b/",
                    // so paths can be appended directly.
                    ApiUrls.hostUrl = hostUrl.endsWith("/") ? hostUrl : hostUrl + "/";
                }
                String adviceUrl = configBean.getProperty("ASTRO_ADVICE_URL", null);
                if (adviceUrl != null) {
                    SuggestConfig.baseUrl = adviceUrl.endsWith("/") ? adviceUrl : adviceUrl + "/";
                }
                String logUrl = configBean.getProperty("LOG_UPLOADER_URL", null);
                // Empty text is also skipped here, whereas the two URL checks above only test for
                // null.
                if (!TextUtils.isEmpty(logUrl)) {
                    ErrorReporter.reportUrl = logUrl;
                }
            }
        }
    }

    public static Context getAppContext() {
        if (appContext == null) {
            // Lets callers get a context even before init has run.
            return AppFactory.instance().getIApfApplication().getApplicationContext();
        }
        return appContext;
    }

    public static String getProductId() {
        return productId;
    }

    public static String getVersionName() {
        return versionName;
    }

    public static int getVersionCode() {
        return versionCode;
    }
}
