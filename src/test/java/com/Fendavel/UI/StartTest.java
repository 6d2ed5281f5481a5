package com.Fendavel.UI;

import static com.Fendavel.AppTestSupport.field;
import static com.Fendavel.AppTestSupport.find;
import static com.Fendavel.AppTestSupport.idle;
import static com.Fendavel.AppTestSupport.open;
import static com.Fendavel.AppTestSupport.text;
import static com.Fendavel.AppTestSupport.waitUntil;
import static com.Fendavel.AppTestSupport.resetApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.Fendavel.CustomClass.Item.PeopleMainItem.ItemMainFengShuiFunction;
import com.Fendavel.CustomClass.View.GuideLayout.guide.ViewGuideOverlay;
import com.Fendavel.CustomClass.View.GuideLayout.layout.AppGuideLayout;
import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.Entity.TitleExpForDay;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.util.CalendarUtil;
import com.ralrazo.CommData.DateInfo;
import com.Fendavel.CustomClass.Item.PeopleMainItem.ItemMainNameFunction;
import com.Fendavel.CustomClass.Item.PeopleMainItem.ItemMainPalmFunction;
import com.Fendavel.CustomClass.Item.PeopleMainItem.ItemMainShengXiaoFunction;
import com.Fendavel.CustomClass.Item.PeopleMainItem.ItemMainXingXiuFunction;
import com.Fendavel.UI.palm.PalmFaceGroupActivity;
import com.Fendavel.UI.stars.StarsGroupView;

