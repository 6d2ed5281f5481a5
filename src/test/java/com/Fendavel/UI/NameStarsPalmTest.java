package com.Fendavel.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.Fendavel.CustomClass.Item.NameGroupItem.ItemTestFunction;
import com.Fendavel.CustomClass.Item.PalmGroupItem.ItemPalmFunction;
import com.Fendavel.CustomClass.Item.StarsGroupItem.ItemLoveMatch;
import com.Fendavel.CustomClass.View.RegionView.EightMoundsView;
import com.Fendavel.CustomClass.View.RegionView.RegionView;
import com.Fendavel.CustomClass.View.RegionView.clickRegion.ClickRegion;
import com.Fendavel.Entity.ApiUrls;
import com.Fendavel.Entity.FateTextData;
import com.Fendavel.Entity.NameExplainInfo;
import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.UI.palm.PalmActivity;
import com.Fendavel.UI.palm.PalmFaceGroupActivity;
import com.Fendavel.UI.stars.StarsGroupView;
import com.Fendavel.UI.stars.lovematch.LoveMatch;
import com.Fendavel.UI.stars.lovematch.LoveMatchResult;
import com.Fendavel.cache.ModuleCache;
import com.Fendavel.component.ComponentConfig;
import com.Fendavel.core.json.JsonUtils;
import com.Fendavel.modules.account.AccountModule;
import com.Fendavel.modules.config.ConfigModule;
import com.Fendavel.modules.data.DataModule;
import com.Fendavel.modules.data.localRequest.SimpleDate;
import com.Fendavel.modules.language.LanguageModule;
import com.Fendavel.modules.pay.PayModule;
import com.Fendavel.modules.people.PeopleInfoModule;
import com.Fendavel.persistent.db.CommonDb;
import com.Fendavel.persistent.db.DbModule;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * The name, stars and palm groups: each job is started from its group tile the way a user starts
 * it, its input goes in and its result shows. Served answers come from a local HttpServer that
 * ApiUrls.hostUrl points at.
 */
@RunWith(RobolectricTestRunner.class)
public class NameStarsPalmTest {

    /** Every module these screens build; ModuleCache keeps them for the whole process. */
    private static final List<Class<? extends com.Fendavel.modules.Module>> MODULES = Arrays.asList(
            PeopleInfoModule.class, AccountModule.class, ConfigModule.class, LanguageModule.class,
            PayModule.class, DbModule.class, HttpModule.class, DataModule.class);

    private Application app;
    private String savedHostUrl;
    private HttpServer server;

