package com.Fendavel.UI;

import static com.Fendavel.AppTestSupport.field;
import static com.Fendavel.AppTestSupport.find;
import static com.Fendavel.AppTestSupport.idle;
import static com.Fendavel.AppTestSupport.openStarted;
import static com.Fendavel.AppTestSupport.resetApp;
import static com.Fendavel.AppTestSupport.setServerTime;
import static com.Fendavel.AppTestSupport.text;
import static com.Fendavel.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.Fendavel.AppTestSupport;
import com.Fendavel.CustomClass.Item.RadioButton.TripleNumberTest.QQTripleItem;
import com.Fendavel.CustomClass.Item.TabItem.HuangLi.ItemMarriageSearch;
import com.Fendavel.CustomClass.Item.ZJGroupItem.ItemChouqianFunction;
import com.Fendavel.CustomClass.Item.ZJGroupItem.ItemGodDirectionFunction;
import com.Fendavel.CustomClass.Item.ZJGroupItem.ItemHuangliFunction;
import com.Fendavel.CustomClass.Item.ZJGroupItem.ItemNumberTestFunction;
import com.Fendavel.CustomClass.Item.ZJGroupItem.ItemScjxFunction;
import com.Fendavel.CustomClass.Item.ZJGroupItem.ItemZhougongDreamFunction;
import com.Fendavel.Entity.ApiUrls;
import com.Fendavel.Entity.FateTextData;
import com.Fendavel.Entity.WeeklyLuck;
import com.Fendavel.Entity.YjcInfo;
import com.Fendavel.UI.numberTest.QQTestView;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.modules.people.PeopleInfoModule;
import com.Fendavel.UI.numberTest.Visitor_NumberTest;
import com.Fendavel.util.CalendarUtil;
import com.ralrazo.CommData.DateInfo;
import com.Fendavel.util.TiltSensorListener;
import com.Fendavel.util2.ShakeRingController;
import com.TortaRex.UICalendarHuLiInfoAty;
import com.TortaRex.UICalendarHuLiMoreInfoAty;
import com.TortaRex.UIYujiSeachResAty;
import com.TortaRex.manager.CalendarManager;

import java.time.Duration;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

/**
 * The 择吉 group (ZjGroupView): each job is started from its tile the way a user starts it, the
 * input goes in and the reading shows. The readings come from the bundled databases (R.raw, made
 * from src/main/sql) and the native calendar (target/native).
 */
@RunWith(RobolectricTestRunner.class)
public class ZjGroupTest {

    private Application app;

    @Before
    public void setUp() {
        app = resetApp();
    }

    /** Opens the 择吉 group, clicks the tile of the given type and opens the screen the click started. */
    private static <T extends Activity> T openFromTile(Class<? extends View> tile, Class<T> screen) {
        return AppTestSupport.openFromTile(ZjGroupView.class, tile, screen);
    }

    /**
     * 老黄历 → 宜忌查询: "搬家" stands for 移徙, so the next 30 days list the days whose 宜 has it
     * (the 成 and 开 days, at least two each).
     */
    @Test
    public void keywordSearchShowsMatchingDays() {
        UICalendarHuLiInfoAty almanac = openFromTile(ItemHuangliFunction.class, UICalendarHuLiInfoAty.class);
        ViewGroup toolbar = (ViewGroup) almanac.findViewById(R.id.rl_toolbar_right);
        toolbar.getChildAt(toolbar.getChildCount() - 1).performClick();
        UICalendarHuLiMoreInfoAty search = openStarted(almanac, UICalendarHuLiMoreInfoAty.class);

        ((EditText) search.findViewById(R.id.et_input)).setText("搬家");
        search.findViewById(R.id.iv_search).performClick();
        UIYujiSeachResAty result = openStarted(search, UIYujiSeachResAty.class);

        assertEquals(app.getString(R.string.huangli_result_yi) + "搬家",
                text(result.getWindow().getDecorView(), R.id.tv_query_content));
        assertEquals(View.GONE, result.findViewById(R.id.tv_tips).getVisibility());
        RecyclerView days = (RecyclerView) result.findViewById(R.id.rv_list);
        assertTrue(days.getAdapter().getItemCount() >= 4);
        days.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        days.layout(0, 0, 480, 2400);
        View first = days.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(text(first, R.id.tv_good_content).contains("移徙"));
    }

