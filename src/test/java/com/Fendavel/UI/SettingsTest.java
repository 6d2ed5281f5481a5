package com.Fendavel.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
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
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Fendavel.CustomClass.Item.SettingsItem.ItemAboutApp;
import com.Fendavel.CustomClass.Item.SettingsItem.ItemSuggest;
import com.Fendavel.CustomClass.Item.SettingsItem.ItemUserManage;
import com.Fendavel.Entity.ApiUrls;
import com.Fendavel.Entity.PaymentDetail;
import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.UI.hostManage.Setting_person_add;
import com.Fendavel.UI.hostManage.Setting_person_list;
import com.Fendavel.UI.pay.PayMain;
import com.Fendavel.account.UserSession;
import com.Fendavel.cache.ModuleCache;
import com.Fendavel.component.ComponentConfig;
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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * The settings screen (Setting_main) and the flows reached from it: a person added becomes the
 * host and shows in the list, feedback goes to the server and into the history, a newer server
 * version offers the update; and a purchase (PayMain) that the billing answers "unpaid" leaves the
 * content locked.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** Every module these screens build; ModuleCache keeps them for the whole process. */
    private static final List<Class<? extends com.Fendavel.modules.Module>> MODULES = Arrays.asList(
            PeopleInfoModule.class, AccountModule.class, ConfigModule.class, LanguageModule.class,
            PayModule.class, DbModule.class, HttpModule.class, DataModule.class, SuggestModule.class,
            StatisticsModule.class, NotifyModule.class);

    private Application app;
    private HttpServer server;
    private String savedHostUrl;
    private String savedAdviceUrl;
    private String savedServerProperty;

    /** Paths and bodies of the requests the server got, in order. */
    private final List<String[]> requests = Collections.synchronizedList(new ArrayList<String[]>());

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        savedHostUrl = ApiUrls.hostUrl;
        savedAdviceUrl = SuggestConfig.baseUrl;
        savedServerProperty = System.getProperty("astro.server");

        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", exchange -> {
            byte[] body;
            try (InputStream in = exchange.getRequestBody()) {
                body = in.readAllBytes();
            }
            String path = exchange.getRequestURI().getPath();
            requests.add(new String[]{path, new String(body, StandardCharsets.UTF_8)});
            int status = 200;
            String answer;
            if (path.endsWith("/findisbuy")) {
                answer = "{\"errcode\":201,\"errdesc\":\"未购买\",\"price\":\"6.00\",\"sourprice\":\"12.00\","
                        + "\"rulename\":\"事业分析\"}";
            } else if (path.endsWith("/walletorder")) {
                answer = "{\"errcode\":200,\"errdesc\":\"\",\"orderid\":\"T20240510001\",\"param\":{\"code\":0,"
                        + "\"message\":\"\",\"payment_channel\":\"alipay\",\"pay_type\":\"ali_mobile\",\"status_code\":0}}";
            } else if (path.endsWith("/getverinfo")) {
                answer = "[{\"iServerVer\":2,\"sVerCode\":\"2.0.0\",\"sDownUrl\":\" http://127.0.0.1/astro-2.0.0.apk \","
                        + "\"sUpdateInfo\":\"新增每日运势推送\",\"iHolidayVer\":2024,\"lMinVer\":1,\"bUpdate\":0}]";
            } else if (path.endsWith("/submitsuggest")) {
                answer = "{\"msg\":\"ok\"}";
            } else if (path.endsWith("/getanswer")) {
                answer = "{\"vecanswer\":[]}";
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
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("astro.server", base);
        ApiUrls.hostUrl = base + "/astro/";
        SuggestConfig.baseUrl = base + "/advice/";

        // The app keeps its context, preferences, databases and modules in statics, while every
        // Robolectric test gets a new Application and data directory: start them all afresh. The
        // component is set up as the host does it (not as a test), so the payment result event is
        // registered; the server URLs come from astro.server.
        setStatic(ComponentConfig.class, "appContext", null);
        ComponentConfig.init(app, false);
        setStatic(PreferenceStore.class, "instance", null);
        setStatic(CommonDb.class, "instance", null);
        setStatic(UserDataDb.class, "instance", null);
        setStatic(UserDataDb.class, "uid", null);
        for (Class<? extends com.Fendavel.modules.Module> module : MODULES) {
            ModuleCache.removeModule(module);
        }

        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED));
    }

    @After
    public void tearDown() {
        server.stop(0);
        ApiUrls.hostUrl = savedHostUrl;
        SuggestConfig.baseUrl = savedAdviceUrl;
        if (savedServerProperty == null) {
            System.clearProperty("astro.server");
        } else {
            System.setProperty("astro.server", savedServerProperty);
        }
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

    private List<String[]> requestsTo(String endpoint) {
        List<String[]> found = new ArrayList<>();
        synchronized (requests) {
            for (String[] request : requests) {
                if (request[0].endsWith(endpoint)) {
                    found.add(request);
                }
            }
        }
        return found;
    }

    /** The toolbar button (save, submit) the screen put in the title bar, found by its text. */
    private static View toolbarButton(Activity activity, int textRes) {
        ViewGroup bar = (ViewGroup) activity.findViewById(R.id.rl_toolbar_right);
        String label = activity.getString(textRes);
        for (int i = 0; i < bar.getChildCount(); i++) {
            View child = bar.getChildAt(i);
            if (child instanceof TextView && label.contentEquals(((TextView) child).getText())) {
                return child;
            }
        }
        throw new AssertionError("no \"" + label + "\" in the title bar");
    }

    /** Opens the settings screen, clicks its row of the given type and opens the screen it started. */
    private <T extends Activity> T openFromSettings(Class<? extends View> row, Class<T> screen) {
        Setting_main settings = Robolectric.buildActivity(Setting_main.class).setup().get();
        idle();
        LinearLayout rows = (LinearLayout) settings.findViewById(R.id.ll_container);
        View found = null;
        for (int i = 0; i < rows.getChildCount() && found == null; i++) {
            if (row.isInstance(rows.getChildAt(i))) {
                found = rows.getChildAt(i);
            }
        }
        assertNotNull("no " + row.getSimpleName() + " on the settings screen", found);
        found.performClick();

        Intent started = shadowOf(settings).getNextStartedActivity();
        assertNotNull("the row started nothing", started);
        assertEquals(screen.getName(), started.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, started).setup().get();
        idle();
        return activity;
    }

    private static String rowText(RecyclerView list, int position, int textId) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(textId)).getText().toString();
    }

    /**
     * 人员管理: with only the demo person stored, the list opens the add screen at once; a person
     * entered there (name, birth date, hour) and marked host is saved, becomes the host and shows
     * in the list.
     */
    @Test
    public void personAddedShowsInTheListAsHost() throws Exception {
        final Setting_person_list list = openFromSettings(ItemUserManage.class, Setting_person_list.class);

        Intent addIntent = shadowOf(list).getNextStartedActivity();
        assertNotNull("the add screen was not opened", addIntent);
        assertEquals(Setting_person_add.class.getName(), addIntent.getComponent().getClassName());
        final Setting_person_add add = Robolectric.buildActivity(Setting_person_add.class, addIntent).setup().get();
        idle();

        ((EditText) add.findViewById(R.id.etFullName)).setText("王五");

        add.findViewById(R.id.tvBirthdaySolar).performClick();
        idle();
        Dialog datePicker = ShadowDialog.getLatestDialog();
        assertNotNull("no date picker", datePicker);
        ((WheelView) datePicker.findViewById(R.id.wheel_year)).setCurrentItem(1990 - 1901);
        ((WheelView) datePicker.findViewById(R.id.wheel_month)).setCurrentItem(3 - 1);
        ((WheelView) datePicker.findViewById(R.id.wheel_day)).setCurrentItem(14 - 1);
        datePicker.findViewById(R.id.btOK).performClick();
        idle();
        assertEquals("1990-03-14", text(add, R.id.tvBirthdaySolar));

        add.findViewById(R.id.tvBirthdayHour).performClick();
        idle();
        Dialog hours = ShadowDialog.getLatestDialog();
        RecyclerView hourList = (RecyclerView) hours.findViewById(R.id.rv_list);
        hourList.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        hourList.layout(0, 0, 480, 2400);
        String[] hourNames = add.getResources().getStringArray(R.array.time);
        hourList.findViewHolderForAdapterPosition(6).itemView.performClick();
        idle();
        assertEquals(hourNames[6], text(add, R.id.tvBirthdayHour));

        add.findViewById(R.id.cb_set_host).performClick();
        toolbarButton(add, R.string.astro_common_save).performClick();
        waitUntil(add::isFinishing);

        assertTrue("the add screen did not close", add.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        PeopleInfo host = ModuleProvider.getPeopleInfoModule().getHost();
        assertNotNull("nobody is host", host);
        assertEquals("王五", host.getSimpleName());
        assertTrue(host.isHost());
        assertEquals(1990, host.getYear());
        assertEquals(3, host.getMonth());
        assertEquals(14, host.getDay());
        assertEquals(11, host.getHour());
        assertEquals("午", host.getLlHour());

        // back on the list, which shows the new person (the demo person stays hidden) as host
        shadowOf(list).receiveResult(addIntent, Activity.RESULT_OK, null);
        idle();
        RecyclerView people = (RecyclerView) list.findViewById(R.id.rv_person_container);
        assertEquals(1, people.getAdapter().getItemCount());
        assertEquals("王五" + list.getString(R.string.host), rowText(people, 0, R.id.tvName));
    }

    /**
     * A signed-in user opens the purchase of a locked reading (事业分析, rule 42014); paying with
     * Alipay creates the order on the server, the billing answers "unpaid", and the purchase screen
     * stays open without handing back RESULT_OK, so the caller keeps the content locked.
     */
    @Test
    public void unpaidPurchaseLeavesTheContentLocked() throws Exception {
        UserSession stored = new UserSession();
        stored.setUid("u1001");
        stored.setUserName("张三");
        stored.setOpenId("op-1");
        stored.setOpenToken("tok-1");
        LastLoginStore.saveLastLogin(stored);
        assertTrue(ModuleProvider.getAccountModule().isLogined());

        PaymentDetail detail = ModuleProvider.getPayModule().getPaymentDetail(42014, "李四|男|19900314");
        Activity reading = Robolectric.buildActivity(Activity.class).setup().get();
        PayMain.start(reading, detail, "李四");
        Intent started = shadowOf(reading).getNextStartedActivity();
        assertNotNull("the purchase screen was not opened", started);
        assertEquals(PayMain.class.getName(), started.getComponent().getClassName());
        final PayMain pay = Robolectric.buildActivity(PayMain.class, started).setup().get();
        idle();

        // the product's texts from ProductRegistry, and the served prices
        assertEquals(pay.getString(R.string.pay_career_title), text(pay, R.id.tvTitle));
        assertEquals(pay.getString(R.string.pay_career_buy), text(pay, R.id.tv_consume_title));
        assertEquals(pay.getString(R.string.pay_career_intro, "李四"), text(pay, R.id.tv_consume_tips));
        assertEquals(pay.getString(R.string.pay_cuprice, "6.00"), text(pay, R.id.tv_now_price));
        assertEquals(pay.getString(R.string.astro_recharge_current_user, "张三"), text(pay, R.id.tv_user));

        ShadowToast.reset();
        pay.findViewById(R.id.tv_pay_alipay).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        // the order was made for this rule, and the billing's answer came back unpaid
        List<String[]> orders = requestsTo("/walletorder");
        assertEquals(1, orders.size());
        assertTrue(orders.get(0)[1].contains("42014"));
        String toast = ShadowToast.getTextOfLatestToast();
        assertNotNull("no answer from the billing", toast);
        assertNotEquals(pay.getString(R.string.astro_pay_success), toast);
        assertFalse(pay.isFinishing());
        assertNotEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
    }

    /**
     * 意见反馈: an empty feedback is refused without a request; a written one is sent to the
     * feedback server and shows at the top of the history, waiting for an answer.
     */
    @Test
    public void feedbackSubmittedShowsInTheHistory() throws Exception {
        final Setting_advise advise = openFromSettings(ItemSuggest.class, Setting_advise.class);
        final RecyclerView history = (RecyclerView) advise.findViewById(R.id.rv_tab_content);
        // the stored history (none yet) is loaded first
        final View loadState = advise.findViewById(R.id.lsv_load);
        waitUntil(() -> loadState.getVisibility() == View.GONE);
        assertEquals(View.GONE, loadState.getVisibility());
        assertEquals(0, history.getAdapter().getItemCount());

        ShadowToast.reset();
        toolbarButton(advise, R.string.advise_submit).performClick();
        idle();
        assertEquals(advise.getString(R.string.suggest_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(requestsTo("/submitsuggest").isEmpty());

        String feedback = "万年历的节气提醒能否提前一天？";
        ((EditText) advise.findViewById(R.id.et_content)).setText(feedback);
        assertEquals(String.format(advise.getString(R.string.suggest_sns_count_hint), 140 - feedback.length()),
                text(advise, R.id.tv_hint));
        toolbarButton(advise, R.string.advise_submit).performClick();
        waitUntil(() -> history.getAdapter().getItemCount() == 1);

        List<String[]> sent = requestsTo("/advice/submitsuggest");
        assertEquals(1, sent.size());
        assertTrue(sent.get(0)[1].contains(feedback));
        assertEquals(advise.getString(R.string.suggest_success), ShadowToast.getTextOfLatestToast());
        assertEquals("", text(advise, R.id.et_content));

        assertEquals(1, history.getAdapter().getItemCount());
        assertTrue(rowText(history, 0, R.id.tv_user_content).startsWith(feedback));
        assertTrue(rowText(history, 0, R.id.tv_reply_content).startsWith(advise.getString(R.string.suggest_waiting)));
        // kept for the next visit
        assertEquals(feedback, ModuleProvider.getModule(SuggestModule.class).getAllSuggest().get(0).getQuest());
    }

    /**
     * 关于 → 检查更新: the server names version 2 (2.0.0) while version 1 (1.0) is installed, so the
     * screen marks the new version and offers the update.
     */
    @Test
    public void newerServerVersionOffersTheUpdate() throws Exception {
        final Setting_aboutme about = openFromSettings(ItemAboutApp.class, Setting_aboutme.class);
        String installed = ComponentConfig.getVersionName();
        assertEquals(about.getString(R.string.about_version) + installed, text(about, R.id.tvVersion));

        about.findViewById(R.id.btCheckUpdate).performClick();
        final String marked = about.getString(R.string.about_version) + installed
                + about.getString(R.string.setting_update_available);
        waitUntil(() -> marked.equals(text(about, R.id.tvVersion)));

        assertEquals(marked, text(about, R.id.tvVersion));
        assertEquals(1, requestsTo("/astro/getverinfo").size());
        Dialog offer = ShadowDialog.getLatestDialog();
        assertNotNull("no update offered", offer);
        assertTrue(offer.isShowing());
        String message = ((TextView) offer.findViewById(R.id.tv_message_with_scroll)).getText().toString();
        assertEquals(String.format(about.getString(R.string.hint_new_version), installed, "2.0.0")
                + "\n" + "新增每日运势推送", message);
    }
}
