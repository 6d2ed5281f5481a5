package com.Fendavel.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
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
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.Fendavel.CustomClass.Item.MlGroupItem.ItemBoneFunction;
import com.Fendavel.CustomClass.Item.MlGroupItem.ItemWorkFunction;
import com.Fendavel.CustomClass.Item.MlGroupItem.ItemYSFunction;
import com.Fendavel.Entity.ApiUrls;
import com.Fendavel.Entity.FateTextData;
import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.account.UserSession;
import com.Fendavel.cache.ModuleCache;
import com.Fendavel.component.ComponentConfig;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.modules.account.AccountModule;
import com.Fendavel.modules.config.ConfigModule;
import com.Fendavel.modules.data.DataModule;
import com.Fendavel.modules.language.LanguageModule;
import com.Fendavel.modules.pay.PayModule;
import com.Fendavel.modules.people.PeopleInfoModule;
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

import kankan.wheel.widget.WheelView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The 命理 group (MlGroupView): each job is started from its tile the way a user starts it, a
 * person's birth data goes in, and the computed or served result shows.
 */
@RunWith(RobolectricTestRunner.class)
public class FateGroupTest {

    /** Every module these screens build; ModuleCache keeps them for the whole process. */
    private static final List<Class<? extends com.Fendavel.modules.Module>> MODULES = Arrays.asList(
            PeopleInfoModule.class, AccountModule.class, ConfigModule.class, LanguageModule.class,
            PayModule.class, DbModule.class, HttpModule.class, DataModule.class);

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

    /**
     * Opens the 命理 group, clicks the tile of the given type in its grid and opens the screen the
     * click started.
     */
    private <T extends Activity> T openFromTile(Class<? extends View> tile, Class<T> screen) {
        MlGroupView group = Robolectric.buildActivity(MlGroupView.class).setup().get();
        idle();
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
        assertNotNull("the tile started nothing", started);
        assertEquals(screen.getName(), started.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, started).setup().get();
        idle();
        return activity;
    }

    /**
     * 称骨 is worked out on the device: 2000-09-05 is lunar 庚辰年八月初八, and with 午时 the
     * table gives 1两2钱 (庚辰) + 1两5钱 (八月) + 1两6钱 (初八) + 1两 (午时) = 5两3钱.
     */
    @Test
    public void boneWeightOfABirthDateAndHour() {
        Visitor_bone bone = openFromTile(ItemBoneFunction.class, Visitor_bone.class);

        bone.findViewById(R.id.tvDay).performClick();
        idle();
        Dialog datePicker = ShadowDialog.getLatestDialog();
        assertNotNull("no date picker", datePicker);
        ((WheelView) datePicker.findViewById(R.id.wheel_year)).setCurrentItem(2000 - 1901);
        ((WheelView) datePicker.findViewById(R.id.wheel_month)).setCurrentItem(9 - 1);
        ((WheelView) datePicker.findViewById(R.id.wheel_day)).setCurrentItem(5 - 1);
        datePicker.findViewById(R.id.btOK).performClick();
        idle();
        assertEquals("2000-09-05", text(bone, R.id.tvDay));

        bone.findViewById(R.id.tvHour).performClick();
        idle();
        Dialog hours = ShadowDialog.getLatestDialog();
        RecyclerView hourList = (RecyclerView) hours.findViewById(R.id.rv_list);
        // laid out tall enough for all twelve hours
        hourList.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        hourList.layout(0, 0, 480, 2400);
        String[] hourNames = bone.getResources().getStringArray(R.array.time);
        assertTrue(hourNames[6].startsWith("午时"));
        hourList.findViewHolderForAdapterPosition(6).itemView.performClick();
        idle();
        assertEquals(hourNames[6], text(bone, R.id.tvHour));

        bone.findViewById(R.id.tvStart).performClick();
        idle();

        assertEquals(View.VISIBLE, bone.findViewById(R.id.tvNote).getVisibility());
        assertEquals(bone.getString(R.string.weight, "5", "3"), text(bone, R.id.tvNote));
        String verse = bone.getResources().getStringArray(R.array.bone)[53 - 21];
        assertTrue(verse.startsWith("此格推来气象真"));
        assertEquals(View.VISIBLE, bone.findViewById(R.id.tvResult).getVisibility());
        assertEquals(verse, text(bone, R.id.tvResult));
    }