    /** Paths of the requests the server got, in order. */
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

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

        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED));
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

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screens load on background threads and show the result on the main one. */
    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Serves the given answer (JSON text) for each path ending; anything else gets a 404. */
    private void serve(final Map<String, String> answers) throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                in.readAllBytes();
            }
            String path = exchange.getRequestURI().getPath();
            requests.add(path);
            String answer = null;
            for (Map.Entry<String, String> entry : answers.entrySet()) {
                if (path.endsWith(entry.getKey())) {
                    answer = entry.getValue();
                }
            }
            int status = 200;
            if (answer == null) {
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
    }

    /**
     * Opens the group screen, clicks the tile of the given type in its grid and returns the intent
     * the click started, checked to be for the given screen.
     */
    private Intent clickTile(Class<? extends Activity> group, Class<? extends View> tile,
            Class<? extends Activity> screen) {
        Activity groupScreen = Robolectric.buildActivity(group).setup().get();
        idle();
        ListAdapter tiles = ((GridView) groupScreen.findViewById(R.id.gv_function_container)).getAdapter();
        View found = null;
        for (int i = 0; i < tiles.getCount() && found == null; i++) {
            if (tile.isInstance(tiles.getItem(i))) {
                found = (View) tiles.getItem(i);
            }
        }
        assertNotNull("no " + tile.getSimpleName() + " in the group", found);
        found.performClick();

        Intent started = shadowOf(groupScreen).getNextStartedActivity();
        assertNotNull("the tile started nothing", started);
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }

    private <T extends Activity> T openFromTile(Class<? extends Activity> group, Class<? extends View> tile,
            Class<T> screen) {
        T activity = Robolectric.buildActivity(screen, clickTile(group, tile, screen)).setup().get();
        idle();
        return activity;
    }

    /**
     * 姓名测试: a visitor's screen analyses the demo person (its sample reading, computed nowhere
     * else); testing an empty name is refused with the length message, and the demo person stays
     * the one analysed.
     */
    @Test
    public void nameIsAnalysedAndAnEmptyNameRefused() throws Exception {
        final Logined_nameAnalyse screen = openFromTile(NameGroupView.class, ItemTestFunction.class,
                Logined_nameAnalyse.class);

        PeopleInfo demo = PeopleInfo.getDemoUser();
        NameExplainInfo explain = JsonUtils.fromJson(NameExplainInfo.class, FateTextData.nameAnalysis);
        final String score = String.valueOf(explain.dNameScore) + screen.getString(R.string.minute);
        waitUntil(() -> score.equals(text(screen, R.id.tv_score)));

        assertEquals(demo.getSimpleName(), text(screen, R.id.tv_name));
        assertEquals(score, text(screen, R.id.tv_score));

        ((EditText) screen.findViewById(R.id.et_name)).setText("");
        screen.findViewById(R.id.tv_test).performClick();
        idle();

        assertEquals(screen.getString(R.string.error_wrong_name_lengh_10), ShadowToast.getTextOfLatestToast());
        waitUntil(() -> score.equals(text(screen, R.id.tv_score)));
        assertEquals(demo.getSimpleName(), text(screen, R.id.tv_name));
        assertEquals(score, text(screen, R.id.tv_score));
    }

    /**
     * 爱情配对: two birthdays in, the start button opens the result screen with both, and the
     * result screen shows the served match of the two mansions.
     */
    @Test
    public void twoBirthdaysOpenTheMatchResult() throws Exception {
        Map<String, String> answers = new HashMap<>();
        answers.put("/starppinfo", "{\"sWo28Star\":\"角\",\"sTa28Star\":\"亢\",\"sPpResult\":\"天作之合\","
                + "\"sTitle\":\"两人相处融洽，彼此欣赏\",\"sStory\":\"角宿与亢宿同属东方青龙。\","
                + "\"sWoIs\":\"荣\",\"sTaIs\":\"亲\",\"manxg\":\"男方性格开朗\",\"manhy\":\"男方重视家庭\","
                + "\"womanxg\":\"女方性格温和\",\"womanhy\":\"女方向往安稳\"}");
        serve(answers);

        LoveMatch match = openFromTile(StarsGroupView.class, ItemLoveMatch.class, LoveMatch.class);
        // what the date picker writes into the two fields
        ((TextView) match.findViewById(R.id.tv_birthday_content)).setText("1990-05-03");
        ((TextView) match.findViewById(R.id.tv_second_content)).setText("1992-08-15");
        match.findViewById(R.id.tv_start).performClick();
        idle();

        ShadowActivity.IntentForResult started = shadowOf(match).getNextStartedActivityForResult();
        assertNotNull("the start button opened nothing", started);
        assertEquals(LoveMatchResult.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(133, started.requestCode);
        SimpleDate first = (SimpleDate) started.intent.getSerializableExtra("first_birthday");
        SimpleDate second = (SimpleDate) started.intent.getSerializableExtra("second_birthday");
        assertEquals("1990-5-3", first.formatDate());
        assertEquals("1992-8-15", second.formatDate());

        final LoveMatchResult result = Robolectric.buildActivity(LoveMatchResult.class, started.intent).setup().get();
        waitUntil(() -> "天作之合".equals(text(result, R.id.tv_match_title)));

        assertEquals("天作之合", text(result, R.id.tv_match_title));
        assertEquals("两人相处融洽，彼此欣赏", text(result, R.id.tv_match_simple));
        assertEquals("角" + result.getString(R.string.astro_stars_word), text(result, R.id.tv_first_star));
        assertEquals("亢" + result.getString(R.string.astro_stars_word), text(result, R.id.tv_second_star));
        assertEquals("男方重视家庭", text(result, R.id.tv_analysis_first_content));
        assertEquals("女方向往安稳", text(result, R.id.tv_analysis_second_content));
        assertNotNull(((ImageView) result.findViewById(R.id.iv_stars_result)).getDrawable());
        assertTrue(requests.contains("/starppinfo"));
    }

    /**
     * 掌纹 (八大丘): the palm screen loads the mound readings; tapping the Jupiter mound on the
     * palm picture shows its reading under the picture.
     */
    @Test
    public void tappedPalmRegionShowsItsText() throws Exception {
        final String jupiter = "木星丘饱满的人有领导才能，做事积极进取。";
        Map<String, String> answers = new HashMap<>();
        answers.put("/handfacejx", "[{\"cupoint\":\"mxq\",\"title\":\"木星丘\",\"desc\":\"" + jupiter + "\"},"
                + "{\"cupoint\":\"jxq\",\"title\":\"金星丘\",\"desc\":\"金星丘饱满的人精力充沛，重感情。\"}]");
        serve(answers);

        final PalmActivity palm = openFromTile(PalmFaceGroupActivity.class, ItemPalmFunction.class,
                PalmActivity.class);

        // the first tab is the eight mounds; its picture gets its tap regions once laid out
        final EightMoundsView[] mounds = new EightMoundsView[1];
        waitUntil(() -> {
            mounds[0] = find(palm.getWindow().getDecorView(), EightMoundsView.class);
            return mounds[0] != null && !regions(mounds[0]).isEmpty();
        });
        assertNotNull("no eight mounds picture", mounds[0]);

        ClickRegion<?> mxq = null;
        for (ClickRegion<?> region : regions(mounds[0])) {
            if ("mxq".equals(region.getData())) {
                mxq = region;
            }
        }
        assertNotNull("no Jupiter mound region", mxq);
        float x = (mxq.getLeft() + mxq.getRight()) / 2f;
        float y = (mxq.getTop() + mxq.getBottom()) / 2f;
        long now = SystemClock.uptimeMillis();
        mounds[0].dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        mounds[0].dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));

        // the reading shows as soon as the served list is there
        final TextView desc = (TextView) ((View) mounds[0].getParent()).findViewById(R.id.tv_desc);
        waitUntil(() -> jupiter.equals(desc.getText().toString()));
        assertEquals(jupiter, desc.getText().toString());
        assertTrue(requests.contains("/handfacejx"));
    }

    private static <V extends View> V find(View root, Class<V> type) {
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

    /** The tap regions the picture built for its current size. */
    @SuppressWarnings("unchecked")
    private static List<ClickRegion<?>> regions(RegionView<?> view) {
        try {
            Field field = RegionView.class.getDeclaredField("mClickRegions");
            field.setAccessible(true);
            return new ArrayList<>((List<ClickRegion<?>>) field.get(view));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
