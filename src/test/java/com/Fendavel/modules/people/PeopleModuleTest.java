package com.Fendavel.modules.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.Fendavel.Entity.ApiUrls;
import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.account.UserSession;
import com.Fendavel.cache.ModuleCache;
import com.Fendavel.component.ComponentConfig;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.modules.account.AccountModule;
import com.Fendavel.modules.account.AccountModuleImpl;
import com.Fendavel.modules.config.ConfigModule;
import com.Fendavel.modules.language.LanguageModule;
import com.Fendavel.modules.pay.PayModule;
import com.Fendavel.persistent.db.CommonDb;
import com.Fendavel.persistent.db.DbModule;
import com.Fendavel.persistent.db.LastLoginStore;
import com.Fendavel.persistent.db.UserDataDb;
import com.Fendavel.persistent.http.HttpModule;
import com.Fendavel.util2.PreferenceStore;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The people module as the app uses it (ModuleProvider.getPeopleInfoModule(): add, del, the host
 * first and the demo user last, read back from the user database by a fresh module), and the
 * account module's token login (((AccountModuleImpl) ModuleProvider.getAccountModule())
 * .loginByToken(), as AstroComponent and TokenRefreshManager call it) against a local HTTP server.
 */
@RunWith(RobolectricTestRunner.class)
public class PeopleModuleTest {

    /** Every module these paths build; ModuleCache keeps them for the whole process. */
    private static final List<Class<? extends com.Fendavel.modules.Module>> MODULES = Arrays.asList(
            PeopleInfoModule.class, AccountModule.class, ConfigModule.class, LanguageModule.class,
            PayModule.class, DbModule.class, HttpModule.class);

    private Application app;
    private String savedHostUrl;
    private HttpServer server;

    /** Paths and bodies of the requests the server got, in order. */
    private final List<String[]> requests = Collections.synchronizedList(new ArrayList<String[]>());

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The app keeps its context, preferences, databases and modules in statics, while every
        // Robolectric test gets a new Application and data directory: start them all afresh.
        setStatic(ComponentConfig.class, "appContext", null);
        ComponentConfig.init(app, true);
        setStatic(PreferenceStore.class, "instance", null);
        setStatic(CommonDb.class, "instance", null);
        setStatic(UserDataDb.class, "instance", null);
        setStatic(UserDataDb.class, "uid", null);
        for (Class<? extends com.Fendavel.modules.Module> module : MODULES) {
            ModuleCache.removeModule(module);
        }
        savedHostUrl = ApiUrls.hostUrl;
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
        ApiUrls.hostUrl = savedHostUrl;
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    private static PeopleInfo person(String name, boolean isHost) {
        PeopleInfo info = new PeopleInfo();
        info.setPersonName(name);
        info.setSex("男");
        info.setYear(1990);
        info.setMonth(3);
        info.setDay(14);
        info.setIsHost(isHost);
        return info;
    }

    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void peopleAreAddedAndDeletedWithTheHostFirstAndTheDemoUserLast() {
        PeopleInfoModule people = ModuleProvider.getPeopleInfoModule();
        PeopleInfo demo = PeopleInfo.getDemoUser();

        // A tourist with nobody stored sees only the demo user, and there is no host.
        assertEquals(Collections.singletonList(demo), people.getPeopleList());
        assertNull(people.getHost());

        PeopleInfo friend = person("李-四", false);
        assertTrue(people.add(friend));
        assertEquals(Arrays.asList(friend, demo), people.getPeopleList());
        assertEquals(friend, people.getCurrent());

        // A host goes in front of everyone added before.
        PeopleInfo host = person("王-五", true);
        assertTrue(people.add(host));
        assertEquals(Arrays.asList(host, friend, demo), people.getPeopleList());
        assertSame(host, people.getHost());
        assertEquals(host, people.getCurrent());

        // Anyone else goes just before the demo user.
        PeopleInfo cousin = person("赵-六", false);
        assertTrue(people.add(cousin));
        assertEquals(Arrays.asList(host, friend, cousin, demo), people.getPeopleList());

        assertTrue(people.del(friend));
        assertEquals(Arrays.asList(host, cousin, demo), people.getPeopleList());
        assertEquals(cousin, people.getCurrent());

        // Deleting the host makes the first one left the host.
        assertTrue(people.del(host));
        assertEquals(Arrays.asList(cousin, demo), people.getPeopleList());
        assertEquals(cousin, people.getHost());

        // A module built afresh (the next start) reads the same people from the user database.
        ModuleCache.removeModule(PeopleInfoModule.class);
        PeopleInfoModule reloaded = ModuleProvider.getPeopleInfoModule();
        List<PeopleInfo> again = reloaded.getPeopleList();
        assertEquals(Arrays.asList(cousin, demo), again);
        assertTrue(again.get(0).isHost());
        assertEquals("赵-六", again.get(0).getPersonName());
        assertEquals(cousin, reloaded.getCurrent());
    }

