/*
 * Starts an AstroServer and points the app at it through the "astro.server" system property, then
 * checks two paths the host drives. The first empties ThirdLoginManager's factory map, restarts
 * the app and expects "nd99" to be registered again. It then follows doAuth, the login activity's
 * web view, the redirect, the result intent and authorizeCallBack until the listener holds a
 * login. The second writes an i18n file under files/app_factory/<component id> and asks the in-app
 * browser's "lang" JavaScript interface for it. setUp captures the server setting before changing
 * the property, and tearDown restores it.
 */
package com.nd.sdp.thirdlogin;

import static com.Fendavel.AppTestSupport.field;
import static com.Fendavel.AppTestSupport.idle;
import static com.Fendavel.AppTestSupport.resetApp;
import static com.Fendavel.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.Fendavel.AppTestSupport;
import com.Fendavel.UI.R;
import com.Fendavel.UI.WebViewActivity;
import com.Fendavel.component.ComponentConfig;
import com.nd.sdp.thirdlogin.nd99.ThirdLoginNd99LoginActivity;
import com.nd.uc.thirdLogin.IThirdPlatformAuthFactory;
import com.nd.uc.thirdLogin.ThirdLoginManager;
import com.nd.uc.thirdLogin.userInterface.IThirdLoginParam;
import com.nd.uc.thirdLogin.userInterface.IThirdPlatformAuthBase;
import com.nd.uc.thirdLogin.userInterface.IThirdPlatformLoginInfo;
import com.nd.uc.thirdLogin.userInterface.IThirdPlatformLoginListener;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.AstroServer;

