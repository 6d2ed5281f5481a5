package com.Fendavel.UI;

import static com.Fendavel.AppTestSupport.connectWifi;
import static com.Fendavel.AppTestSupport.clickTile;
import static com.Fendavel.AppTestSupport.field;
import static com.Fendavel.AppTestSupport.idle;
import static com.Fendavel.AppTestSupport.open;
import static com.Fendavel.AppTestSupport.openFromTile;
import static com.Fendavel.AppTestSupport.pickDate;
import static com.Fendavel.AppTestSupport.pickHour;
import static com.Fendavel.AppTestSupport.resetApp;
import static com.Fendavel.AppTestSupport.storeLogin;
import static com.Fendavel.AppTestSupport.text;
import static com.Fendavel.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Fendavel.AppTestSupport;
import com.Fendavel.CustomClass.Dialog.YearFortuneLoadingDialog;
import com.Fendavel.CustomClass.View.NetDegreeView;
import com.Fendavel.CustomClass.Item.MlGroupItem.ItemBoneFunction;
import com.Fendavel.CustomClass.Item.MlGroupItem.ItemMoneyFunction;
import com.Fendavel.CustomClass.Item.MlGroupItem.ItemWorkFunction;
import com.Fendavel.CustomClass.Item.MlGroupItem.ItemYSFunction;
import com.Fendavel.CustomClass.Item.MlGroupItem.ItemYearYsFunction;
import com.Fendavel.Entity.ApiUrls;
import com.Fendavel.Entity.FateTextData;
import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.UI.yearFortune.YearFortuneActivity;
import com.Fendavel.UI.yearFortune.YearFortuneWelcome;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.modules.people.PeopleInfoModule;

import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.AstroServer;

/**
 * The 命理 group (MlGroupView): each job is started from its tile the way a user starts it, a
 * person's birth data goes in, and the computed or served result shows.
 */
@RunWith(RobolectricTestRunner.class)
public class FateGroupTest {

    private AppTestSupport.TestServer server;
    private AstroServer standIn;
    private AppTestSupport.ServerSetting setting;

    @Before
    public void setUp() {
        resetApp();
        connectWifi();
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        if (standIn != null) {
            standIn.stop();
            setting.restore();
        }
    }

    /**
     * 称骨 is worked out on the device: 2000-09-05 is lunar 庚辰年八月初八, and with 午时 the
     * table gives 1两2钱 (庚辰) + 1两5钱 (八月) + 1两6钱 (初八) + 1两 (午时) = 5两3钱.
     */
    @Test
    public void boneWeightOfABirthDateAndHour() {
        Visitor_bone bone = openFromTile(MlGroupView.class, ItemBoneFunction.class, Visitor_bone.class);

        pickDate(bone.findViewById(R.id.tvDay), 2000, 9, 5);
        assertEquals("2000-09-05", text(bone, R.id.tvDay));

        String[] hourNames = bone.getResources().getStringArray(R.array.time);
        assertTrue(hourNames[6].startsWith("午时"));
        pickHour(bone.findViewById(R.id.tvHour), 6);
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

        final Logined_Luck luck = openFromTile(MlGroupView.class, ItemYSFunction.class, Logined_Luck.class);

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
        server = AppTestSupport.server()
                .answer("/findisbuy", AppTestSupport.CAREER_NOT_BOUGHT)
                .answer("/getluck", "{\"errcode\":200,\"errdesc\":\"\",\"response\":"
                        + FateTextData.careerAnalysis + "}")
                .start();
        ApiUrls.hostUrl = server.url("/");

        // signed in from an earlier session
        storeLogin(null, "tok-1");
        assertTrue(ModuleProvider.getAccountModule().isLogined());

        PeopleInfo person = AppTestSupport.person("李-四", true);
        PeopleInfoModule people = ModuleProvider.getPeopleInfoModule();
        people.getPeopleList();
        assertTrue(people.add(person));
        assertEquals(person, people.getCurrent());

        final Logined_career screen = openFromTile(MlGroupView.class, ItemWorkFunction.class, Logined_career.class);
        waitUntil(() -> screen.findViewById(R.id.tv_consume).getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_consume).getVisibility());
        String locked = screen.getString(R.string.astro_common_pay_for_detail);
        assertEquals(locked, text(screen, R.id.tv_work_total_content));
        assertEquals(locked, text(screen, R.id.tv_work_warn_content));
        assertEquals(screen.getString(R.string.career_ziwei, locked), text(screen, R.id.tv_star));

