/*
 * Stand-in for the host SDK's web screen helpers (com.nd.smartcan.appfactory.script.webkit.utils.WebViewUtils).
 */
package com.nd.smartcan.appfactory.script.webkit.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.util.Log;

import com.Fendavel.util.NetworkUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.webview.global.CommonConsoleMessage;
import com.nd.smartcan.webview.outerInterface.ISslError;
import com.nd.smartcan.webview.outerInterface.IWebView;

import java.io.File;
import java.text.DateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class WebViewUtils {

    private static final String TAG = "WebViewUtils";
    /** Schemes the web view loads itself. */
    private static final List<String> WEB_SCHEMES = Arrays.asList("http", "https", "file", "about", "data",
            "javascript", "blob");
    /** Host page addresses, opened through AppFactory. */
    private static final String COMPONENT_SCHEME = "cmp";

    private WebViewUtils() {
    }

    public static boolean isNetworkConnected(Context context) {
        return NetworkUtil.isNetworkAvailable(context);
    }

    /** "com.nd.sdp.component.fortunetelling" -> "com.nd.sdp.component"; null without a '.'. */
    public static String getNameSpaceByComId(String componentId) {
        int dot = componentId == null ? -1 : componentId.lastIndexOf('.');
        return dot <= 0 ? null : componentId.substring(0, dot);
    }

    /** "com.nd.sdp.component.fortunetelling" -> "fortunetelling"; null without a '.'. */
    public static String getNameByComId(String componentId) {
        int dot = componentId == null ? -1 : componentId.lastIndexOf('.');
        return dot < 0 || dot == componentId.length() - 1 ? null : componentId.substring(dot + 1);
    }

    public static void showConsoleMessage(CommonConsoleMessage message) {
        if (message != null) {
            Log.d("WebConsole", message.getLevel() + ": " + message.getMessage() + " (" + message.getSourceId()
                    + ":" + message.getLineNumber() + ")");
        }
    }

    /**
     * The local copy of a replaceable resource of component componentId. No offline component is installed
     * in this host (see AnnounceJsonBeanOrmDao), so there is none.
     */
    public static File getLocalResource(String url, String componentId) {
        return null;
    }

    /**
     * Whether the screen handles a navigation instead of the web view: web addresses load in the page;
     * "cmp://" host pages open through AppFactory; any other scheme (tel:, mailto:, market:, an app's own)
     * goes to the app that handles it. Handled navigations never load in the page.
     */
    public static boolean shouldOverrideUrlLoading(Context context, IWebView webView, String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        if (scheme == null || WEB_SCHEMES.contains(scheme.toLowerCase(Locale.US))) {
            return false;
        }
        if (COMPONENT_SCHEME.equalsIgnoreCase(scheme)) {
            AppFactory.instance().goPage(context, url);
            return true;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.w(TAG, "no app opens " + url);
        }
        return true;
    }

    /** The certificate's owner, issuer and validity, for the certificate dialog. */
    public static String buildSecurityCertificateString(Context context, ISslError error) {
        SslCertificate certificate = error == null ? null : error.getCertificate();
        if (certificate == null) {
            return "无证书信息";
        }
        DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(context);
        StringBuilder text = new StringBuilder();
        text.append("颁发给：").append(certificate.getIssuedTo().getDName()).append('\n');
        text.append("颁发者：").append(certificate.getIssuedBy().getDName()).append('\n');
        text.append("有效期自：").append(format(dateFormat, certificate.getValidNotBeforeDate())).append('\n');
        text.append("有效期至：").append(format(dateFormat, certificate.getValidNotAfterDate()));
        return text.toString();
    }

    private static String format(DateFormat dateFormat, Date date) {
        return date == null ? "-" : dateFormat.format(date);
    }

    /** The address the page is loaded at; this host adds nothing to page addresses. */
    public static String dealWithMoreInfo(String url) {
        return url;
    }

    /** The data folder of the pages at url's host: files/h5data/<host>. */
    public static String getH5DataDir(String url, Context context) {
        String host = url == null ? null : Uri.parse(url).getHost();
        if (host == null || host.length() == 0) {
            host = "default";
        }
        return new File(new File(context.getFilesDir(), "h5data"), host).getAbsolutePath();
    }
}
