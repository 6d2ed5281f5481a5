package com.Fendavel.CrashCollection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.Fendavel.AppTestSupport;
import com.Fendavel.Entity.AppConfig;
import com.nd.crashcollection.lib.CrashDatabase;
import com.nd.crashcollection.lib.CrashHandler;
import com.nd.crashcollection.lib.CrashInfo;
import com.nd.crashcollection.lib.UploadCrashInfoService;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.InflaterInputStream;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

/**
 * The app's crash collection: CrashCollection installs the crash handler, an uncaught exception is
 * stored in the crash database, and UploadCrashInfoService sends it to the configured server and
 * deletes it once the server acknowledges its id.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CrashCollection.class)
public class CrashCollectionTest {

    /** The JVM's default handler before any application of this class was created. */
    private static Thread.UncaughtExceptionHandler jvmHandler;

    private AppTestSupport.TestServer server;
    /** What the server answers; set by the test once it knows the stored crash's id. */
    private volatile String answer = "[]";

    @BeforeClass
    public static void keepJvmHandler() {
        jvmHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @AfterClass
    public static void restoreJvmHandler() {
        Thread.setDefaultUncaughtExceptionHandler(jvmHandler);
    }

    @Before
    public void setUp() throws Exception {
        // the server the crash reports go to (astro.server names it)
        server = AppTestSupport.server().answer("/CrashCollection/collect", request -> answer).asAstroServer().start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void crashIsStoredThenUploadedAndDeletedOnceAcknowledged() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof CrashCollection);
        // CrashCollection.onCreate installed the crash handler.
        CrashHandler handler = CrashHandler.getInstance();
        assertSame(handler, Thread.getDefaultUncaughtExceptionHandler());

        // The handler passes every crash on to the handler it replaced, which on Android ends the
        // process: put a harmless one before it and install the crash handler over it again.
        List<Throwable> passedOn = new CopyOnWriteArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> passedOn.add(ex));
        handler.init(app);
        assertSame(handler, Thread.getDefaultUncaughtExceptionHandler());
        shadowOf(app).clearStartedServices();

        Throwable crash = new IllegalStateException("test crash in the almanac page");
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);

        assertEquals(1, passedOn.size());
        assertSame(crash, passedOn.get(0));

        // The crash is in the database, with its row id.
        CrashDatabase database = new CrashDatabase(app);
        database.open();
        List<CrashInfo> stored = database.queryCrashes(5);
        assertEquals(1, stored.size());
        CrashInfo info = stored.get(0);
        assertTrue(info.getId() > 0);
        assertEquals(IllegalStateException.class.getName(), info.getCrashType());
        assertTrue(info.getCrashInfo().contains("Thread: " + Thread.currentThread().getName()));
        assertTrue(info.getCrashInfo().contains("test crash in the almanac page"));
        assertEquals(32, info.getCrashStackMd5().length());
        assertTrue(info.getCrashTime() > 0);

        // The handler asked for the upload service.
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        assertEquals(new ComponentName(app, UploadCrashInfoService.class), started.getComponent());

        // A connected wifi network, so the service sends.
        AppTestSupport.connectWifi();

        answer = "[" + info.getId() + "]";
        ServiceController<UploadCrashInfoService> controller =
                Robolectric.buildService(UploadCrashInfoService.class, started).create();
        // onHandleIntent is protected; it is called directly so the upload runs on this thread.
        Method onHandleIntent = UploadCrashInfoService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        onHandleIntent.setAccessible(true);
        onHandleIntent.invoke(controller.get(), started);
        controller.destroy();

        // One report, sent to the configured server under the path of the app's crash URL.
        List<AppTestSupport.TestServer.Request> requests = server.requests();
        assertEquals(1, requests.size());
        assertEquals("POST", requests.get(0).method);
        assertEquals("/CrashCollection/collect", requests.get(0).path);
        JSONArray reports = new JSONArray(inflate(requests.get(0).body));
        assertEquals(1, reports.length());
        JSONObject report = reports.getJSONObject(0);
        assertEquals(AppConfig.getAppId(), report.getInt("app_code"));
        assertEquals(IllegalStateException.class.getName(), report.getString("crash_type"));
        assertTrue(report.getString("crash_info").contains("test crash in the almanac page"));
        assertEquals(info.getCrashStackMd5(), report.getString("crash_stack_md5"));
        assertEquals(info.getCrashTime(), report.getLong("crash_time"));
        assertTrue(report.getString("imei").length() > 0);

        // The acknowledged crash is gone.
        assertEquals(0, database.queryCrashes(5).size());
        database.close();
    }

    private static String inflate(byte[] compressed) throws Exception {
        try (InputStream in = new InflaterInputStream(new ByteArrayInputStream(compressed))) {
            return new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        }
    }
}
