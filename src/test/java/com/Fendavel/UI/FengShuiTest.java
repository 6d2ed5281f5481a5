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
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.Fendavel.CustomClass.Item.FengShuiGroupItem.ItemDivineSignFunction;
import com.Fendavel.CustomClass.Item.FengShuiGroupItem.ItemFengshuiArticleFunction;
import com.Fendavel.CustomClass.Item.FengShuiGroupItem.ItemHomeFunction;
import com.Fendavel.CustomClass.Item.FengShuiGroupItem.ItemNinePalaceFunction;
import com.Fendavel.CustomClass.Item.FengShuiGroupItem.ItemWenchangBitFunction;
import com.Fendavel.Entity.ApiUrls;
import com.Fendavel.UI.FengShui.FengShuiGroupActivity;
import com.Fendavel.UI.FengShui.Home.HomeFengShuiActivity;
import com.Fendavel.UI.FengShui.NinePalace.NinePalaceActivity;
import com.Fendavel.UI.FengShui.article.FengShuiArticleActivity;
import com.Fendavel.UI.FengShui.divine.DivineSignActivity;
import com.Fendavel.UI.FengShui.divine.DivineSignResultActivity;
import com.Fendavel.UI.FengShui.wenChang.WenchangBitActivity;
import com.Fendavel.cache.ModuleCache;
import com.Fendavel.component.ComponentConfig;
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
import java.util.LinkedHashMap;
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
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The feng shui group (风水): each tile of the group opens its screen, and the 求签 input (birthday,
 * sex, category) opens its result screen, which shows the served 命卦. Served answers come from a
 * local HttpServer that ApiUrls.hostUrl points at.
 */
@RunWith(RobolectricTestRunner.class)
public class FengShuiTest {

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

    /** Clicks the group's tile of the given type and returns the intent the click started. */
    private static Intent clickTile(Activity groupScreen, Class<? extends View> tile) {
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
        assertNotNull(tile.getSimpleName() + " started nothing", started);
        return started;
    }

    /** 风水 group: each of the five tiles opens its own screen. */
    @Test
    public void everyTileOpensItsScreen() {
        Activity group = Robolectric.buildActivity(FengShuiGroupActivity.class).setup().get();
        idle();

        Map<Class<? extends View>, Class<? extends Activity>> screens = new LinkedHashMap<>();
        screens.put(ItemHomeFunction.class, HomeFengShuiActivity.class);
        screens.put(ItemNinePalaceFunction.class, NinePalaceActivity.class);
        screens.put(ItemDivineSignFunction.class, DivineSignActivity.class);
        screens.put(ItemWenchangBitFunction.class, WenchangBitActivity.class);
        screens.put(ItemFengshuiArticleFunction.class, FengShuiArticleActivity.class);
        for (Map.Entry<Class<? extends View>, Class<? extends Activity>> entry : screens.entrySet()) {
            Intent started = clickTile(group, entry.getKey());
            assertEquals(entry.getValue().getName(), started.getComponent().getClassName());
        }
    }

    /**
     * 风水求签: a birthday, female and a category in, the start button opens the result screen with
     * them, and the result screen shows the served 命卦 for them.
     */
    @Test
    public void birthdaySexAndCategoryShowTheDivineResult() throws Exception {
        Map<String, String> answers = new LinkedHashMap<>();
        answers.put("/minggua", "{\"minggua\":\"坎卦\",\"jxinfo\":["
                + "{\"jxname\":\"生气\",\"direct\":\"东南\",\"docurl\":\"http://127.0.0.1/fsdoc?title=a\"},"
                + "{\"jxname\":\"天医\",\"direct\":\"正东\",\"docurl\":\"http://127.0.0.1/fsdoc?title=b\"},"
                + "{\"jxname\":\"延年\",\"direct\":\"正南\",\"docurl\":\"http://127.0.0.1/fsdoc?title=c\"},"
                + "{\"jxname\":\"伏位\",\"direct\":\"正北\",\"docurl\":\"http://127.0.0.1/fsdoc?title=d\"},"
                + "{\"jxname\":\"祸害\",\"direct\":\"正西\",\"docurl\":\"http://127.0.0.1/fsdoc?title=e\"},"
                + "{\"jxname\":\"六煞\",\"direct\":\"西北\",\"docurl\":\"http://127.0.0.1/fsdoc?title=f\"},"
                + "{\"jxname\":\"五鬼\",\"direct\":\"东北\",\"docurl\":\"http://127.0.0.1/fsdoc?title=g\"},"
                + "{\"jxname\":\"绝命\",\"direct\":\"西南\",\"docurl\":\"http://127.0.0.1/fsdoc?title=h\"}]}");
        serve(answers);

        Activity group = Robolectric.buildActivity(FengShuiGroupActivity.class).setup().get();
        idle();
        Intent opened = clickTile(group, ItemDivineSignFunction.class);
        DivineSignActivity input = Robolectric.buildActivity(DivineSignActivity.class, opened).setup().get();
        idle();

        input.findViewById(R.id.rb_female).performClick();
        // what the date picker and the category list write into their fields
        ((TextView) input.findViewById(R.id.tv_birthday_content)).setText("1990-05-03");
        ((TextView) input.findViewById(R.id.tv_sort)).setText("财运");
        input.findViewById(R.id.tv_start).performClick();
        idle();

        Intent started = shadowOf(input).getNextStartedActivity();
        assertNotNull("the start button opened nothing", started);
        assertEquals(DivineSignResultActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(input.getString(R.string.female_short), started.getStringExtra("sex"));
        assertEquals("财运", started.getStringExtra("sort"));
        assertEquals("1990-5-3", ((SimpleDate) started.getSerializableExtra("birthday")).formatDate());

        final DivineSignResultActivity result = Robolectric.buildActivity(DivineSignResultActivity.class, started)
                .setup().get();
        final String header = result.getString(R.string.astro_fengshui_divine_result_tips, "1990",
                result.getString(R.string.female_short), "坎卦");
        waitUntil(() -> header.equals(text(result, R.id.tv_header)));

        assertEquals(header, text(result, R.id.tv_header));
        assertTrue(requests.contains("/minggua"));
    }
}
