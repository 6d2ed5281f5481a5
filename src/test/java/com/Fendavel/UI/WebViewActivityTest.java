package com.Fendavel.UI;

import static com.Fendavel.AppTestSupport.resetApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.Fendavel.Entity.ApiUrls;
import com.Fendavel.util.CommonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The in-app browser: a screen opens the almanac term page (CommonUtils.openDetailPage), and
 * WebViewActivity, started with that intent, loads the page's address in its web view and shows the
 * page title it was given.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Before
    public void setUp() {
        resetApp();
    }

    @Test
    public void detailPageLoadsItsUrlInTheWebView() {
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        CommonUtils.openDetailPage(opener);

        Intent started = shadowOf(opener).getNextStartedActivity();
        assertNotNull("nothing was started", started);
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(ApiUrls.DETAIL_URL, started.getStringExtra("wantLoadURL"));

        WebViewActivity browser = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();

        ViewGroup container = (ViewGroup) browser.findViewById(R.id.rl_web_container);
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof WebView);
        WebView webView = (WebView) container.getChildAt(0);
        assertEquals(ApiUrls.DETAIL_URL, shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(View.GONE, browser.findViewById(R.id.ll_visit_error).getVisibility());

        // Titles longer than 6 characters are cut to 5 plus "...".
        String title = browser.getString(R.string.astro_ljj_detail);
        String shown = title.length() > 6 ? title.substring(0, 5) + "..." : title;
        assertEquals(shown, ((TextView) browser.findViewById(R.id.tvTitle)).getText().toString());

        // the page (through the bridge) leaves the full screen it entered
        browser.enterFullScreen();
        browser.exitFullScreen();
        assertFalse(browser.isFullScreen());
    }
}
