/*
 * Drives the 风水 screens under Robolectric: a test builds FengShuiGroupActivity, clickTile returns
 * the intent a tile started, and open builds the target activity from that intent. setUp prepares
 * the app before each test. One test starts a local TestServer answering /minggua, and tearDown
 * stops it only when it was started.
 */
package com.Fendavel.UI;

import static com.Fendavel.AppTestSupport.clickTile;
import static com.Fendavel.AppTestSupport.connectWifi;
import static com.Fendavel.AppTestSupport.idle;
import static com.Fendavel.AppTestSupport.open;
import static com.Fendavel.AppTestSupport.resetApp;
import static com.Fendavel.AppTestSupport.text;
import static com.Fendavel.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.Fendavel.AppTestSupport;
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
import com.Fendavel.modules.data.localRequest.SimpleDate;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The feng shui group (风水): each tile of the group opens its screen, and the 求签 input (birthday,
 * sex, category) opens its result screen, which shows the served 命卦. Served answers come from a
 * local server that ApiUrls.hostUrl points at.
 */
@RunWith(RobolectricTestRunner.class)
public class FengShuiTest {

    /**
     * Stays null unless a test starts a server, which is why tearDown checks it.
     */
    private AppTestSupport.TestServer server;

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
    }

    /** 风水 group: each of the five tiles opens its own screen. */
    @Test
    public void everyTileOpensItsScreen() {
        Activity group = Robolectric.buildActivity(FengShuiGroupActivity.class).setup().get();
        // Runs the work that setup posted before any tile is clicked.
        idle();

        // A LinkedHashMap keeps the listed order, so the tiles are clicked and checked from home
        // to article.
        Map<Class<? extends View>, Class<? extends Activity>> screens = new LinkedHashMap<>();
        screens.put(ItemHomeFunction.class, HomeFengShuiActivity.class);
        screens.put(ItemNinePalaceFunction.class, NinePalaceActivity.class);
        screens.put(ItemDivineSignFunction.class, DivineSignActivity.class);
        screens.put(ItemWenchangBitFunction.class, WenchangBitActivity.class);
        screens.put(ItemFengshuiArticleFunction.class, FengShuiArticleActivity.class);
        for (Map.Entry<Class<? extends View>, Class<? extends Activity>> entry : screens.entrySet()) {
            // Each started intent is compared by the class name of its component, so a tile
            // opening the wrong screen fails with both names shown.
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
        // The served answer names the 命卦 坎卦 and lists eight direction entries; only the 命卦 is
        // checked, through the result header.
        server = AppTestSupport.server().answer("/minggua", "{\"minggua\":\"坎卦\",\"jxinfo\":["
                + "{\"jxname\":\"生气\",\"direct\":\"东南\",\"docurl\":\"http://127.0.0.1/fsdoc?title=a\"},"
                + "{\"jxname\":\"天医\",\"direct\":\"正东\",\"docurl\":\"http://127.0.0.1/fsdoc?title=b\"},"
                + "{\"jxname\":\"延年\",\"direct\":\"正南\",\"docurl\":\"http://127.0.0.1/fsdoc?title=c\"},"
                + "{\"jxname\":\"伏位\",\"direct\":\"正北\",\"docurl\":\"http://127.0.0.1/fsdoc?title=d\"},"
                + "{\"jxname\":\"祸害\",\"direct\":\"正西\",\"docurl\":\"http://127.0.0.1/fsdoc?title=e\"},"
                + "{\"jxname\":\"六煞\",\"direct\":\"西北\",\"docurl\":\"http://127.0.0.1/fsdoc?title=f\"},"
                + "{\"jxname\":\"五鬼\",\"direct\":\"东北\",\"docurl\":\"http://127.0.0.1/fsdoc?title=g\"},"
                + "{\"jxname\":\"绝命\",\"direct\":\"西南\",\"docurl\":\"http://127.0.0.1/fsdoc?title=h\"}]}")
                .start();
        // hostUrl is a static field, so the app's requests in this test go to the local server.
        ApiUrls.hostUrl = server.url("/");

        Activity group = Robolectric.buildActivity(FengShuiGroupActivity.class).setup().get();
        idle();
        DivineSignActivity input = open(DivineSignActivity.class, clickTile(group, ItemDivineSignFunction.class));

        input.findViewById(R.id.rb_female).performClick();
        // what the date picker and the category list write into their fields
        ((TextView) input.findViewById(R.id.tv_birthday_content)).setText("1990-05-03");
        ((TextView) input.findViewById(R.id.tv_sort)).setText("财运");
        input.findViewById(R.id.tv_start).performClick();
        idle();

        Intent started = shadowOf(input).getNextStartedActivity();
        assertNotNull("the start button opened nothing", started);
        // Sex, sort and birthday travel as extras of this intent.
        assertEquals(DivineSignResultActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(input.getString(R.string.female_short), started.getStringExtra("sex"));
        assertEquals("财运", started.getStringExtra("sort"));
        // The typed text 1990-05-03 arrives as a SimpleDate that formats without leading zeros:
        // year 1990, month 5, day 3 give 1990-5-3.
        assertEquals("1990-5-3", ((SimpleDate) started.getSerializableExtra("birthday")).formatDate());

        // The result screen is built from the same intent, so it sees the extras checked above.
        final DivineSignResultActivity result = Robolectric.buildActivity(DivineSignResultActivity.class, started)
                .setup().get();
        // The expected header combines the birth year 1990, the short word for female and 坎卦 from
        // the served answer.
        final String header = result.getString(R.string.astro_fengshui_divine_result_tips, "1990",
                result.getString(R.string.female_short), "坎卦");
        // The header fills in only after the served answer arrives, so the test polls for it
        // instead of reading it at once.
        waitUntil(() -> header.equals(text(result, R.id.tv_header)));

        assertEquals(header, text(result, R.id.tv_header));
        // This confirms the header came from a request to /minggua on the local server.
        assertTrue(server.paths().contains("/minggua"));
    }
}
