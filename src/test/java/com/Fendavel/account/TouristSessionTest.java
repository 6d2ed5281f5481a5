package com.Fendavel.account;

import static com.Fendavel.AppTestSupport.resetApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.Fendavel.component.ComponentConfig;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.modules.account.AccountModule;
import com.Fendavel.modules.data.localRequest.almanac.HourJxRequest;
import com.ralrazo.CommData.DateInfo;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The session of a visitor who has not signed in (TouristSession, what LastLoginStore hands the
 * account module when nothing is stored) and its token, the sid of every request.
 */
@RunWith(RobolectricTestRunner.class)
public class TouristSessionTest {

    @Before
    public void setUp() {
        resetApp();
    }

    /**
     * The token is "longyiguest|base64(product)|base64(version)|base64(ip)|md5", URL-encoded (GBK),
     * the md5 over those values, the day and a key; built again on the same device and day it is
     * the same, and the requests carry it as their sid.
     */
    @Test
    public void touristTokenIsTheSameForTheDayAndIsTheSidOfRequests() throws Exception {
        AccountModule account = ModuleProvider.getAccountModule();
        UserSession session = account.getCurrentLogin();
        assertTrue(session instanceof TouristSession);
        assertFalse(account.isLogined());
        assertEquals(TouristSession.TOURIST_OPEN_ID, session.getOpenId());

        String token = session.getSid();
        assertFalse(token, token.contains("|"));
        String[] parts = URLDecoder.decode(token, "GBK").split("\\|");
        assertEquals(5, parts.length);
        assertEquals("longyiguest", parts[0]);
        assertFalse(base64(parts[1]).isEmpty());
        assertEquals(ComponentConfig.getVersionName(), base64(parts[2]));
        assertTrue(base64(parts[3]), base64(parts[3]).matches("\\d{1,3}(\\.\\d{1,3}){3}"));
        assertTrue(parts[4], parts[4].matches("[0-9a-f]{32}"));

        assertEquals(token, new TouristSession().getSid());
        String url = new HourJxRequest(new DateInfo(2024, 5, 10)).getUrl();
        assertTrue(url, url.endsWith("/hourjx?sid=" + token));
    }

    private static String base64(String text) {
        return new String(Base64.getDecoder().decode(text), StandardCharsets.UTF_8);
    }
}
