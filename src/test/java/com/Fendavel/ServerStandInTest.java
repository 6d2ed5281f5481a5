package com.Fendavel;

import static com.Fendavel.AppTestSupport.connectWifi;
import static com.Fendavel.AppTestSupport.open;
import static com.Fendavel.AppTestSupport.person;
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

import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.Entity.TitleExpForDay;
import com.Fendavel.UI.login.LoginUC;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.modules.account.AccountModule;
import com.Fendavel.modules.people.PeopleInfoModule;
import com.Fendavel.persistent.db.LastLoginStore;
import com.ralrazo.CommData.DateInfo;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.AstroServer;

/**
 * The app against its server stand-in (stubs/server): AstroServer.start(0), named by the one
 * setting (astro.server), from which the app takes its server URLs.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerStandInTest {

    private AstroServer server;
    private AppTestSupport.ServerSetting setting;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = AstroServer.start(0);
        setting = AppTestSupport.ServerSetting.keep();
        System.setProperty("astro.server", server.baseUrl());
        app = resetApp();
        connectWifi();
    }

    @After
    public void tearDown() {
        server.stop();
        setting.restore();
    }

    /**
     * The home screen's day explanation of the host (a person added, not the demo one) is served
     * through the data module (TitleExpForDay, DayTitleExpGetter, function 5022 of /astro/getluck).
     */
    @Test
    public void theDayExplanationOfTheHostIsServed() {
        PeopleInfoModule people = ModuleProvider.getPeopleInfoModule();
        people.getPeopleList();
        PeopleInfo host = person("李-四", true);
        assertTrue(people.add(host));
        assertFalse(host.isDemo());

        TitleExpForDay day = ModuleProvider.getDataModule().getData(TitleExpForDay.class, host,
                new DateInfo(2024, 5, 10));

        assertNotNull(day);
        assertEquals(4, day.sTitle.length());
        assertTrue(day.sExplain, day.sExplain.startsWith("李四2024年5月10日的今日运势："));
    }

    /**
     * Signing in: the sign-in page, submitted with a user name, is answered by the stand-in with
     * a redirect that carries the code; the web view reaching it tells LoginUC the page finished,
     * LoginUC logs in with the code (AccountModule.loginByCode) and closes with RESULT_OK, and the
     * account module has the user typed in.
     */
    @Test
    public void theRedirectOfTheSignInPageLogsTheTypedUserIn() throws Exception {
        // the app has started: its people are loaded from the user database (ModuleCache expects the
        // database module to be there when the account changes)
        ModuleProvider.getPeopleInfoModule().getPeopleList();
        LoginUC.startLogin(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("the sign-in was not started", started);
        LoginUC login = open(LoginUC.class, started);

        String page = started.getStringExtra("wantLoadURL");
        HttpURLConnection submit = (HttpURLConnection) new URL(server.baseUrl() + "/Oauth2/Authorize?"
                + page.substring(page.indexOf('?') + 1) + "&txtUserName=" + URLEncoder.encode("张三", "UTF-8")
                + "&txtPassword=pw").openConnection();
        submit.setInstanceFollowRedirects(false);
        assertEquals(302, submit.getResponseCode());
        String redirect = submit.getHeaderField("Location");
        submit.disconnect();

        // the web view follows the redirect, and the page loads
        shadowOf(login.webView).performSuccessfulPageLoadClientCallbacks();
        login.webView.loadUrl(redirect);
        waitUntil(login::isFinishing);

        assertTrue("the sign-in did not close", login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        AccountModule account = ModuleProvider.getAccountModule();
        assertTrue(account.isLogined());
        assertEquals("张三", account.getCurrentLogin().getUserName());
        assertEquals("张三", LastLoginStore.getLastLogin().getUserName());
    }
}
