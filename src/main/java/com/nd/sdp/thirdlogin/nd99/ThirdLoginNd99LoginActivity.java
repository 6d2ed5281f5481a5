/*
 * Web login screen for nd99. onCreate reads the base URL, key, secret and redirect URL, clears the
 * WebView's cache, history and cookies, and loads the OAuth2 authorize page. When the page
 * navigates to the redirect URL, its code is exchanged for a token by a POST on the network
 * executor. A complete JSON reply is returned to the caller as RESULT_OK extras. The up button
 * ends the screen with RESULT_CANCELED.
 */
package com.nd.sdp.thirdlogin.nd99;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.Fendavel.UI.R;
import com.nd.sdp.android.common.res.CommonBaseCompatActivity;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.thirdlogin.ThirdLoginUtilNd99;
import com.nd.smartcan.commons.util.helper.ExecutorsHelper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import android.webkit.CookieSyncManager;

import org.json.JSONException;
import org.json.JSONObject;

public class ThirdLoginNd99LoginActivity extends CommonBaseCompatActivity {
    private static final String TAG = "ThirdLoginNd99LoginActivity";
    private WebView mWebView;
    /**
     * Read once in onCreate and reused by the token request; the base URL falls back to
     * ND99_BASE_URL_DEFAULT when the service setting is empty.
     */
    private String mNd99BaseUrl;
    private String mNd99Key;
    private String mNd99Secret;
    private String mNd99RedirectUrl;
    /**
     * Created by the first showDialog and reused after that; the user cannot cancel it, so it
     * stays up until dismissDialog runs.
     */
    private ProgressDialog loginDialog;

    public ThirdLoginNd99LoginActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.i(TAG, "-----------onCreate---start--");
        super.onCreate(savedInstanceState);
        // The overridden setContentView also sets up the toolbar. initComponents must come after
        // it, because it looks up the WebView in this layout.
        setContentView(R.layout.third_login_component_activity_nd99_login);

        initComponents();

        setTitle(R.string.third_login_component_nd99);

