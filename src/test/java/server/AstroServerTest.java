package server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.Fendavel.Entity.OrderInfo;
import com.Fendavel.Entity.PaymentDetail;
import com.Fendavel.Entity.TITLE_EXP;
import com.Fendavel.Entity.UnlockResult;
import com.Fendavel.Entity.VersionInfo;
import com.Fendavel.core.json.JsonUtils;
import com.Fendavel.modules.data.localRequest.getLuck.LuckResult;
import com.Fendavel.modules.data.localRequest.login.LoginUCResult;
import com.Fendavel.modules.data.localRequest.stbinfo.StbInfo;
import com.Fendavel.modules.data.localRequest.wallet.SignInResult;
import com.Fendavel.modules.share.response.ShortUrlResult;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.zip.DeflaterOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The fortune server stand-in answers the app's requests in the shapes the app's own classes read: the
 * answers are parsed with the app's JsonUtils into its result classes where those are in the build, and
 * checked key by key with org.json where they are not yet. Requests are the JSON bodies the app's request
 * classes serialize to (their FieldAlias keys), posted to the paths the app builds.
 */
public class AstroServerTest {

    /** The demo person of the app (PeopleInfo.getDemoUser) as the luck API receives a PeopleInfo. */
    private static final String PERSON = "{\"dGuid\":\"g1\",\"sPersonName\":\"张-三\",\"sSex\":\"男\",\"iYear\":2000,"
            + "\"iMonth\":9,\"iDay\":5,\"iHour\":12,\"iMinute\":23}";
    /** A DateInfo as JsonUtils writes it. */
    private static final String DATE = "{\"day\":10,\"hour\":8,\"isRunYue\":false,\"minute\":0,\"month\":5,"
            + "\"second\":0,\"year\":2024}";

    private AstroServer server;

