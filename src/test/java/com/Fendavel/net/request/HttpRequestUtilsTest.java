package com.Fendavel.net.request;

import static com.Fendavel.AppTestSupport.connectWifi;
import static com.Fendavel.AppTestSupport.resetApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.Fendavel.AppTestSupport;
import com.Fendavel.Entity.ApiUrls;
import com.Fendavel.Entity.InfoAdvice;
import com.Fendavel.Entity.LjjDayInfo;
import com.Fendavel.Entity.LjjDayScJx;
import com.Fendavel.modules.data.localRequest.advice.AdviceRequest;
import com.Fendavel.modules.data.localRequest.almanac.DayBookRequest;
import com.Fendavel.modules.data.localRequest.almanac.HourJxRequest;
import com.Fendavel.modules.data.localRequest.getLuck.LuckParam;
import com.Fendavel.modules.data.localRequest.getLuck.LuckResult;
import com.Fendavel.net.ApiClient;
import com.Fendavel.persistent.ModuleProvider;
import com.Fendavel.persistent.http.HttpModule;
import com.ralrazo.CommData.DateInfo;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's HTTP path: a request posted through the HTTP module (HttpModuleImpl, then
 * HttpRequestUtils.postRequest, a JSON POST by OkHttpUtil.post2) to a local server, whose status
 * decides what the caller gets.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestUtilsTest {

    private AppTestSupport.TestServer server;

    @Before
    public void setUp() throws Exception {
        resetApp();
        connectWifi();
        server = AppTestSupport.server()
                .answer("/hourjx", "{\"arrHourJx\":[\"吉\",\"凶\",\"平\",\"吉\",\"凶\",\"平\",\"吉\",\"凶\",\"平\","
                        + "\"吉\",\"凶\",\"平\"],\"nextZhiShi\":\"吉\"}")
                .answer("/daybook", 401, "{\"errcode\":401,\"msg\":\"token expired\"}")
                .answer("/adviceinfo", 500, "{\"errcode\":500}")
                .start();
        ApiUrls.hostUrl = server.url("/");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * 200 gives the answer parsed into the result class; 401 a TokenInvalidException with the
     * answer's msg (its handling opens the sign-in); 500 a ServerErrorException; any other failing
     * status (here 404, a path the server does not know) an ApiException carrying the status.
     */
    @Test
    public void theStatusOfTheAnswerMapsToTheResultOrAnException() throws Exception {
        HttpModule http = ModuleProvider.getHttpModule();
        DateInfo day = new DateInfo(2024, 5, 10);

        LjjDayScJx hours = http.post(new HourJxRequest(day), LjjDayScJx.class);
        assertEquals(12, hours.arrHourJx.size());
        assertEquals("吉", hours.nextZhiShi);
        AppTestSupport.TestServer.Request posted = server.requestsTo("/hourjx").get(0);
        assertEquals("POST", posted.method);
        assertEquals("10", new JSONObject(posted.text()).getJSONObject("ddate").getString("day"));

        TokenInvalidException invalid = assertThrows(TokenInvalidException.class,
                () -> http.post(new DayBookRequest(day), LjjDayInfo.class));
        assertEquals("token expired", invalid.getMessage());

        assertThrows(ServerErrorException.class, () -> http.post(new AdviceRequest(day), InfoAdvice.class));

        ApiException other = assertThrows(ApiException.class,
                () -> http.post(new LuckParam(5022, "{}"), LuckResult.class));
        assertEquals(404, other.getCode());
    }

    /**
     * The older version's clock (ApiClient.getServerTime) with no reply yet: one request for the
     * server's Date; "" when the server can't be reached.
     */
    @Test
    public void theServerTimeBeforeAnyReplyIsAskedOfTheServer() throws Exception {
        String time = new ApiClient().getServerTime();
        assertEquals(1, server.requests().size());
        long serverMillis = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime();
        assertTrue(time, Math.abs(serverMillis - System.currentTimeMillis()) < 60_000);

        AppTestSupport.TestServer gone = AppTestSupport.server().start();
        String url = gone.url("/");
        gone.stop();
        ApiUrls.hostUrl = url;
        assertEquals("", new ApiClient().getServerTime());
    }
}