    @Test
    public void aDeletedSynchronizedHostDoesNotComeBack() {
        PeopleInfoModule people = ModuleProvider.getPeopleInfoModule();
        PeopleInfo demo = PeopleInfo.getDemoUser();
        people.getPeopleList();

        PeopleInfo host = person("王-五", true);
        assertTrue(people.add(host));
        PeopleInfo friend = person("李-四", false);
        assertTrue(people.add(friend));
        // The host was uploaded by an earlier sync, which marks it synchronized in the user
        // database.
        host.setSynchronize(true);
        assertTrue(com.Fendavel.persistent.ModuleProvider.getDbModule().getUserDb().saveOrUpdate(host));

        // A synchronized person is kept as a row flagged DEL for the next upload.
        assertTrue(people.del(host));
        assertEquals(Arrays.asList(friend, demo), people.getPeopleList());
        assertEquals(friend, people.getHost());
        PeopleInfo deletedRow = null;
        for (PeopleInfo row : com.Fendavel.persistent.ModuleProvider.getDbModule().getUserDb()
                .getAllData(PeopleInfo.class)) {
            if (row.equals(host)) {
                deletedRow = row;
            }
        }
        assertNotNull(deletedRow);
        assertEquals(PeopleChangeType.DEL.getValue(), deletedRow.getDelFlag());

        // On the next start the deleted host stays deleted and the new host keeps its place.
        ModuleCache.removeModule(PeopleInfoModule.class);
        PeopleInfoModule reloaded = ModuleProvider.getPeopleInfoModule();
        assertEquals(Arrays.asList(friend, demo), reloaded.getPeopleList());
        assertEquals(friend, reloaded.getHost());
    }

    @Test
    public void aFailedTokenLoginDoesNotBlockTheNextOne() throws Exception {
        // logintoken answers a rejection first, then a login; anything else (the balance refresh
        // after a login) is not found.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", exchange -> {
            byte[] body;
            try (InputStream in = exchange.getRequestBody()) {
                body = in.readAllBytes();
            }
            String path = exchange.getRequestURI().getPath();
            requests.add(new String[]{path, new String(body, StandardCharsets.UTF_8)});
            String answer;
            int status = 200;
            if ("/logintoken".equals(path)) {
                answer = tokenRequests() == 1
                        ? "{\"errcode\":401,\"errdesc\":\"token expired\"}"
                        : "{\"errcode\":200,\"errdesc\":\"\",\"userid\":\"u1001\",\"openid\":\"op-1\","
                        + "\"uctoken\":\"uc-new\",\"opentoken\":\"tok-new\",\"username\":\"张三\"}";
            } else {
                status = 404;
                answer = "{\"errcode\":404,\"errdesc\":\"not found\"}";
            }
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        ApiUrls.hostUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";

        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED));

        // A user who logged in before: the account module starts from the stored session.
        UserSession stored = new UserSession();
        stored.setUid("u1001");
        stored.setOpenId("op-1");
        stored.setOpenToken("tok-old");
        LastLoginStore.saveLastLogin(stored);

        AccountModuleImpl account = (AccountModuleImpl) ModuleProvider.getAccountModule();
        assertTrue(account.isLogined());
        final List<UserSession> logins = Collections.synchronizedList(new ArrayList<UserSession>());
        account.getLoginObservable().subscribe(logins::add);

        account.loginByToken();
        waitUntil(() -> tokenRequests() == 1);
        assertEquals(1, tokenRequests());
        JSONObject first = new JSONObject(tokenBodies().get(0));
        assertEquals("u1001", first.getString("userid"));
        assertEquals("tok-old", first.getString("opentoken"));
        assertTrue(first.getString("chkcode").length() > 0);

        // Called again later, as the app does: once the rejection has come back, the next call
        // sends a new request.
        for (int i = 0; i < 500 && tokenRequests() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(logins.isEmpty());
            account.loginByToken();
            Thread.sleep(10);
        }
        assertEquals(2, tokenRequests());
        assertEquals("tok-old", new JSONObject(tokenBodies().get(1)).getString("opentoken"));

        waitUntil(() -> !logins.isEmpty());
        assertEquals(1, logins.size());
        UserSession session = account.getCurrentLogin();
        assertSame(session, logins.get(0));
        assertEquals("u1001", session.getUid());
        assertEquals("op-1", session.getOpenId());
        assertEquals("tok-new", session.getOpenToken());
        assertEquals("uc-new", session.getSid());
        assertEquals("张三", session.getUserName());
        assertEquals("tok-new", LastLoginStore.getLastLogin().getOpenToken());
    }

    private int tokenRequests() {
        return tokenBodies().size();
    }

    private List<String> tokenBodies() {
        List<String> bodies = new ArrayList<>();
        synchronized (requests) {
            for (String[] request : requests) {
                if ("/logintoken".equals(request[0])) {
                    bodies.add(request[1]);
                }
            }
        }
        return bodies;
    }
}