    @Before
    public void setUp() throws Exception {
        server = AstroServer.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void yearLuckAnswersALuckResultInTheShapeOfLuckExpForYear() throws Exception {
        String body = luck(5010, "{\"pepInfo\":" + PERSON + ",\"dateInfo\":" + DATE + "}");
        LuckResult result = JsonUtils.fromJson(LuckResult.class, body);
        assertNotNull(result);
        assertTrue(result.isSuccess());
        JSONObject year = new JSONObject(result.getResponse());
        assertTrue(year.getString("sTimeTitle").contains("2024"));
        assertEquals(12, year.getJSONArray("vecChildJxValue").length());
        JSONArray notes = year.getJSONArray("vecYunShiExp");
        assertEquals(4, notes.length());
        // The notes read as TITLE_EXP and name the person and the year.
        TITLE_EXP note = JsonUtils.fromJson(TITLE_EXP.class, notes.getJSONObject(0).toString());
        assertEquals("基础概述", note.sTitle);
        assertTrue(note.sExplain.contains("张三") && note.sExplain.contains("2024年"));
        // MlZsInfo.getMlZs reads the two characters before "主事".
        assertTrue(year.getJSONObject("dzFateInfo").getString("sBzFateExp").indexOf("主事") == 2);
        for (int i = 0; i < 12; i++) {
            int value = year.getJSONArray("vecChildJxValue").getJSONObject(i).getInt("iJxValue");
            assertTrue(value >= 0 && value <= 100);
        }
        // The same question gets the same answer; another person another one.
        assertEquals(body, luck(5010, "{\"pepInfo\":" + PERSON + ",\"dateInfo\":" + DATE + "}"));
        String other = PERSON.replace("张-三", "李-四");
        assertFalse(body.equals(luck(5010, "{\"pepInfo\":" + other + ",\"dateInfo\":" + DATE + "}")));
    }

    @Test
    public void dayTitleParsesAsTitleExpAndListsHaveTheLengthsTheAppReads() throws Exception {
        LuckResult title = JsonUtils.fromJson(LuckResult.class,
                luck(5022, "{\"pepInfo\":" + PERSON + ",\"dateInfo\":" + DATE + "}"));
        TITLE_EXP exp = title.parse(TITLE_EXP.class);
        assertNotNull(exp);
        assertEquals(4, exp.sTitle.length());
        assertTrue(exp.sExplain.contains("2024年5月10日"));

        JSONObject month = response(luck(5011, "{\"pepInfo\":" + PERSON + ",\"dateInfo\":" + DATE + "}"));
        assertEquals(31, month.getJSONArray("vecChildJxValue").length());
        JSONObject day = response(luck(5012, "{\"pepInfo\":" + PERSON + ",\"dateInfo\":" + DATE + "}"));
        assertEquals(12, day.getJSONArray("vecChildJxValue").length());

        String week = "{\"pepInfo\":" + PERSON + ",\"sDate\":\"2024-05-10\"}";
        JSONArray days = response(luck(5027, week)).getJSONArray("vecJxValue");
        assertEquals(7, days.length());
        // PeopleScjx reads the branch of each day as sTgDz.substring(1).
        assertEquals(2, days.getJSONObject(0).getString("sTgDz").length());
        assertEquals(12, response(luck(9006, week)).getJSONArray("vecScJx").length());

        JSONObject career = response(luck(5019, "{\"pepInfo\":" + PERSON + ",\"dateInfo\":" + DATE + "}"));
        // The demo person's bazi, 庚辰 甲申 丙寅 甲午: the four stems, then the four branches.
        assertEquals(new JSONArray("[\"庚\",\"甲\",\"丙\",\"甲\",\"辰\",\"申\",\"寅\",\"午\"]").toString(),
                career.getJSONArray("vecSiZhu").toString());
        assertEquals(5, career.getJSONArray("vecShiShenPower").length());

        JSONObject love = response(luck(5013, PERSON));
        assertEquals(4, love.getJSONArray("vecXingYunTaoHua").length());
        assertEquals(4, love.getJSONArray("vecZhu").length());

        // An unknown function is an error the app's LuckResult.parse turns into an ApiException.
        assertFalse(JsonUtils.fromJson(LuckResult.class, luck(9999, "{}")).isSuccess());
    }

    @Test
    public void purchasesAnswerUnpaidUnlessBought() throws Exception {
        String check = "{\"userid\":\"10000001\",\"ruleid\":45010,\"custominfo\":\"男|2024\",\"chkcode\":\"x\"}";
        PaymentDetail detail = JsonUtils.fromJson(PaymentDetail.class, post("/astro/findisbuy?sid=s", check).body);
        assertFalse(detail.isSuccess());
        assertTrue(Integer.parseInt(detail.getPrice()) > 0);
        assertEquals("流年运势", detail.getSubject());
        UnlockResult lock = JsonUtils.fromJson(UnlockResult.class,
                post("/astro/findisshare?sid=s", "{\"userid\":\"10000001\",\"ruleid\":\"30001\"}").body);
        assertFalse(lock.isUnLock());
        String order = "{\"userid\":\"10000001\",\"ruleid\":45010,\"custominfo\":\"男|2024\",\"paytype\":1,\"moneytype\":1}";
        OrderInfo orderInfo = JsonUtils.fromJson(OrderInfo.class, post("/astro/walletorder?sid=s", order).body);
        assertTrue(orderInfo.isSuccess());
        assertTrue(orderInfo.getOrderId().length() > 0);
        assertFalse(new JSONObject(JsonUtils.toJson(orderInfo.getPayParam())).getBoolean("exempt"));

        server.setBought(true);
        assertTrue(JsonUtils.fromJson(PaymentDetail.class, post("/astro/findisbuy?sid=s", check).body).isSuccess());
        assertTrue(JsonUtils.fromJson(UnlockResult.class,
                post("/astro/findisshare?sid=s", "{\"userid\":\"10000001\",\"ruleid\":\"30001\"}").body).isUnLock());

        // Signing in twice on one day: the second answer is "already signed".
        assertTrue(JsonUtils.fromJson(SignInResult.class, post("/astro/signin", "{\"userid\":\"7\"}").body).isSuccess());
        assertTrue(JsonUtils.fromJson(SignInResult.class, post("/astro/signin", "{\"userid\":\"7\"}").body)
                .isAlreadySigned());
    }

    @Test
    public void signInPageRedirectsWithTheCodeAndTheCodeLogsIn() throws Exception {
        String authorize = "/Oauth2/Authorize?response_type=code&client_id=YOUR_CLIENT_ID"
                + "&redirect_uri=https%3a%2f%2fsmapi.auth.example%2fsmaccess&EnforceRedirect=0";
        Reply page = get(authorize);
        assertEquals(200, page.status);
        assertTrue(page.body.contains("id=\"txtUserName\""));
        assertTrue(page.body.contains("id=\"txtPassword\""));
        assertTrue(page.body.contains("method=\"get\""));
        assertTrue(page.body.contains("action=\"/Oauth2/Authorize\""));
        assertTrue(page.body.contains("name=\"client_id\" value=\"YOUR_CLIENT_ID\""));

        Reply submitted = get(authorize + "&txtUserName=" + URLEncoder.encode("张三", "UTF-8") + "&txtPassword=pw");
        assertEquals(302, submitted.status);
        String prefix = "https://smapi.auth.example/smaccess?code=";
        assertTrue(submitted.location, submitted.location.startsWith(prefix));
        String code = submitted.location.substring(prefix.length());
        assertEquals("张三", new String(Base64.getUrlDecoder().decode(code), StandardCharsets.UTF_8));
        assertEquals(200, get("/smaccess?code=" + code).status);

        LoginUCResult login = JsonUtils.fromJson(LoginUCResult.class,
                post("/astro/loginsmuc", "{\"code\":\"" + code + "\",\"productid\":\"p\"}").body);
        assertTrue(login.isSuccess());
        assertEquals("张三", login.getUserName());
        assertTrue(login.getUserId().length() > 0);
        assertTrue(login.getUcToken().length() > 0);
        // The open token logs the same user in again.
        LoginUCResult again = JsonUtils.fromJson(LoginUCResult.class, post("/astro/logintoken",
                "{\"userid\":\"" + login.getUserId() + "\",\"opentoken\":\"" + login.getOpenToken() + "\"}").body);
        assertTrue(again.isSuccess());
        assertEquals(login.getUcToken(), again.getUcToken());

        StbInfo stb = JsonUtils.fromJson(StbInfo.class,
                post("/astro/userinit?sid=" + login.getUcToken(), "{\"userid\":\"" + login.getUserId() + "\"}").body);
        assertEquals("pep_" + login.getUserId(), stb.getStbName());
        assertTrue(stb.getSysDate().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

        assertFalse(JsonUtils.fromJson(LoginUCResult.class, post("/astro/loginsmuc", "{\"code\":\"\"}").body)
                .isSuccess());
    }

    @Test
    public void versionInfoNamesADownloadThatIsServed() throws Exception {
        VersionInfo wrapper = JsonUtils.fromJson(VersionInfo.class, post("/astro/getverinfo", "{\"iSoftware\":\"7\"}").body);
        List<VersionInfo> versions = JsonUtils.fromJsonList(VersionInfo.class, wrapper.getSource());
        assertEquals(1, versions.size());
        VersionInfo version = versions.get(0);
        assertEquals(1, version.getServerVersion());
        assertFalse(version.isForceUpdate());
        String download = version.getDownloadUrl();
        assertTrue(download, download.startsWith(server.baseUrl() + "/astro/download/"));
        Reply apk = get(download.substring(server.baseUrl().length()));
        assertEquals(200, apk.status);
        assertArrayEquals(new byte[]{'P', 'K'}, new byte[]{apk.bytes[0], apk.bytes[1]});
    }

    @Test
    public void otherServicesAnswerInTheirShapes() throws Exception {
        // Names the app's tables can't hold get the bare error code NameRelative reads.
        assertEquals("-2", post("/astro/nameluck", "{\"pepname\":{\"sFamilyName\":\"Smith\",\"sSecondName\":\"三\"}}").body);
        JSONArray luck = new JSONArray(post("/astro/nameluck",
                "{\"pepname\":{\"sFamilyName\":\"张\",\"sSecondName\":\"三\"},\"sex\":\"男\"}").body);
        assertEquals(1, luck.length());
        assertTrue(luck.getJSONObject(0).getString("sXgResult").contains("张三"));

        JSONObject hours = new JSONObject(post("/astro/hourjx", "{\"ddate\":{\"year\":\"2024\",\"month\":\"5\",\"day\":\"10\"}}").body);
        assertEquals(12, hours.getJSONArray("arrHourJx").length());
        JSONObject day = new JSONObject(post("/astro/daybook", "{\"ddate\":{\"year\":\"2024\",\"month\":\"5\",\"day\":\"10\"}}").body);
        assertTrue(day.getString("strGzDay").length() > 0);
        assertEquals(hours.getJSONArray("arrHourJx").toString(), day.getJSONArray("arrayScJX").toString());

        // The crash upload is acknowledged with the ids of the reports it carried.
        ByteArrayOutputStream deflated = new ByteArrayOutputStream();
        try (DeflaterOutputStream out = new DeflaterOutputStream(deflated)) {
            out.write("[{\"id\":1,\"crash_type\":\"E\"},{\"id\":2}]".getBytes(StandardCharsets.ISO_8859_1));
        }
        assertEquals("[1,2]", post("/CrashCollection/collect", deflated.toByteArray()).body);

        // The short link: a token, then long2short, then the link leads to the long address.
        String token = new JSONObject(post("/wxfunction", "{\"url\":\"http://a.example/x\"}").body).getString("access_token");
        ShortUrlResult shortUrl = JsonUtils.fromJson(ShortUrlResult.class, post("/cgi-bin/shorturl?access_token=" + token,
                "{\"action\":\"long2short\",\"long_url\":\"http://a.example/x\"}").body);
        assertTrue(shortUrl.isSuccess());
        Reply followed = get(shortUrl.getShortUrl().substring(server.baseUrl().length()));
        assertEquals(302, followed.status);
        assertEquals("http://a.example/x", followed.location);

        Reply unknown = post("/astro/nosuchendpoint", "{}");
        assertEquals(404, unknown.status);
        assertEquals(404, new JSONObject(unknown.body).getInt("errcode"));
    }

    @Test
    public void ensureStartedStartsOneOnTheConfiguredPortOnlyWhenNothingListensThere() throws Exception {
        String previous = System.getProperty("astro.server");
        try {
            System.setProperty("astro.server", server.baseUrl());
            assertEquals(null, AstroServer.ensureStarted());

            int free;
            try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
                free = socket.getLocalPort();
            }
            System.setProperty("astro.server", "http://127.0.0.1:" + free + "/");
            AstroServer started = AstroServer.ensureStarted();
            try {
                assertNotNull(started);
                assertEquals(free, started.port());
                assertTrue(started == AstroServer.ensureStarted());
                assertEquals(404, new JSONObject(new String(readAll(new URL(started.baseUrl() + "/astro/x")),
                        StandardCharsets.UTF_8)).getInt("errcode"));
            } finally {
                started.stop();
            }
        } finally {
            if (previous == null) {
                System.clearProperty("astro.server");
            } else {
                System.setProperty("astro.server", previous);
            }
        }
    }

    // ---- helpers ----

    private static byte[] readAll(URL url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream()
                : connection.getErrorStream()) {
            return in.readAllBytes();
        }
    }

