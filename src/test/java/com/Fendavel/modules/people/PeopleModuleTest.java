package com.Fendavel.modules.people;

import static com.Fendavel.AppTestSupport.connectWifi;
import static com.Fendavel.AppTestSupport.idle;
import static com.Fendavel.AppTestSupport.person;
import static com.Fendavel.AppTestSupport.resetApp;
import static com.Fendavel.AppTestSupport.storeLogin;
import static com.Fendavel.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.Fendavel.AppTestSupport;
import com.Fendavel.Entity.ApiUrls;
import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.account.UserSession;
import com.Fendavel.cache.ModuleCache;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.modules.account.AccountModuleImpl;
import com.Fendavel.persistent.db.LastLoginStore;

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

/**
 * The people module as the app uses it (ModuleProvider.getPeopleInfoModule(): add, del, the host
 * first and the demo user last, read back from the user database by a fresh module), and the
 * account module's token login (((AccountModuleImpl) ModuleProvider.getAccountModule())
 * .loginByToken(), as AstroComponent and TokenRefreshManager call it) against a local HTTP server.
 */
@RunWith(RobolectricTestRunner.class)
public class PeopleModuleTest {

    private AppTestSupport.TestServer server;

    @Before
    public void setUp() {
        resetApp();
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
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
        server = AppTestSupport.server()
                .answer("/logintoken", request -> tokenRequests() == 1
                        ? "{\"errcode\":401,\"errdesc\":\"token expired\"}"
                        : "{\"errcode\":200,\"errdesc\":\"\",\"userid\":\"u1001\",\"openid\":\"op-1\","
                        + "\"uctoken\":\"uc-new\",\"opentoken\":\"tok-new\",\"username\":\"张三\"}")
                .start();
        ApiUrls.hostUrl = server.url("/");
        connectWifi();

        // A user who logged in before: the account module starts from the stored session.
        storeLogin(null, "tok-old");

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
            idle();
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
        for (AppTestSupport.TestServer.Request request : server.requestsTo("/logintoken")) {
            bodies.add(request.text());
        }
        return bodies;
    }
}