/**
 * The maker's SDK pieces the host joins: the nd99 third login, whose component the host starts with
 * the app (it registers its factory, whose login screen signs in at the server stand-in), and the
 * host's language module "lang", which a page in the in-app browser calls.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkComponentsTest {

    private AstroServer server;
    private AppTestSupport.ServerSetting setting;

    @Before
    public void setUp() throws Exception {
        server = AstroServer.start(0);
        // Taken before the property is set, so restore() in tearDown undoes the change this test
        // makes.
        setting = AppTestSupport.ServerSetting.keep();
        System.setProperty("astro.server", server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
        setting.restore();
    }

    @Test
    public void theHostStartsTheNd99LoginWhichSignsInAtTheServer() throws Exception {
        @SuppressWarnings("unchecked")
        Map<String, IThirdPlatformAuthFactory> factories =
                (Map<String, IThirdPlatformAuthFactory>) field(ThirdLoginManager.getInstance(), "mFactories");
        // Emptied first, so a non-null "nd99" entry afterwards can only come from the restart
        // below, not from an earlier test.
        factories.clear();
        // the app starts as under the host (its events registered), then the host starts its components
        resetApp(false);
        // The factory is read only after idle(), so registration done in work the startup queued
        // also counts.
        idle();
        IThirdPlatformAuthFactory factory = factories.get("nd99");
        assertNotNull("the nd99 factory is not registered", factory);

        final IThirdPlatformLoginInfo[] login = new IThirdPlatformLoginInfo[1];
        // Param carries only the platform type; its key, secret and redirect stay null unless the
        // handler sets them.
        IThirdPlatformAuthBase auth = factory.getThirdLoginHandler(new Param());
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        // The anonymous listener cannot assign a local variable, so onSuccess stores the login in
        // a one-element array; onCancel is left empty.
        auth.doAuth(opener, new IThirdPlatformLoginListener() {
            @Override
            public void onSuccess(IThirdPlatformLoginInfo info, int type, IThirdLoginParam param) {
                login[0] = info;
            }

            @Override
            public void onCancel(int type, IThirdLoginParam param) {
            }
        });
        Intent started = shadowOf(opener).getNextStartedActivity();
        assertEquals(ThirdLoginNd99LoginActivity.class.getName(), started.getComponent().getClassName());

        ThirdLoginNd99LoginActivity screen = Robolectric.buildActivity(ThirdLoginNd99LoginActivity.class, started)
                .setup().get();
        WebView webView = (WebView) screen.findViewById(R.id.webView);
        // Every URL checked is built from server.baseUrl(), so the login screen must have loaded
        // the server's authorize page.
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith(server.baseUrl() + "/nd99/Oauth2/Authorize?"));

        // the sign-in page redirects with the code of user "zhang"; the screen trades it for a token
        String redirect = server.baseUrl() + "/nd99/redirect?code=emhhbmc";
        // True means the web view client took over the redirect instead of loading it. The test
        // then waits for the screen to finish, since the token arrives only after the code has
        // been traded.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, redirect));
        waitUntil(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertTrue(result.getStringExtra("access_token").length() > 0);
        // Passing the result intent back with request code 99 is what reaches the listener, so
        // login[0] is null before this call.
        auth.authorizeCallBack(99, Activity.RESULT_OK, result);
        assertNotNull("the login listener got no login", login[0]);
    }

    @Test
    public void theLanguageModuleAnswersAPageOfAnInstalledComponent() throws Exception {
        Application app = resetApp();
        // the host installs a web component's package in files/app_factory/<id>
        File i18n = new File(app.getFilesDir(), "app_factory/" + ComponentConfig.getComponentId() + "/main/home/i18n");
        assertTrue(i18n.mkdirs());
        Files.write(new File(i18n, "zh-CN.json").toPath(), "{\"title\":\"黄历\"}".getBytes(StandardCharsets.UTF_8));
        // A page of the installed component gets the stored JSON back exactly as written.
        assertEquals("{\"title\":\"黄历\"}", getLanguage("local://" + ComponentConfig.getComponentId() + "/home/main"));

        // the news component has nothing installed
        JSONObject answer = new JSONObject(getLanguage("local://com.nd.social.news/home/main"));
        // A component with nothing under app_factory gets an error object: result false and an
        // errorMessage starting with the shown prefix.
        assertFalse(answer.getBoolean("result"));
        assertTrue(answer.getString("errorMessage"), answer.getString("errorMessage").startsWith("Could not get lightComponent"));
    }

    /** A page of the in-app browser at the address calls lang.invoke("getLanguage", '{"uri":"/home/main"}'). */
    private static String getLanguage(String pageUrl) throws Exception {
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        // The page is opened the way the app opens it, and the started intent is then used to
        // build the browser activity.
        WebViewActivity.startKeepCache(opener, pageUrl, "", false);
        WebViewActivity browser = Robolectric.buildActivity(WebViewActivity.class,
                shadowOf(opener).getNextStartedActivity()).setup().get();
        // The page's web view is taken as the first child of rl_web_container.
        WebView webView = (WebView) ((android.view.ViewGroup) browser.findViewById(R.id.rl_web_container)).getChildAt(0);
        Object lang = shadowOf(webView).getJavascriptInterface("lang");
        assertNotNull("no lang module in the page", lang);
        // The interface object is reached only as Object, so invoke(String, String) is looked up
        // and called by reflection.
        Method invoke = lang.getClass().getMethod("invoke", String.class, String.class);
        return (String) invoke.invoke(lang, "getLanguage", "{\"uri\":\"/home/main\"}");
    }

    /** What a caller of the third login gives: the platform only; key, secret and redirect come from config. */
    private static final class Param implements IThirdLoginParam {
        private String appKey;
        private String appSecret;
        private String redirectUrl;

        @Override public String getPlatformType() { return "nd99"; }
        @Override public String getAppKey() { return appKey; }
        @Override public void setAppKey(String appKey) { this.appKey = appKey; }
        @Override public String getAppSecret() { return appSecret; }
        @Override public void setAppSecret(String appSecret) { this.appSecret = appSecret; }
        @Override public String getRedirectURL() { return redirectUrl; }
        @Override public void setRedirectURL(String redirectUrl) { this.redirectUrl = redirectUrl; }
    }
}