        // the reading was served, and the billing was asked about this rule
        boolean served = !server.requestsTo("/getluck").isEmpty();
        List<AppTestSupport.TestServer.Request> checks = server.requestsTo("/findisbuy");
        String billing = checks.isEmpty() ? null : checks.get(checks.size() - 1).text();
        assertTrue(served);
        assertNotNull("the billing was not asked", billing);
        assertTrue(billing.contains("42014"));
    }

    /**
     * 流年运势, from its tile on a first visit: the welcome page, then the year fortune of the host
     * (not bought, so locked) from the server stand-in. The loading animation stays up, for its 3
     * seconds, until the reading shows, and the share button says what it does.
     */
    @Test
    public void yearFortuneShowsAfterItsLoadingWithTheShareButton() throws Exception {
        startStandIn();
        PeopleInfoModule people = ModuleProvider.getPeopleInfoModule();
        people.getPeopleList();
        assertTrue(people.add(AppTestSupport.person("李-四", true)));

        MlGroupView group = Robolectric.buildActivity(MlGroupView.class).setup().get();
        idle();
        YearFortuneWelcome welcome = open(YearFortuneWelcome.class, clickTile(group, ItemYearYsFunction.class));
        welcome.findViewById(R.id.tv_start).performClick();
        Intent started = shadowOf(welcome).getNextStartedActivity();
        long opened = System.currentTimeMillis();
        final YearFortuneActivity page = open(YearFortuneActivity.class, started);

        final YearFortuneLoadingDialog loading = (YearFortuneLoadingDialog) field(page, "loadingDialog");
        final View state = page.findViewById(R.id.lsv_load);
        final RecyclerView list = (RecyclerView) page.findViewById(R.id.rv_list);
        final boolean[] cutShort = {false};
        waitUntil(() -> {
            boolean shown = state.getVisibility() == View.GONE;
            cutShort[0] |= !shown && !loading.isShowing();
            return shown;
        });
        long loaded = System.currentTimeMillis() - opened;

        assertEquals(View.GONE, state.getVisibility());
        assertTrue(list.getAdapter().getItemCount() > 0);
        assertTrue("the loading ended before the reading showed", !cutShort[0] && !loading.isShowing());
        assertTrue("the loading lasted " + loaded + " ms", loaded >= 3000);
        // locked: the share button stays, with its word
        TextView share = (TextView) ((ViewGroup) page.findViewById(R.id.rl_toolbar_right)).getChildAt(0);
        assertEquals(page.getString(R.string.astro_year_fortune_pop_share), share.getText().toString());
    }

    /**
     * 十神能量 on the radar of 财运 (the server stand-in's reading of a signed-in user's person, not
     * bought) and of 事业 (the demo person's sample): five powers, each within the radar's outer
     * ring (NetDegreeView's MAX_DATA), so every point is drawn inside the view.
     */
    @Test
    public void tenGodPowersLieWithinTheRadar() throws Exception {
        final Logined_career demo = openFromTile(MlGroupView.class, ItemWorkFunction.class, Logined_career.class);
        final NetDegreeView demoRadar = (NetDegreeView) demo.findViewById(R.id.ndv_container);
        waitUntil(() -> !radarData(demoRadar).isEmpty());
        assertOnRadar(demoRadar);

        storeLogin(null, "tok-1");
        startStandIn();
        assertTrue(ModuleProvider.getAccountModule().isLogined());
        PeopleInfoModule people = ModuleProvider.getPeopleInfoModule();
        people.getPeopleList();
        assertTrue(people.add(AppTestSupport.person("李-四", true)));
        final Logined_treasure treasure = openFromTile(MlGroupView.class, ItemMoneyFunction.class, Logined_treasure.class);
        final NetDegreeView radar = (NetDegreeView) treasure.findViewById(R.id.ndv_container);
        waitUntil(() -> !radarData(radar).isEmpty());
        assertOnRadar(radar);
    }

    /** The server stand-in on the one setting (astro.server), and the app started afresh on it. */
    private void startStandIn() throws Exception {
        standIn = AstroServer.start(0);
        setting = AppTestSupport.ServerSetting.keep();
        System.setProperty("astro.server", standIn.baseUrl());
        resetApp();
        connectWifi();
    }

    @SuppressWarnings("unchecked")
    private static List<Double> radarData(NetDegreeView radar) {
        return (List<Double>) field(radar, "mData");
    }

    private static void assertOnRadar(NetDegreeView radar) {
        List<Double> powers = radarData(radar);
        int outer = (Integer) field(radar, "MAX_DATA");
        assertEquals(5, powers.size());
        for (double power : powers) {
            assertTrue(powers + " off the radar (0 to " + outer + ")", power >= 0 && power <= outer);
        }
    }
}