    /**
     * A visitor with nobody added sees the demo person; the day luck shows its sample reading,
     * free of charge.
     */
    @Test
    public void dayLuckOfTheDemoPerson() throws Exception {
        assertTrue(ModuleProvider.getPeopleInfoModule().getCurrent().isDemo());

        final Logined_Luck luck = openFromTile(ItemYSFunction.class, Logined_Luck.class);

        JSONObject day = new JSONObject(FateTextData.yearFateLuck2011);
        final String bazi = day.getJSONObject("dzFateInfo").getString("sBzFate");
        waitUntil(() -> bazi.equals(text(luck, R.id.tvBaziYuncheng)));

        assertEquals(bazi, text(luck, R.id.tvBaziYuncheng));
        assertEquals(day.getJSONObject("dzFateInfo").getString("sZwStar"), text(luck, R.id.tvLiuri_star));
        assertEquals(new JSONObject(FateTextData.monthlyExplain).getString("sExplain"),
                text(luck, R.id.tvLiuri_remark));
        assertEquals(day.getJSONArray("vecYunShiExp").getJSONObject(0).getString("sExplain"),
                text(luck, R.id.tvLuck_synthesize_analyse));
        assertEquals(luck.getString(R.string.luck_liuri), text(luck, R.id.tvType));
        // the demo's reading is free: no buy button
        assertEquals(View.GONE, luck.findViewById(R.id.tvConsumeAll).getVisibility());
    }

    /**
     * A signed-in user's own person: the career reading comes from the server, the billing check
     * answers "not bought", so the paid parts stay behind the buy button.
     */
    @Test
    public void careerStaysLockedWhileUnpaid() throws Exception {
        // the reading in the server's frame: errcode, errdesc and the result under "response"
        final String careerAnswer = "{\"errcode\":200,\"errdesc\":\"\",\"response\":"
                + FateTextData.careerAnalysis + "}";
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
            if (path.endsWith("/findisbuy")) {
                answer = "{\"errcode\":201,\"errdesc\":\"未购买\",\"price\":\"6.00\",\"sourprice\":\"12.00\","
                        + "\"rulename\":\"事业分析\"}";
            } else if (path.endsWith("/getluck")) {
                answer = careerAnswer;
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

        // signed in from an earlier session
        UserSession stored = new UserSession();
        stored.setUid("u1001");
        stored.setOpenId("op-1");
        stored.setOpenToken("tok-1");
        LastLoginStore.saveLastLogin(stored);
        assertTrue(ModuleProvider.getAccountModule().isLogined());

        PeopleInfo person = new PeopleInfo();
        person.setPersonName("李-四");
        person.setSex("男");
        person.setYear(1990);
        person.setMonth(3);
        person.setDay(14);
        person.setHour(12);
        person.setLlHour("午");
        person.setIsHost(true);
        PeopleInfoModule people = ModuleProvider.getPeopleInfoModule();
        people.getPeopleList();
        assertTrue(people.add(person));
        assertEquals(person, people.getCurrent());

        final Logined_career screen = openFromTile(ItemWorkFunction.class, Logined_career.class);
        waitUntil(() -> screen.findViewById(R.id.tv_consume).getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_consume).getVisibility());
        String locked = screen.getString(R.string.astro_common_pay_for_detail);
        assertEquals(locked, text(screen, R.id.tv_work_total_content));
        assertEquals(locked, text(screen, R.id.tv_work_warn_content));
        assertEquals(screen.getString(R.string.career_ziwei, locked), text(screen, R.id.tv_star));

        // the reading was served, and the billing was asked about this rule
        boolean served = false;
        String billing = null;
        synchronized (requests) {
            for (String[] request : requests) {
                served |= request[0].endsWith("/getluck");
                if (request[0].endsWith("/findisbuy")) {
                    billing = request[1];
                }
            }
        }
        assertTrue(served);
        assertNotNull("the billing was not asked", billing);
        assertTrue(billing.contains("42014"));
    }
}