    /** 老黄历 → 宜忌查询 → 婚嫁: the sign picker's cells carry their signs' names, and the picked sign shows its name. */
    @Test
    public void marriageSignsShowTheirNames() {
        UICalendarHuLiInfoAty almanac = openFromTile(ItemHuangliFunction.class, UICalendarHuLiInfoAty.class);
        ViewGroup toolbar = (ViewGroup) almanac.findViewById(R.id.rl_toolbar_right);
        toolbar.getChildAt(toolbar.getChildCount() - 1).performClick();
        UICalendarHuLiMoreInfoAty search = openStarted(almanac, UICalendarHuLiMoreInfoAty.class);
        find(search.getWindow().getDecorView(), ItemMarriageSearch.class).performClick();
        idle();

        search.findViewById(R.id.iv_male_sx).performClick();
        GridView signs = (GridView) shadowOf(app).getLatestPopupWindow().getContentView()
                .findViewById(R.id.selectGridShenxiaoId);
        String[] names = app.getResources().getStringArray(R.array.twelve_animals);
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], text(signs.getAdapter().getView(i, null, signs), R.id.ItemText));
        }
        signs.performItemClick(null, 4, 4);
        assertEquals(names[4], text(search, R.id.tv_male_sx_name));
    }

    /** 周公解梦: the word 蛇 finds the sentences about snakes. */
    @Test
    public void dreamWordShowsItsExplanation() throws Exception {
        final Visitor_dreamexplain dream = openFromTile(ItemZhougongDreamFunction.class, Visitor_dreamexplain.class);

        ((EditText) dream.findViewById(R.id.etDream)).setText("蛇");
        dream.findViewById(R.id.tvSearch).performClick();
        waitUntil(() -> shadowOf(dream).peekNextStartedActivity() != null);
        Visitor_DreamExplain_result result = openStarted(dream, Visitor_DreamExplain_result.class);

        assertEquals(app.getString(R.string.dream_dreamof) + "蛇", text(result.getWindow().getDecorView(), R.id.tv_title));
        String explain = text(result.getWindow().getDecorView(), R.id.tv_content);
        assertTrue(explain, explain.contains("梦见蛇咬人，主得大财。"));
    }

    /** 号码测吉凶 → QQ: the digits of 12345 add up to 15, 福寿之数 of the 81 numbers. */
    @Test
    public void qqNumberShowsItsReading() {
        Visitor_NumberTest test = openFromTile(ItemNumberTestFunction.class, Visitor_NumberTest.class);
        ViewGroup choices = (ViewGroup) test.findViewById(R.id.trg_container);
        find(choices, QQTripleItem.class).performClick();
        idle();
        QQTestView qq = find(test.findViewById(R.id.ll_content_container), QQTestView.class);
        assertNotNull("the QQ test is not shown", qq);

        find(qq, EditText.class).setText("12345");
        qq.findViewById(R.id.tvStartTest).performClick();
        idle();

        TextView reading = (TextView) qq.findViewById(R.id.tvQQTestResult);
        assertEquals(View.VISIBLE, reading.getVisibility());
        assertTrue(reading.getText().toString(), reading.getText().toString().contains("福寿之数"));
    }

    /**
     * 观音灵签: three shakes light the incense, five more draw a lot (each with its ring), the
     * caption names the lot.
     */
    @Test
    public void shakeDrawsALot() throws Exception {
        SensorManager sensors = app.getSystemService(SensorManager.class);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));

        Visitor_draw draw = openFromTile(ItemChouqianFunction.class, Visitor_draw.class);
        ShakeRingController controller = (ShakeRingController) field(draw, "drawManager");
        TiltSensorListener.TiltCallback tilt = (TiltSensorListener.TiltCallback) field(controller, "listener");

        for (int i = 0; i < 3 + 5; i++) {
            // one tilt forward and back; the pause outlasts the cool-down and the ring
            tilt.onTiltStart();
            tilt.onTiltReached();
            tilt.onTiltBack();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            if (i == 2) {
                assertEquals(app.getString(R.string.draw_qian), text(draw.getWindow().getDecorView(), R.id.tvCaption));
            }
        }

        String caption = text(draw.getWindow().getDecorView(), R.id.tvCaption);
        assertTrue(caption, caption.matches("第\\d+签"));
        assertEquals(View.VISIBLE, draw.findViewById(R.id.tvImg).getVisibility());
    }

    /** 吉神方位: the compass opens on the god of wealth, and 喜神 shows its own direction. */
    @Test
    public void directionShowsTheGodsDirections() {
        Visitor_direction direction = openFromTile(ItemGodDirectionFunction.class, Visitor_direction.class);
        YjcInfo today = new YjcInfo();
        assertTrue(CalendarManager.getInstance(app).getDataSource().fillDayInfo(CalendarUtil.getCurrentDate(), today));
        View root = direction.getWindow().getDecorView();

        assertEquals(app.getString(R.string.today_caishen_direction, today.getStrCaiShen()), text(root, R.id.txt_show));
        ViewGroup gods = (ViewGroup) direction.findViewById(R.id.mrg_container);
        gods.getChildAt(1).performClick();
        assertEquals(app.getString(R.string.today_xishen_direction, today.getStrXiShen()), text(root, R.id.txt_show));

        // the day's good hours: the current two-hour slot is marked 吉 or 凶
        String state = text(root, R.id.txt_current_state);
        assertTrue(state, state.equals(app.getString(R.string.astro_simple_ji))
                || state.equals(app.getString(R.string.astro_simple_xiong)));
    }

    /** 时辰吉凶: the week strip runs from Monday, so a Wednesday is its third day. */
    @Test
    public void weekStripStartsOnMonday() throws Exception {
        setServerTime(java.sql.Timestamp.valueOf("2024-05-15 10:00:00").getTime());
        PeopleScjx scjx = openFromTile(ItemScjxFunction.class, PeopleScjx.class);
        final ViewGroup days = (ViewGroup) scjx.findViewById(R.id.ll_day_container);
        waitUntil(() -> days.getChildAt(2).getTag() != null);
        assertEquals(DateInfo.getToday().getFormatDateStr(), ((WeeklyLuck.ScjxDayItem) days.getChildAt(2).getTag()).date);
    }

    /**
     * 时辰吉凶 a week on in the same month: the new week is asked for (function 5027), not taken
     * from the first week's cache.
     */
    @Test
    public void aLaterWeekOfTheMonthIsAskedFor() throws Exception {
        AppTestSupport.TestServer server = AppTestSupport.server().answer("/getluck", request -> "{\"errcode\":200,"
                + "\"errdesc\":\"\",\"response\":" + (request.text().contains("\"funcid\":5027")
                        ? FateTextData.lifeYearScores : FateTextData.hourlyAlmanac) + "}").start();
        try {
            ApiUrls.hostUrl = server.url("/");
            PeopleInfoModule people = ModuleProvider.getPeopleInfoModule();
            people.getPeopleList();
            assertTrue(people.add(AppTestSupport.person("李-四", true)));
            for (String day : new String[] {"2024-05-08", "2024-05-15"}) {
                setServerTime(java.sql.Timestamp.valueOf(day + " 10:00:00").getTime());
                PeopleScjx scjx = openFromTile(ItemScjxFunction.class, PeopleScjx.class);
                final ViewGroup days = (ViewGroup) scjx.findViewById(R.id.ll_day_container);
                waitUntil(() -> days.getChildAt(0).getTag() != null);
            }
            int weeks = 0;
            for (AppTestSupport.TestServer.Request request : server.requestsTo("/getluck")) {
                weeks += request.text().contains("\"funcid\":5027") ? 1 : 0;
            }
            assertEquals(2, weeks);
        } finally {
            server.stop();
        }
    }

    /**
     * 时辰吉凶: tapping another day turns the hour pans' gods by that day's branch. The demo's
     * Monday is 甲子, and 子 sets 青龙 eight pans on, so pan 0 gets the fifth god, 金匮.
     */
    @Test
    public void hourGodsFollowTheTappedDay() throws Exception {
        setServerTime(java.sql.Timestamp.valueOf("2024-05-15 10:00:00").getTime());
        final PeopleScjx scjx = openFromTile(ItemScjxFunction.class, PeopleScjx.class);
        final ViewGroup days = (ViewGroup) scjx.findViewById(R.id.ll_day_container);
        waitUntil(() -> days.getChildAt(0).getTag() != null);
        days.getChildAt(0).performClick();
        waitUntil(() -> ((Map<?, ?>) field(scjx, "dayCaches")).size() == 2);
        View pan = ((ViewGroup) scjx.findViewById(R.id.ll_hour_container)).getChildAt(0);
        assertEquals(app.getResources().getStringArray(R.array.scjx)[4], text(pan, R.id.tv_ziwei));
    }

    /**
     * 时辰吉凶 from 23:01 on shows the next day's hours, so their gods follow the next day's
     * branch: the demo's Thursday is 丁卯, its Friday 戊辰, and 辰 sets 青龙 four pans on, so pan 0
     * (子) gets the ninth god, 天牢, in its pan and its detail. At 22:59 they are Thursday's (卯).
     */
    @Test
    public void hourGodsAfterElevenAreTheNextDays() throws Exception {
        String[] gods = app.getResources().getStringArray(R.array.scjx);
        for (String[] at : new String[][] {{"23:30", gods[8]}, {"22:59", gods[10]}}) {
            setServerTime(java.sql.Timestamp.valueOf("2026-12-17 " + at[0] + ":00").getTime());
            PeopleScjx scjx = openFromTile(ItemScjxFunction.class, PeopleScjx.class);
            final ViewGroup hours = (ViewGroup) scjx.findViewById(R.id.ll_hour_container);
            waitUntil(() -> hours.getChildAt(0).getTag() != null);
            assertEquals(at[1], text(hours.getChildAt(0), R.id.tv_ziwei));
            hours.getChildAt(0).performClick();
            idle();
            assertTrue(text(scjx, R.id.tvCuHourInfo).startsWith("黄历时辰(" + at[1] + " "));
        }
    }

    /** 每日宜忌 on 2017-05-01, the first day it has: flinging to the day before is refused. */
    @Test
    public void dayBookStopsAtItsFirstDay() throws Exception {
        setServerTime(java.sql.Timestamp.valueOf("2017-05-01 10:00:00").getTime());
        Visitor_LjjDayBook book = Robolectric.buildActivity(Visitor_LjjDayBook.class).setup().get();
        idle();
        long now = SystemClock.uptimeMillis();
        book.onFling(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 100, 0),
                MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 200, 100, 0), 1000, 0);
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("2017-05-01", ((DateInfo) field(book, "currentDate")).getFormatDateStr());
    }

    /** 每日宜忌 on the server stand-in: tapping 老黄历详情 scrolls the page past the day's header. */
    @Test
    public void dayBookTipScrollsPastTheHeader() throws Exception {
        server.AstroServer astro = server.AstroServer.start(0);
        AppTestSupport.ServerSetting setting = AppTestSupport.ServerSetting.keep();
        try {
            System.setProperty("astro.server", astro.baseUrl());
            resetApp();
            AppTestSupport.connectWifi();
            Visitor_LjjDayBook book = Robolectric.buildActivity(Visitor_LjjDayBook.class).setup().visible().get();
            View page = (View) field(book, "currentView");
            waitUntil(() -> page.findViewById(R.id.panel28star).isShown());
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            assertTrue(page.findViewById(R.id.tv_tip_info).performClick());
            idle();
            int header = page.findViewById(R.id.first_view).getHeight();
            assertTrue(header > 0);
            assertEquals(header, ((View) field(book, "scrollView")).getScrollY());
        } finally {
            astro.stop();
            setting.restore();
        }
    }
}
