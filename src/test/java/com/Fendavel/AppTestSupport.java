package com.Fendavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.Fendavel.Entity.ApiUrls;
import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.UI.R;
import com.Fendavel.Widget.TokenRefreshManager;
import com.Fendavel.Widget.WidgetConfigManager;
import com.Fendavel.account.UserSession;
import com.Fendavel.cache.DbManager;
import com.Fendavel.cache.DbProvider;
import com.Fendavel.cache.ModuleCache;
import com.Fendavel.component.ComponentConfig;
import com.Fendavel.modules.Module;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.modules.account.AccountModule;
import com.Fendavel.modules.config.ConfigModule;
import com.Fendavel.modules.data.DataModule;
import com.Fendavel.modules.language.LanguageModule;
import com.Fendavel.modules.notify.NotifyModule;
import com.Fendavel.modules.pay.PayModule;
import com.Fendavel.modules.people.PeopleInfoModule;
import com.Fendavel.modules.statistics.StatisticsModule;
import com.Fendavel.modules.suggest.SuggestConfig;
import com.Fendavel.modules.suggest.SuggestModule;
import com.Fendavel.persistent.db.CommonDb;
import com.Fendavel.persistent.db.DbModule;
import com.Fendavel.persistent.db.LastLoginStore;
import com.Fendavel.persistent.db.UserDataDb;
import com.Fendavel.persistent.http.HttpModule;
import com.Fendavel.util2.PreferenceStore;
import com.TortaRex.manager.CalendarManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import kankan.wheel.widget.WheelView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * What the app's tests share: a fresh start of the app's statics for each test's Application, a
 * connected wifi, the main looper, reading and tapping the screens, a signed-in user and a person,
 * and a local HTTP server that logs what it is asked ({@link #server()}).
 */
public final class AppTestSupport {

    /** Every module the app builds; ModuleCache keeps them for the whole process. */
    private static final List<Class<? extends Module>> MODULES = Arrays.asList(
            PeopleInfoModule.class, AccountModule.class, ConfigModule.class, LanguageModule.class,
            PayModule.class, DbModule.class, HttpModule.class, DataModule.class, SuggestModule.class,
            StatisticsModule.class, NotifyModule.class);

    /** The billing's answer to /findisbuy for the career reading (事业分析): not bought, 6.00 (12.00 before). */
    public static final String CAREER_NOT_BOUGHT = "{\"errcode\":201,\"errdesc\":\"未购买\",\"price\":\"6.00\","
            + "\"sourprice\":\"12.00\",\"rulename\":\"事业分析\"}";

    private AppTestSupport() {
    }

    /** {@link #resetApp(boolean)} as a test: the host's events are not registered. */
    public static Application resetApp() {
        return resetApp(true);
    }

    /**
     * The app keeps its context, preferences, databases, modules and managers in statics, and the
     * host keeps the app's component, while every Robolectric test gets a new Application and data
     * directory: starts them all afresh for this test's application. With isTest false the
     * component is set up as the host does it, so its events (the payment result) are registered.
     * The server URLs come from astro.server.
     */
    public static Application resetApp(boolean isTest) {
        Application app = RuntimeEnvironment.getApplication();
        setStatic(ComponentConfig.class, "appContext", null);
        ComponentConfig.init(app, isTest);
        setStatic(PreferenceStore.class, "instance", null);
        setStatic(CommonDb.class, "instance", null);
        setStatic(UserDataDb.class, "instance", null);
        setStatic(UserDataDb.class, "uid", null);
        setStatic(DbManager.class, "instance", null);
        setStatic(CalendarManager.class, "instance", null);
        setStatic(WidgetConfigManager.class, "instance", null);
        setStatic(TokenRefreshManager.class, "instance", null);
        ((Map<?, ?>) field(DbProvider.class, null, "instances")).clear();
        // the host's component instances: a new AstroComponent starts as on a first visit
        ((Map<?, ?>) field(AppFactory.instance(), "mComponents")).clear();
        for (Class<? extends Module> module : MODULES) {
            ModuleCache.removeModule(module);
        }
        return app;
    }

    /** A connected wifi network, the active one. */
    public static void connectWifi() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication()
                .getSystemService(ConnectivityManager.class);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(connectivity).setActiveNetworkInfo(wifi);
    }

    /**
     * A user who signed in in an earlier session (user u1001, open id op-1), as LastLoginStore
     * keeps it; the account module built next starts from it.
     */
    public static UserSession storeLogin(String userName, String openToken) {
        UserSession stored = new UserSession();
        stored.setUid("u1001");
        stored.setUserName(userName);
        stored.setOpenId("op-1");
        stored.setOpenToken(openToken);
        LastLoginStore.saveLastLogin(stored);
        return stored;
    }

    /**
     * Sets the app's clock: the current session's server time, as userinit hands it over
     * (UserSession.setLoginTime). "Today" (DateInfo.getToday) and the cache's dates follow it.
     */
    public static void setServerTime(long millis) {
        ModuleProvider.getAccountModule().getCurrentLogin().setLoginTime(
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(millis)));
    }

    /** A man born 1990-03-14 at noon (午时). */
    public static PeopleInfo person(String name, boolean isHost) {
        PeopleInfo info = new PeopleInfo();
        info.setPersonName(name);
        info.setSex("男");
        info.setYear(1990);
        info.setMonth(3);
        info.setDay(14);
        info.setHour(12);
        info.setLlHour("午");
        info.setIsHost(isHost);
        return info;
    }

    // ---- the main looper ----

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The app works on background threads and shows the result on the main one: runs the main
     * looper until the condition holds, for 10 seconds at most.
     */
    public static void waitUntil(BooleanSupplier condition) {
        try {
            for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
                idle();
                Thread.sleep(10);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new AssertionError(e);
        }
        idle();
    }

    // ---- screens ----

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The first view of the type in the tree under root (root itself included), or null. */
    public static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                V found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the screen the given activity started last, checked to be of the given class. */
    public static <T extends Activity> T openStarted(Activity from, Class<T> screen) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", started);
        return open(screen, started);
    }

    /** Opens the screen an intent starts, checked to be of the given class. */
    public static <T extends Activity> T open(Class<T> screen, Intent started) {
        assertEquals(screen.getName(), started.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, started).setup().get();
        idle();
        return activity;
    }

    /** Clicks the group screen's tile of the given type (in its grid) and returns the intent the click started. */
    public static Intent clickTile(Activity group, Class<? extends View> tile) {
        ListAdapter tiles = ((GridView) group.findViewById(R.id.gv_function_container)).getAdapter();
        View found = null;
        for (int i = 0; i < tiles.getCount() && found == null; i++) {
            if (tile.isInstance(tiles.getItem(i))) {
                found = (View) tiles.getItem(i);
            }
        }
        assertNotNull("no " + tile.getSimpleName() + " in the group", found);
        found.performClick();
        Intent started = shadowOf(group).getNextStartedActivity();
        assertNotNull(tile.getSimpleName() + " started nothing", started);
        return started;
    }

    /** Opens the group screen, clicks its tile of the given type and opens the screen the click started. */
    public static <T extends Activity> T openFromTile(Class<? extends Activity> group, Class<? extends View> tile,
            Class<T> screen) {
        Activity groupScreen = Robolectric.buildActivity(group).setup().get();
        idle();
        return open(screen, clickTile(groupScreen, tile));
    }

    /** Taps a date field, turns the wheels of the date picker it shows to the date (years from 1901) and taps OK. */
    public static void pickDate(View field, int year, int month, int day) {
        field.performClick();
        idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertNotNull("no date picker", picker);
        ((WheelView) picker.findViewById(R.id.wheel_year)).setCurrentItem(year - 1901);
        ((WheelView) picker.findViewById(R.id.wheel_month)).setCurrentItem(month - 1);
        ((WheelView) picker.findViewById(R.id.wheel_day)).setCurrentItem(day - 1);
        picker.findViewById(R.id.btOK).performClick();
        idle();
    }

    /**
     * Taps an hour field, then a row (0 子时 to 11 亥时) of the hour list it shows, laid out tall
     * enough for all twelve.
     */
    public static void pickHour(View field, int hour) {
        field.performClick();
        idle();
        RecyclerView hours = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_list);
        hours.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        hours.layout(0, 0, 480, 2400);
        hours.findViewHolderForAdapterPosition(hour).itemView.performClick();
        idle();
    }

    // ---- reflection ----

    /** The value of a field of the object (declared in its class or a superclass). */
    public static Object field(Object target, String name) {
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (field.getName().equals(name)) {
                    return field(type, target, name);
                }
            }
        }
        throw new AssertionError("no field " + name + " in " + target.getClass());
    }

    /** The value of the field of the type; target null for a static field. */
    private static Object field(Class<?> type, Object target, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void setStatic(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    // ---- a local server ----

    /** A local server to set up with its answers, then {@link TestServer#start()}. */
    public static TestServer server() {
        return new TestServer();
    }

    /**
     * An HTTP server on 127.0.0.1 that logs every request, then answers it by the ending of its
     * path with the JSON text given for it (the first ending that matches), and anything else with
     * 404. The test points the app at it (ApiUrls.hostUrl = url("/")), or, with
     * {@link #asAstroServer()}, the one setting (astro.server) names it, so that every address the
     * app builds from that setting, and every named host the host's interceptor routes, comes to
     * it. Stopped, it puts astro.server, ApiUrls.hostUrl and SuggestConfig.baseUrl back as they
     * were.
     */
    public static final class TestServer {

        /** One request the server got. */
        public static final class Request {
            public final String method;
            public final String path;
            public final String query;
            public final byte[] body;

            Request(HttpExchange exchange, byte[] body) {
                method = exchange.getRequestMethod();
                path = exchange.getRequestURI().getPath();
                query = exchange.getRequestURI().getQuery();
                this.body = body;
            }

            /** The body as UTF-8 text. */
            public String text() {
                return new String(body, StandardCharsets.UTF_8);
            }
        }

        private record Reply(int status, String json) {
        }

        private final Map<String, Function<Request, Reply>> answers = new LinkedHashMap<>();
        private final List<Request> requests = Collections.synchronizedList(new ArrayList<Request>());
        private HttpServer server;
        private boolean astroServer;
        private ServerSetting setting;

        private TestServer() {
        }

        public TestServer answer(String pathEnd, String json) {
            return answer(pathEnd, 200, json);
        }

        public TestServer answer(String pathEnd, int status, String json) {
            answers.put(pathEnd, request -> new Reply(status, json));
            return this;
        }

        /** Answers with the text the function makes of the request (the request is logged by then). */
        public TestServer answer(String pathEnd, Function<Request, String> json) {
            answers.put(pathEnd, request -> new Reply(200, json.apply(request)));
            return this;
        }

        /** Started, the one setting (astro.server) names this server. */
        public TestServer asAstroServer() {
            astroServer = true;
            return this;
        }

        public TestServer start() throws IOException {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
            server.createContext("/", this::handle);
            server.start();
            setting = ServerSetting.keep();
            if (astroServer) {
                System.setProperty("astro.server", url(""));
            }
            return this;
        }

        private void handle(HttpExchange exchange) throws IOException {
            byte[] body;
            try (InputStream in = exchange.getRequestBody()) {
                body = in.readAllBytes();
            }
            Request request = new Request(exchange, body);
            requests.add(request);
            Reply reply = new Reply(404, "{\"errcode\":404,\"errdesc\":\"not found\"}");
            for (Map.Entry<String, Function<Request, Reply>> answer : answers.entrySet()) {
                if (request.path.endsWith(answer.getKey())) {
                    reply = answer.getValue().apply(request);
                    break;
                }
            }
            byte[] bytes = reply.json().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(reply.status(), bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }

        /** The address of a path on this server, e.g. url("/") for its root. */
        public String url(String path) {
            return "http://127.0.0.1:" + server.getAddress().getPort() + path;
        }

        /** Every request so far, in order. */
        public List<Request> requests() {
            synchronized (requests) {
                return new ArrayList<>(requests);
            }
        }

        /** The paths of the requests so far, in order. */
        public List<String> paths() {
            List<String> paths = new ArrayList<>();
            for (Request request : requests()) {
                paths.add(request.path);
            }
            return paths;
        }

        /** The requests so far whose path ends so. */
        public List<Request> requestsTo(String pathEnd) {
            List<Request> found = new ArrayList<>();
            for (Request request : requests()) {
                if (request.path.endsWith(pathEnd)) {
                    found.add(request);
                }
            }
            return found;
        }

        public void stop() {
            server.stop(0);
            setting.restore();
        }
    }

    /**
     * The one setting (astro.server) and the server URLs the app keeps from it (ApiUrls.hostUrl,
     * SuggestConfig.baseUrl), kept to be put back after a test that changes them.
     */
    public static final class ServerSetting {
        private final String property = System.getProperty("astro.server");
        private final String hostUrl = ApiUrls.hostUrl;
        private final String adviceUrl = SuggestConfig.baseUrl;

        private ServerSetting() {
        }

        /** The values as they are now. */
        public static ServerSetting keep() {
            return new ServerSetting();
        }

        public void restore() {
            if (property == null) {
                System.clearProperty("astro.server");
            } else {
                System.setProperty("astro.server", property);
            }
            ApiUrls.hostUrl = hostUrl;
            SuggestConfig.baseUrl = adviceUrl;
        }
    }
}
