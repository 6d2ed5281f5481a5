package com.Fendavel.UI;

import static com.Fendavel.AppTestSupport.connectWifi;
import static com.Fendavel.AppTestSupport.idle;
import static com.Fendavel.AppTestSupport.open;
import static com.Fendavel.AppTestSupport.openStarted;
import static com.Fendavel.AppTestSupport.pickDate;
import static com.Fendavel.AppTestSupport.pickHour;
import static com.Fendavel.AppTestSupport.resetApp;
import static com.Fendavel.AppTestSupport.storeLogin;
import static com.Fendavel.AppTestSupport.text;
import static com.Fendavel.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Fendavel.AppTestSupport;
import com.Fendavel.CustomClass.Item.SettingsItem.ItemAboutApp;
import com.Fendavel.CustomClass.Item.SettingsItem.ItemConsumeRecord;
import com.Fendavel.CustomClass.View.MyExpandableListView;
import com.Fendavel.CustomClass.Item.SettingsItem.ItemSuggest;
import com.Fendavel.CustomClass.Item.SettingsItem.ItemUserManage;
import com.Fendavel.Entity.PaymentDetail;
import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.UI.hostManage.Setting_person_add;
import com.Fendavel.UI.hostManage.Setting_person_list;
import com.Fendavel.UI.pay.Logined_consumeLog;
import com.Fendavel.UI.pay.PayMain;
import com.Fendavel.component.ComponentConfig;
import com.Fendavel.constant.PointType;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.modules.suggest.SuggestModule;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The settings screen (Setting_main) and the flows reached from it: a person added becomes the
 * host and shows in the list, feedback goes to the server and into the history, a newer server
 * version offers the update; and a purchase (PayMain) that the billing answers "unpaid" leaves the
 * content locked.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private AppTestSupport.TestServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.server()
                .answer("/findisbuy", AppTestSupport.CAREER_NOT_BOUGHT)
                .answer("/walletorder", "{\"errcode\":200,\"errdesc\":\"\",\"orderid\":\"T20240510001\","
                        + "\"param\":{\"code\":0,\"message\":\"\",\"payment_channel\":\"alipay\","
                        + "\"pay_type\":\"ali_mobile\",\"status_code\":0}}")
                .answer("/getverinfo", "[{\"iServerVer\":2,\"sVerCode\":\"2.0.0\","
                        + "\"sDownUrl\":\" http://127.0.0.1/astro-2.0.0.apk \",\"sUpdateInfo\":\"新增每日运势推送\","
                        + "\"iHolidayVer\":2024,\"lMinVer\":1,\"bUpdate\":0}]")
                .answer("/submitsuggest", "{\"msg\":\"ok\"}")
                .answer("/getanswer", "{\"vecanswer\":[]}")
                .answer("/buylist", request -> request.text().contains("\"moneytype\":3") && slowly(300)
                        ? "{\"errcode\":200,\"recordnum\":1,\"data\":[{\"autocode\":\"1\",\"subject\":\"事业指数\","
                        + "\"ddate\":\"2024-05-10\",\"pay_order_no\":\"AO1\",\"price\":\"6\",\"ruleid\":42014}]}"
                        : "{\"errcode\":200,\"recordnum\":0,\"data\":[]}")
                .asAstroServer()
                .start();
        // The component is set up as the host does it (not as a test), so the payment result event
        // is registered; the server URLs (<server>/astro/, <server>/advice/) come from astro.server.
        resetApp(false);
        connectWifi();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A slow answer: true after the given time. */
    private static boolean slowly(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return true;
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
        return openStarted(settings, screen);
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
        final Setting_person_add add = open(Setting_person_add.class, addIntent);

        ((EditText) add.findViewById(R.id.etFullName)).setText("王五");

        pickDate(add.findViewById(R.id.tvBirthdaySolar), 1990, 3, 14);
        assertEquals("1990-03-14", text(add, R.id.tvBirthdaySolar));

        String[] hourNames = add.getResources().getStringArray(R.array.time);
        pickHour(add.findViewById(R.id.tvBirthdayHour), 6);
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
        storeLogin("张三", "tok-1");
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
        List<AppTestSupport.TestServer.Request> orders = server.requestsTo("/walletorder");
        assertEquals(1, orders.size());
        assertTrue(orders.get(0).text().contains("42014"));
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
        assertTrue(server.requestsTo("/submitsuggest").isEmpty());

        String feedback = "万年历的节气提醒能否提前一天？";
        ((EditText) advise.findViewById(R.id.et_content)).setText(feedback);
        assertEquals(String.format(advise.getString(R.string.suggest_sns_count_hint), 140 - feedback.length()),
                text(advise, R.id.tv_hint));
        toolbarButton(advise, R.string.advise_submit).performClick();
        waitUntil(() -> history.getAdapter().getItemCount() == 1);

        List<AppTestSupport.TestServer.Request> sent = server.requestsTo("/advice/submitsuggest");
        assertEquals(1, sent.size());
        assertTrue(sent.get(0).text().contains(feedback));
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
        assertEquals(1, server.requestsTo("/astro/getverinfo").size());
        Dialog offer = ShadowDialog.getLatestDialog();
        assertNotNull("no update offered", offer);
        assertTrue(offer.isShowing());
        String message = ((TextView) offer.findViewById(R.id.tv_message_with_scroll)).getText().toString();
        assertEquals(String.format(about.getString(R.string.hint_new_version), installed, "2.0.0")
                + "\n" + "新增每日运势推送", message);
    }

    /**
     * 消费记录: the coin tab's records come from the server's buylist and show on that tab, also
     * when the cash tab is picked while they load; the cash tab, answered with no record, says
     * there is none.
     */
    @Test
    public void consumeLogShowsTheServedRecords() throws Exception {
        storeLogin("张三", "tok-1");
        final Logined_consumeLog log = openFromSettings(ItemConsumeRecord.class, Logined_consumeLog.class);
        final MyExpandableListView coins = (MyExpandableListView) log.findViewById(R.id.expand_list_score);
        MyExpandableListView cash = (MyExpandableListView) log.findViewById(R.id.expand_list_cash);

        ((android.widget.RadioButton) log.findViewById(PointType.CASH.getValue())).setChecked(true);
        waitUntil(() -> coins.getConsumeAdapter().getGroupCount() == 1);
        assertEquals(1, coins.getConsumeAdapter().getGroupCount());
        waitUntil(() -> server.requestsTo("/astro/buylist").size() == 2);
        waitUntil(() -> log.findViewById(R.id.tv_empty_tips).getVisibility() == View.VISIBLE);
        assertEquals(log.getString(R.string.astro_pay_no_record), text(log, R.id.tv_empty_tips));
        assertEquals(0, cash.getConsumeAdapter().getGroupCount());
    }

    /** Whether the push statistic went to the host's analytics. */
    private static boolean pushCounted() {
        return ShadowLog.getLogsForTag("AppFactory").stream().anyMatch(log -> log.msg.contains("ASTRO_LJJ_PUSH"));
    }

    /** 推送: the row shows the stored setting without counting it as a change; a tap turns it off. */
    @Test
    public void pushRowShowsTheStoredSetting() {
        ModuleProvider.getConfigModule().getAccountConfig().setNeedPush(true);
        Setting_main settings = Robolectric.buildActivity(Setting_main.class).setup().get();
        CheckBox push = (CheckBox) settings.findViewById(R.id.cb_push);
        assertTrue(push.isChecked());
        assertFalse(pushCounted());

        ((View) push.getParent().getParent()).performClick();
        assertFalse(ModuleProvider.getConfigModule().getAccountConfig().isNeedPush());
        assertTrue(pushCounted());
    }
}
