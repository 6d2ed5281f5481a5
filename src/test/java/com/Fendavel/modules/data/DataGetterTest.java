package com.Fendavel.modules.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.Fendavel.Entity.ApiUrls;
import com.Fendavel.Entity.LjjDayScJx;
import com.Fendavel.cache.ModuleCache;
import com.Fendavel.component.ComponentConfig;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.modules.account.AccountModule;
import com.Fendavel.persistent.db.DbModule;
import com.Fendavel.persistent.db.UserDataDb;
import com.Fendavel.util2.PreferenceStore;
import com.ralrazo.CommData.DateInfo;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The almanac hour readings (LjjDayScJx) through the app's own data path, the call HuangLiItemView
 * makes: DataModule.getDataByDateInfo finds LjjHourGetter through @DataGetter, which looks in the
 * local cache, then posts an HourJxRequest to the server and keeps the answer. The server is a
 * local HttpServer that ApiUrls.hostUrl points at.
 */
@RunWith(RobolectricTestRunner.class)
public class DataGetterTest {

    private static final String HOUR_JX_ANSWER = "{\"arrHourJx\":[\"吉\",\"凶\",\"平\",\"吉\",\"凶\",\"平\","
            + "\"吉\",\"凶\",\"平\",\"吉\",\"凶\",\"平\"],\"nextZhiShi\":\"吉\"}";

    private final List<String> requestPaths = Collections.synchronizedList(new ArrayList<String>());
    private final List<String> requestBodies = Collections.synchronizedList(new ArrayList<String>());

    private HttpServer server;
    private String previousHostUrl;

    @Before
    public void setUp() throws Exception {
        // ComponentConfig keeps the first context for the whole process, and the preference store,
        // the user database and the cached db/account modules hold on to it: point them all at
        // this test's application, so the cache starts empty and the session is the tourist one.
        Context context = RuntimeEnvironment.getApplication();
        setStatic(ComponentConfig.class, "appContext", context);
        setStatic(PreferenceStore.class, "instance", null);
        setStatic(UserDataDb.class, "instance", null);
        setStatic(UserDataDb.class, "uid", null);
        ModuleCache.removeModule(DbModule.class);
        ModuleCache.removeModule(AccountModule.class);

        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requestPaths.add(exchange.getRequestURI().getPath());
            requestBodies.add(readAll(exchange.getRequestBody()));
            byte[] answer = HOUR_JX_ANSWER.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        previousHostUrl = ApiUrls.hostUrl;
        ApiUrls.hostUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void tearDown() {
        ApiUrls.hostUrl = previousHostUrl;
        if (server != null) {
            server.stop(0);
        }
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    private static String readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) > 0) {
            buffer.write(chunk, 0, n);
        }
        return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
    }

    @Test
    public void hourReadingsComeFromTheServerOnceThenFromTheCache() throws Exception {
        DateInfo day = new DateInfo(2024, 5, 1);

        // Nothing cached yet: the getter asks the server and stores the answer.
        LjjDayScJx first = ModuleProvider.getDataModule().getDataByDateInfo(LjjDayScJx.class, day);
        assertNotNull(first);
        assertNull(first.getError());
        assertEquals(12, first.arrHourJx.size());
        assertEquals(Arrays.asList("吉", "凶", "平"), first.arrHourJx.subList(0, 3));
        assertEquals("吉", first.nextZhiShi);

        assertEquals(1, requestPaths.size());
        assertEquals("/hourjx", requestPaths.get(0));
        JSONObject body = new JSONObject(requestBodies.get(0));
        JSONObject date = body.getJSONObject("ddate");
        assertEquals("2024", date.getString("year"));
        assertEquals("5", date.getString("month"));
        assertEquals("1", date.getString("day"));
        assertTrue(body.getString("chkcode").length() > 0);

        // Same day again, from a new getter: the stored copy answers and the server is not asked.
        LjjDayScJx second = ModuleProvider.getDataModule().getDataByDateInfo(LjjDayScJx.class, day);
        assertNotNull(second);
        assertEquals(first.arrHourJx, second.arrHourJx);
        assertEquals(first.nextZhiShi, second.nextZhiShi);
        assertEquals(1, requestPaths.size());

        // Another day has its own cache entry, so it goes to the server.
        LjjDayScJx otherDay = ModuleProvider.getDataModule().getDataByDateInfo(LjjDayScJx.class,
                new DateInfo(2024, 5, 2));
        assertNotNull(otherDay);
        assertEquals(2, requestPaths.size());
        assertEquals("2", new JSONObject(requestBodies.get(1)).getJSONObject("ddate").getString("day"));
    }
}