import java.security.Permission;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/**
 * The start screens: on first run UIWelcome shows the policy dialog; agreeing stores hasShowPolicy
 * and opens the home screen PeopleMainEx, disagreeing closes and exits; later runs go straight
 * home. A home tile's click opens its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** The preferences file PreferenceStore writes. */
    private static final String PREFS = "astroSet";

    private Context app;

    @Before
    public void setUp() {
        app = resetApp();
        app.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().commit();
    }

    private SharedPreferences prefs() {
        return app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog was shown", dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static void assertStarted(Activity from, Class<?> target) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", started);
        assertEquals(target.getName(), started.getComponent().getClassName());
    }

    @Test
    public void firstRunShowsThePolicyDialog() {
        UIWelcome welcome = Robolectric.buildActivity(UIWelcome.class).setup().get();
        idle();

        Dialog dialog = shownDialog();
        assertNotNull(dialog.findViewById(R.id.tv_policy_content));
        assertNotNull(dialog.findViewById(R.id.tv_policy_agree));
        assertNotNull(dialog.findViewById(R.id.tv_policy_disagree));
        // Nothing else happens until the user answers.
        assertNull(shadowOf(welcome).getNextStartedActivity());
        assertFalse(welcome.isFinishing());
        assertFalse(prefs().getBoolean("hasShowPolicy", false));
    }

    @Test
    public void agreeStoresTheAnswerAndOpensHome() {
        UIWelcome welcome = Robolectric.buildActivity(UIWelcome.class).setup().get();
        idle();
        Dialog dialog = shownDialog();

        dialog.findViewById(R.id.tv_policy_agree).performClick();
        idle();

        assertFalse(dialog.isShowing());
        assertTrue(prefs().getBoolean("hasShowPolicy", false));
        Intent home = shadowOf(welcome).getNextStartedActivity();
        assertNotNull(home);
        assertEquals(PeopleMainEx.class.getName(), home.getComponent().getClassName());
        assertFalse(home.getBooleanExtra("from_widget", true));
        assertTrue(welcome.isFinishing());

        // Home shows today's solar and lunar date, the host (the demo person on a first run) and
        // the day's explanation the data module gives for that person.
        PeopleMainEx main = open(PeopleMainEx.class, home);
        waitUntil(() -> text(main, R.id.tv_yunshi_info).length() > 0);
        DateInfo today = DateInfo.getToday();
        assertEquals(CalendarUtil.formatDate(today) + "   " + CalendarUtil.getLunarYearMonthDay(today),
                text(main, R.id.tv_date));
        PeopleInfo host = ModuleProvider.getPeopleInfoModule().getCurrent();
        assertTrue(text(main, R.id.tvHost).startsWith(host.getSimpleName()));
        // The host's name ends where the centred title begins, shortened with "…" when it is long.
        assertTrue(main.findViewById(R.id.tvHost).getRight() <= main.findViewById(R.id.tvTitle).getLeft());
        String explain = ModuleProvider.getDataModule().getData(TitleExpForDay.class, host, today).sExplain;
        assertTrue(explain.startsWith(text(main, R.id.tv_yunshi_info).replace("...", "")));
    }

    @Test
    public void laterRunsGoStraightHome() {
        prefs().edit().putBoolean("hasShowPolicy", true).commit();

        UIWelcome welcome = Robolectric.buildActivity(UIWelcome.class).setup().get();
        idle();

        assertNull("no policy dialog once it was answered", ShadowDialog.getLatestDialog());
        assertStarted(welcome, PeopleMainEx.class);
        assertTrue(welcome.isFinishing());

        // home after the guide offers the widget tip; 怎么添加 names this platform's steps
        prefs().edit().putBoolean("isAppAlreadyOpen", true).commit();
        Robolectric.buildActivity(PeopleMainEx.class).setup().visible();
        idle();
        View tip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tip.findViewById(R.id.tvHow).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.tip_action_4),
                text(tip, R.id.tvNote));
    }

    /**
     * Turns System.exit into an exception, so the test run survives the app's exit. Installing a
     * SecurityManager works on Java 17 as it is; later JDKs need -Djava.security.manager=allow.
     */
    @SuppressWarnings("removal")
    private static final class ExitTrap extends SecurityManager {
        Integer status;

        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkPermission(Permission perm, Object context) {
        }

        @Override
        public void checkExit(int status) {
            this.status = status;
            throw new SecurityException("System.exit(" + status + ")");
        }
    }

    @Test
    @SuppressWarnings("removal")
    public void disagreeClosesAndExits() {
        ActivityController<UIWelcome> controller = Robolectric.buildActivity(UIWelcome.class).setup();
        UIWelcome welcome = controller.get();
        idle();
        Dialog dialog = shownDialog();
        View disagree = dialog.findViewById(R.id.tv_policy_disagree);

        SecurityManager previous = System.getSecurityManager();
        ExitTrap trap = new ExitTrap();
        System.setSecurityManager(trap);
        try {
            disagree.performClick();
            fail("disagree should exit");
        } catch (SecurityException expected) {
            // the exit the trap stopped
        } finally {
            System.setSecurityManager(previous);
        }

        assertEquals(Integer.valueOf(0), trap.status);
        assertFalse(dialog.isShowing());
        assertTrue(welcome.isFinishing());
        assertNull(shadowOf(welcome).getNextStartedActivity());
        assertFalse(prefs().getBoolean("hasShowPolicy", false));
    }

    @Test
    public void tileClicksOpenTheirScreens() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();

        new ItemMainNameFunction(home).performClick();
        assertStarted(home, NameGroupView.class);

        new ItemMainShengXiaoFunction(home).performClick();
        assertStarted(home, Visitor_shenxiao.class);

        new ItemMainXingXiuFunction(home).performClick();
        assertStarted(home, StarsGroupView.class);

        ItemMainPalmFunction palm = new ItemMainPalmFunction(home);
        assertEquals(View.VISIBLE, palm.findViewById(R.id.iv_function_new).getVisibility());
        palm.performClick();
        assertStarted(home, PalmFaceGroupActivity.class);
        // the new-feature badge goes once the tile was opened, and stays gone
        assertEquals(View.GONE, palm.findViewById(R.id.iv_function_new).getVisibility());
        assertFalse(prefs().getBoolean("isPalmFunctionNew", true));

        // the FengShui tile is not open yet: its click does nothing
        new ItemMainFengShuiFunction(home).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    private static Rect onScreen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /**
     * On a first run home lays its guide over the screen; the last step's tip reads clear of the
     * highlighted tiles, above 开始使用, and finishing the guide is remembered.
     */
    @Test
    public void firstRunHomeShowsTheGuide() {
        // a phone's screen, tall enough for the tiles under the date card
        RuntimeEnvironment.setQualifiers("w360dp-h640dp");
        PeopleMainEx main = Robolectric.buildActivity(PeopleMainEx.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        AppGuideLayout guide = find(main.getWindow().getDecorView(), AppGuideLayout.class);
        assertNotNull("no guide on a first run", guide);
        for (int step = 1; step <= 3; step++) {
            guide.findViewById(R.id.iv_next).performClick();
            idle();
        }

        View tip = guide.findViewById(R.id.tv_guide_tip);
        View complete = guide.findViewById(R.id.iv_complete);
        assertTrue(onScreen(tip).bottom <= onScreen(complete).top);
        for (View focus : new View[] {(View) field(main, "mlItem"), (View) field(main, "zjItem"),
                main.findViewById(R.id.view_focus)}) {
            assertFalse(Rect.intersects(onScreen(tip), onScreen(focus)));
        }
        complete.performClick();
        idle();
        assertFalse(guide.isShowing());
        assertTrue(prefs().getBoolean("isAppAlreadyOpen", false));
    }

    /**
     * A guide snapshot is copied as the view is drawn: the next capture of the same view recycles
     * that drawing, even while the first snapshot's task still waits to run.
     */
    @Test
    public void guideSnapshotOutlivesTheNextCapture() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        TextView sign = new TextView(home);
        sign.setText("签到");
        home.setContentView(sign);
        idle();

        TestScheduler io = new TestScheduler();
        RxJavaHooks.setOnIOScheduler(scheduler -> io);
        ViewGuideOverlay first = new ViewGuideOverlay(sign);
        ViewGuideOverlay second = new ViewGuideOverlay(sign);
        try {
            first.release();
            second.release();
            io.triggerActions();
        } finally {
            RxJavaHooks.reset();
        }
        idle();
        assertNotNull(field(field(first, "snapshot"), "bitmap"));
        assertNotNull(field(field(second, "snapshot"), "bitmap"));
    }
}