        mNd99BaseUrl = ThirdLoginUtilNd99.getServiceProperty(ThirdLoginUtilNd99.HTTP_CONFIG_KEY_ND99_BASE_URL);
        if (TextUtils.isEmpty(mNd99BaseUrl)) {
            mNd99BaseUrl = ThirdLoginUtilNd99.ND99_BASE_URL_DEFAULT;
        }
        mNd99Key = ThirdLoginUtilNd99.getProperty(ThirdLoginUtilNd99.PROPERTY_ND99_APP_KEY);
        mNd99Secret = ThirdLoginUtilNd99.getProperty(ThirdLoginUtilNd99.PROPERTY_ND99_APP_SECRET);
        mNd99RedirectUrl = ThirdLoginUtilNd99.getProperty(ThirdLoginUtilNd99.PROPERTY_ND99_APP_REDIRECT_URL);
        String url = mNd99BaseUrl + "Oauth2/Authorize?response_type=code&client_id="
                + mNd99Key + "&redirect_uri="+ Uri.encode(mNd99RedirectUrl);
        // Clears cache, history and cookies before loading, so the authorize page gets no cookies
        // from an earlier visit.
        mWebView.clearCache(true);
        mWebView.clearHistory();
        clearCookies(this);
        mWebView.loadUrl(url);
        Logger.i(TAG, "-----------onCreate----end--");
    }

    private void initComponents() {
        mWebView = (WebView) findViewById(R.id.webView);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // 设置WebViewClient
        mWebView.setWebViewClient(new WebViewClient() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean handle = false;
                // The match is a prefix test. Returning true stops the WebView from loading the
                // redirect and starts the token exchange instead; other URLs return false and load
                // as usual.
                if (url.startsWith(mNd99RedirectUrl)) {
                    handle = true;
                    doAccessToken(url);
                }
                return handle;
            }
        });
    }

    private void doAccessToken(String url) {
        // Shows the blocking dialog first. The code query parameter is null if the redirect lacks
        // it.
        showDialog();
        final String code = Uri.parse(url).getQueryParameter("code");

        new AsyncTask<Void, Void, String>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            protected String doInBackground(Void... params) {
                // Sends code, secret, key and the redirect URL as query parameters of a POST to
                // Oauth2/Access_Token; only the redirect URL is encoded.
                String url = mNd99BaseUrl + "Oauth2/Access_Token?grant_type=authorization_code&" +
                        "code="+ code + "&client_secret=" + mNd99Secret + "&client_id="
                        + mNd99Key + "&redirect_uri=" + Uri.encode(mNd99RedirectUrl);
                ClientResource cr = new ClientResource(url);
                String response;
                try {
                    response = cr.post();
                } catch (ResourceException e) {
                    // A failed request is logged and becomes "", which onPostExecute treats as no
                    // result.
                    Logger.w(TAG, "Oauth2/Access_Token, error:" + e.getMessage());
                    response = "";
                }
                return response;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // Runs on the main thread. Only a non-empty reply that holds all of access_token,
                // expires_in, refresh_token and userid sets RESULT_OK and finishes. Otherwise the
                // page stays open. The extra names match the ones Nd99LoginAuth.authorizeCallBack
                // reads.
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String access_token = jsonObject.getString("access_token");
                        long expires_in = jsonObject.getLong("expires_in");
                        String refresh_token = jsonObject.getString("refresh_token");
                        String userid = jsonObject.getString("userid");
                        Intent data = new Intent();
                        data.putExtra("access_token", access_token);
                        data.putExtra("expires_in", expires_in);
                        data.putExtra("refresh_token", refresh_token);
                        data.putExtra("userid", userid);
                        setResult(Activity.RESULT_OK, data);
                        finish();
                    } catch (JSONException e) {
                        Logger.w(TAG, "Oauth2/Access_Token, error:" + e.getMessage());
                    }
                }
                // Runs in every case, including after finish, so the dialog does not stay on
                // screen.
                dismissDialog();
            }
        }.executeOnExecutor(ExecutorsHelper.instance().getNetworkExecutor());
    }

    private void dismissDialog() {
        if (loginDialog != null) {
            loginDialog.dismiss();
        }
    }

    private void showDialog() {
        if(loginDialog == null){
            loginDialog = new ProgressDialog(this);
            loginDialog.setCancelable(false);
            loginDialog.setCanceledOnTouchOutside(false);
        }
        loginDialog.show();
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // Removes the window background before inflating; initView then sets up the toolbar found
        // in the new layout.
        getWindow().setBackgroundDrawable(null);
        super.setContentView(layoutResID);
        initView();
    }

    private void initView() {
        View v = findViewById(R.id.toolbar);
        // The view becomes the action bar only if it is a support Toolbar, and the up arrow is
        // enabled whenever an action bar exists.
        if (v instanceof Toolbar) {
            setSupportActionBar((Toolbar) v);
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation ends with RESULT_CANCELED, which Nd99LoginAuth reports through onCancel.
        setResult(Activity.RESULT_CANCELED);
        finish();
        return true;
    }

    public static void clearCookies(Context context) {
        // From API 22 (LOLLIPOP_MR1) it uses removeAllCookies with no callback, then flush. Below
        // that, CookieSyncManager wraps removeAllCookie and removeSessionCookie and is then
        // synced.
        if (android.os.Build.VERSION.SDK_INT >= 22) {
            Logger.d(TAG, "Using clearCookies code for API >=" + String.valueOf(android.os.Build.VERSION_CODES.LOLLIPOP_MR1));
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        } else {
            Logger.d(TAG, "Using clearCookies code for API <" + String.valueOf(android.os.Build.VERSION_CODES.LOLLIPOP_MR1));
            CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(context);
            cookieSyncMngr.startSync();
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            cookieSyncMngr.stopSync();
            cookieSyncMngr.sync();
        }

    }
}
