package com.Fendavel.UI;

import static com.Fendavel.AppTestSupport.connectWifi;
import static com.Fendavel.AppTestSupport.find;
import static com.Fendavel.AppTestSupport.idle;
import static com.Fendavel.AppTestSupport.openFromTile;
import static com.Fendavel.AppTestSupport.resetApp;
import static com.Fendavel.AppTestSupport.text;
import static com.Fendavel.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.Fendavel.AppTestSupport;
import com.Fendavel.CustomClass.Item.ItemNameInput;
import com.Fendavel.CustomClass.Item.NameGroupItem.ItemLiunianFunction;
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
import com.Fendavel.core.json.JsonUtils;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.modules.data.localRequest.SimpleDate;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The name, stars and palm groups: each job is started from its group tile the way a user starts
 * it, its input goes in and its result shows. Served answers come from a local server that
 * ApiUrls.hostUrl points at.
 */
@RunWith(RobolectricTestRunner.class)
public class NameStarsPalmTest {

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
        server = AppTestSupport.server().answer("/starppinfo", "{\"sWo28Star\":\"角\",\"sTa28Star\":\"亢\",\"sPpResult\":\"天作之合\","
                + "\"sTitle\":\"两人相处融洽，彼此欣赏\",\"sStory\":\"角宿与亢宿同属东方青龙。\","
                + "\"sWoIs\":\"荣\",\"sTaIs\":\"亲\",\"manxg\":\"男方性格开朗\",\"manhy\":\"男方重视家庭\","
                + "\"womanxg\":\"女方性格温和\",\"womanhy\":\"女方向往安稳\"}")
                .start();
        ApiUrls.hostUrl = server.url("/");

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
        assertTrue(server.paths().contains("/starppinfo"));
    }

    /**
     * 掌纹 (八大丘): the palm screen loads the mound readings; tapping the Jupiter mound on the
     * palm picture shows its reading under the picture.
     */
    @Test
    public void tappedPalmRegionShowsItsText() throws Exception {
        final String jupiter = "木星丘饱满的人有领导才能，做事积极进取。";
        server = AppTestSupport.server().answer("/handfacejx", "[{\"cupoint\":\"mxq\",\"title\":\"木星丘\",\"desc\":\"" + jupiter + "\"},"
                + "{\"cupoint\":\"jxq\",\"title\":\"金星丘\",\"desc\":\"金星丘饱满的人精力充沛，重感情。\"}]")
                .start();
        ApiUrls.hostUrl = server.url("/");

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
        assertTrue(server.paths().contains("/handfacejx"));
    }

    /**
     * 姓名流年: the name list shows a compound surname's name as it is written (司马相如, without
     * the dash that splits it), and picked from the list it keeps its surname split.
     */
    @Test
    public void compoundSurnamePickedFromTheListKeepsItsSplit() throws Exception {
        ModuleProvider.getPeopleInfoModule().getPeopleList();
        ModuleProvider.getPeopleInfoModule().add(AppTestSupport.person("司马-相如", false));
        Logined_nameYear screen = openFromTile(NameGroupView.class, ItemLiunianFunction.class, Logined_nameYear.class);
        ItemNameInput input = find(screen.getWindow().getDecorView(), ItemNameInput.class);
        input.findViewById(R.id.tvLoad).performClick();
        idle();
        RecyclerView names = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_list);
        names.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        names.layout(0, 0, 480, 800);
        View row = names.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("司马相如", find(row, TextView.class).getText().toString());
        row.performClick();
        idle();
        assertEquals("司马-相如", input.getName());
    }

    /** The tap regions the picture built for its current size. */
    @SuppressWarnings("unchecked")
    private static List<ClickRegion<?>> regions(RegionView<?> view) {
        return new ArrayList<>((List<ClickRegion<?>>) AppTestSupport.field(view, "mClickRegions"));
    }
}
