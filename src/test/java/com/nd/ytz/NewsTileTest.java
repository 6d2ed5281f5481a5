package com.nd.ytz;

import static com.Fendavel.AppTestSupport.connectWifi;
import static com.Fendavel.AppTestSupport.find;
import static com.Fendavel.AppTestSupport.open;
import static com.Fendavel.AppTestSupport.openStarted;
import static com.Fendavel.AppTestSupport.resetApp;
import static com.Fendavel.AppTestSupport.text;
import static com.Fendavel.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.Fendavel.AppTestSupport;
import com.Fendavel.CustomClass.Item.PeopleMainItem.ItemMainTeachFunction;
import com.Fendavel.UI.PeopleMainEx;
import com.Fendavel.UI.UIWelcome;
import com.nd.ytz.activity.info.InfoDetailActivity;
import com.nd.ytz.activity.info.InfosActivity;
import com.nd.ytz.widget.TabPageIndicator;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.AstroServer;

/**
 * The home screen's news tile (运势资讯) goes to the host's news component, which shows the news
 * module: its list has the server stand-in's types and news, and a news opens its page.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsTileTest {

    private AstroServer server;
    private AppTestSupport.ServerSetting setting;

    @Before
    public void setUp() throws Exception {
        server = AstroServer.start(0);
        setting = AppTestSupport.ServerSetting.keep();
        System.setProperty("astro.server", server.baseUrl());
        Context app = resetApp();
        // the module keeps the first application it was set up with
        InfoModuleManager.Release();
        // the policy was agreed to on an earlier start
        app.getSharedPreferences("astroSet", Context.MODE_PRIVATE).edit().putBoolean("hasShowPolicy", true)
                .commit();
        connectWifi();
        // the network check (NetworkUtil.getActiveNetworkType) answers with the connected network's
        // type name, which Robolectric's network info leaves empty
        NetworkInfo wifi = app.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        Field typeName = NetworkInfo.class.getDeclaredField("mTypeName");
        typeName.setAccessible(true);
        typeName.set(wifi, "WIFI");
    }

    @After
    public void tearDown() {
        server.stop();
        setting.restore();
    }

    private String post(String path, JSONObject body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void theNewsTileOpensTheNewsListAndANewsItsPage() throws Exception {
        UIWelcome welcome = Robolectric.buildActivity(UIWelcome.class).setup().get();
        PeopleMainEx home = openStarted(welcome, PeopleMainEx.class);
        while (shadowOf(home).getNextStartedActivity() != null) {
            // what home started on its own
        }

        find(home.getWindow().getDecorView(), ItemMainTeachFunction.class).performClick();
        InfosActivity news = openStarted(home, InfosActivity.class);

        // the tabs are the server's news types
        JSONArray types = new JSONArray(post("/news/types", new JSONObject()));
        TabPageIndicator indicator = (TabPageIndicator) news.findViewById(R.id.resources_pager_indicator);
        ViewGroup tabs = (ViewGroup) indicator.getChildAt(0);
        waitUntil(() -> tabs.getChildCount() == types.length());
        assertTrue(types.length() > 0);
        for (int i = 0; i < types.length(); i++) {
            assertEquals(types.getJSONObject(i).getString("name"),
                    ((TextView) tabs.getChildAt(i)).getText().toString());
        }

        // the first type's page: its newest news in the header, the next ones in the rows
        JSONArray items = new JSONArray(post("/news/list",
                new JSONObject().put("type_id", types.getJSONObject(0).getInt("id")).put("from", 0).put("count", 20)));
        assertEquals(20, items.length());
        ListView list = (ListView) news.findViewById(R.id.lvInformations);
        assertNotNull("the first type's page is not shown", list);
        // the header and a row for each news after the first
        waitUntil(() -> list.getAdapter().getCount() == 1 + items.length() - 1);
        assertEquals(items.getJSONObject(0).getString("title"), text((View) list.getTag(), R.id.tv_title));
        View row = list.getAdapter().getView(1, null, list);
        JSONObject second = items.getJSONObject(1);
        assertEquals(second.getString("title"), text(row, R.id.tv_title));
        assertEquals(second.getString("desc"), text(row, R.id.ytz_info_detail));

        // a tap on a row opens that news's page
        list.performItemClick(row, 1, list.getAdapter().getItemId(1));
        InfoDetailActivity detail = openStarted(news, InfoDetailActivity.class);
        assertEquals(second.getString("title"), text(detail, R.id.tv_tittle));
        WebView page = (WebView) detail.findViewById(R.id.wv_info);
        assertEquals(second.getString("detail_url"), shadowOf(page).getLastLoadedUrl());
        try (InputStream in = new URL(second.getString("detail_url")).openStream()) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html, html.contains("<title>" + second.getString("title") + "</title>"));
        }
    }
}
