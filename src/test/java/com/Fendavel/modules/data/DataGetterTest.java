package com.Fendavel.modules.data;

import static com.Fendavel.AppTestSupport.resetApp;
import static com.Fendavel.AppTestSupport.setServerTime;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.Fendavel.AppTestSupport;
import com.Fendavel.Entity.ApiUrls;
import com.Fendavel.Entity.LjjDayScJx;
import com.Fendavel.cache.ModuleCache;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.persistent.db.DbModule;
import com.ralrazo.CommData.DateInfo;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The almanac hour readings (LjjDayScJx) through the app's own data path, the call HuangLiItemView
 * makes: DataModule.getDataByDateInfo finds LjjHourGetter through @DataGetter, which looks in the
 * local cache (LocalData rows in the user database), then posts an HourJxRequest to the server and
 * keeps the answer. The server is a local one that ApiUrls.hostUrl points at; the session is the
 * tourist one.
 */
@RunWith(RobolectricTestRunner.class)
public class DataGetterTest {

    private static final String HOUR_JX_ANSWER = "{\"arrHourJx\":[\"吉\",\"凶\",\"平\",\"吉\",\"凶\",\"平\","
            + "\"吉\",\"凶\",\"平\",\"吉\",\"凶\",\"平\"],\"nextZhiShi\":\"吉\"}";

    private AppTestSupport.TestServer server;

    @Before
    public void setUp() throws Exception {
        resetApp();
        server = AppTestSupport.server().answer("/hourjx", HOUR_JX_ANSWER).start();
        ApiUrls.hostUrl = server.url("/");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static LjjDayScJx hours(DateInfo day) {
        return ModuleProvider.getDataModule().getDataByDateInfo(LjjDayScJx.class, day);
    }

    @Test
    public void hourReadingsComeFromTheServerOnceThenFromTheCache() throws Exception {
        DateInfo day = new DateInfo(2024, 5, 1);

        // Nothing cached yet: the getter asks the server and stores the answer.
        LjjDayScJx first = hours(day);
        assertNotNull(first);
        assertNull(first.getError());
        assertEquals(12, first.arrHourJx.size());
        assertEquals(Arrays.asList("吉", "凶", "平"), first.arrHourJx.subList(0, 3));
        assertEquals("吉", first.nextZhiShi);

        assertEquals(1, server.requests().size());
        assertEquals("/hourjx", server.requests().get(0).path);
        JSONObject body = new JSONObject(server.requests().get(0).text());
        JSONObject date = body.getJSONObject("ddate");
        assertEquals("2024", date.getString("year"));
        assertEquals("5", date.getString("month"));
        assertEquals("1", date.getString("day"));
        assertTrue(body.getString("chkcode").length() > 0);

        // Same day again, from a new getter: the stored copy answers and the server is not asked.
        LjjDayScJx second = hours(day);
        assertNotNull(second);
        assertEquals(first.arrHourJx, second.arrHourJx);
        assertEquals(first.nextZhiShi, second.nextZhiShi);
        assertEquals(1, server.requests().size());

        // Another day has its own cache entry, so it goes to the server.
        LjjDayScJx otherDay = hours(new DateInfo(2024, 5, 2));
        assertNotNull(otherDay);
        assertEquals(2, server.requests().size());
        assertEquals("2", new JSONObject(server.requests().get(1).text()).getJSONObject("ddate").getString("day"));
    }

    /**
     * A cached reading lives 360 days (CacheExpiry's default), counted from the account's clock
     * (the server time userinit hands the session) when it was stored. When the user database is
     * opened at the next start (a new DbModule), an entry stored 361 days ago is dropped, so the
     * getter asks the server again; one stored today is still served.
     */
    @Test
    public void anExpiredReadingIsAskedForAgainAFreshOneIsNot() throws Exception {
        DateInfo oldDay = new DateInfo(2024, 5, 1);
        DateInfo newDay = new DateInfo(2024, 5, 2);
        long now = System.currentTimeMillis();

        setServerTime(now - 361 * 24 * 3600 * 1000L);
        assertNotNull(hours(oldDay));
        setServerTime(now);
        assertNotNull(hours(newDay));
        assertEquals(2, server.requests().size());

        ModuleCache.removeModule(DbModule.class);
        assertNotNull(hours(newDay));
        assertEquals(2, server.requests().size());
        assertNotNull(hours(oldDay));
        assertEquals(3, server.requests().size());
        assertEquals("1", new JSONObject(server.requests().get(2).text()).getJSONObject("ddate").getString("day"));
    }
}