    private String luck(int funcId, String input) throws Exception {
        return post("/astro/getluck?sid=s", new JSONObject().put("funcid", funcId).put("jsonparam", input).toString()).body;
    }

    private static JSONObject response(String luckAnswer) throws Exception {
        JSONObject answer = new JSONObject(luckAnswer);
        assertEquals(200, answer.getInt("errcode"));
        return answer.getJSONObject("response");
    }

    private Reply post(String path, String json) throws Exception {
        return post(path, json.getBytes(StandardCharsets.UTF_8));
    }

    private Reply post(String path, byte[] body) throws Exception {
        HttpURLConnection connection = open(path);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body);
        }
        return new Reply(connection);
    }

    private Reply get(String path) throws Exception {
        return new Reply(open(path));
    }

    private HttpURLConnection open(String path) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        connection.setInstanceFollowRedirects(false);
        return connection;
    }

    private static final class Reply {
        final int status;
        final String location;
        final byte[] bytes;
        final String body;

        Reply(HttpURLConnection connection) throws Exception {
            status = connection.getResponseCode();
            location = connection.getHeaderField("Location");
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    stream.transferTo(out);
                }
            }
            bytes = out.toByteArray();
            body = new String(bytes, StandardCharsets.UTF_8);
            connection.disconnect();
        }
    }
}
