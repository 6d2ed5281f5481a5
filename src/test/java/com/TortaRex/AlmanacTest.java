package com.TortaRex;

import static com.Fendavel.AppTestSupport.resetApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.Fendavel.Entity.ReferenceItem;
import com.Fendavel.Entity.YjcInfo;
import com.Fendavel.cache.ModuleCache;
import com.Fendavel.modules.language.LanguageModule;
import com.TortaRex.almanac2.AlmanacApi;
import com.TortaRex.manager.CalendarManager;
import com.TortaRex.result.YiJiSearchResult;
import com.ralrazo.CommData.DateInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The almanac as the screens ask it, through CalendarManager's data source: CustomResult.db
 * (res/raw/customresult.db, customresult_ft.db for traditional Chinese) opened by SqliteHelper over
 * the CppSqlite3 stand-in, and the native lunar calendar. Needs libCalendar-Jni.so and
 * libCppSqlite3.so on java.library.path (target/native) and the databases built from
 * src/main/sql into R.raw.
 */
@RunWith(RobolectricTestRunner.class)
public class AlmanacTest {

    private Context context;
    private Locale locale;

    @Before
    public void setUp() {
        context = resetApp();
        locale = Locale.getDefault();
    }

    @After
    public void tearDown() {
        Locale.setDefault(locale);
        ModuleCache.removeModule(LanguageModule.class);
    }

    private AlmanacApi almanac() {
        AlmanacApi source = CalendarManager.getInstance(context).getDataSource();
        assertNotNull(source.getSource());
        return source;
    }

    /** The day page of 2024-04-04 (清明, 戊戌 day in the 辰 month: officer 破). */
    @Test
    public void fillsAnAlmanacDay() {
        YjcInfo info = new YjcInfo();
        assertTrue(almanac().fillDayInfo(new DateInfo(2024, 4, 4), info));

        assertEquals("求医 治病 拆卸 破屋", info.getStrYi());
        assertEquals("嫁娶 开市 出行 移徙 安葬 动土", info.getStrJi());
        assertEquals("天马", info.getStrJiSheng());
        assertEquals("月破", info.getStrXiongSheng());
        assertEquals("房床栖房内中", info.getStrTaiSheng());
        assertEquals("冲龙(辰戌相冲)", info.getStrChong());
        assertEquals("戊不受田 戌不吃犬", info.getStrPenZu());
        assertEquals("清明 今日 15:02", info.getStrJieQi());
        assertEquals("2024年  二月大 廿六 ", info.getStrNoliInfo());
        assertEquals("甲辰年  戊辰月  戊戌日", info.getStrChineseEra());
        assertEquals("第14周 周四", info.getWeekOfYear());
        assertEquals("2024年4月4日 周四", info.getStrDateXin());
        // the next day's hours are the next day's, not a copy of this day's
        assertEquals("天牢（凶）", info.getArrayJiXiong().get(0));
        assertEquals("白虎（凶）", info.getNextDayJXiong().get(0));
    }

    /** A leap month is labelled by its own length: 闰二月 of 2023 has 29 days. */
    @Test
    public void labelsALeapMonthByItsOwnLength() {
        YjcInfo info = new YjcInfo();
        assertTrue(almanac().fillDayInfo(new DateInfo(2023, 3, 22), info));
        assertEquals("2023年  闰二月小 初一 ", info.getStrNoliInfo());
        assertEquals("月德合", info.getStrJiSheng());
        assertEquals("月建", info.getStrXiongSheng());
    }

    /** The 宜/忌 search of one month, as HuangliYijiTab opens it: 结婚 is looked up as 嫁娶. */
    @Test
    public void searchesAMonthByKeyword() {
        Vector<String> keywords = new Vector<String>();
        assertTrue(almanac().loadKeywords(keywords) > 20);
        assertTrue(keywords.contains("结婚"));

        YiJiSearchResult result = new YiJiSearchResult(context, true, new DateInfo(2024, 3, 1), "结婚", null);
        List<Integer> days = new ArrayList<Integer>();
        for (DateInfo date : result.getDateInfoList()) {
            days.add(date.getDay());
        }
        assertEquals(Arrays.asList(1, 8, 12, 14, 20, 24, 26), days);
        assertEquals(days.size(), result.getYijiList().size());
        for (YjcInfo day : result.getYijiList()) {
            assertTrue(day.getStrYi(), day.getStrYi().contains("嫁娶"));
            assertTrue(day.getStrChong().startsWith("冲"));
        }

        YiJiSearchResult avoid = new YiJiSearchResult(context, false, new DateInfo(2024, 3, 1), "嫁娶", null);
        assertFalse(avoid.getDateInfoList().isEmpty());
        for (YjcInfo day : avoid.getYijiList()) {
            assertTrue(day.getStrJi(), day.getStrJi().contains("嫁娶"));
        }
    }

    /** A search whose start and end are the same day looks at that day. */
    @Test
    public void searchesASingleDay() {
        Vector<YjcInfo> found = new Vector<YjcInfo>();
        Vector<DateInfo> dates = new Vector<DateInfo>();
        assertEquals(1, almanac().collectDatesByKeyword(new DateInfo(2024, 3, 1), new DateInfo(2024, 3, 1), "嫁娶", true, found, dates));
        assertEquals(new DateInfo(2024, 3, 1), dates.get(0));
    }

    /** The explanation screen's list (UIHLiExplainAty) and a solar term's description. */
    @Test
    public void explainsItems() {
        Vector<ReferenceItem> items = new Vector<ReferenceItem>();
        assertTrue(almanac().collectHolidays(0, "嫁娶 祭祀", items));
        assertEquals(2, items.size());
        assertEquals("嫁娶", items.get(0).getNoun());
        assertEquals("男娶女嫁，举行结婚典礼。", items.get(0).getDescribe());

        items.clear();
        assertTrue(almanac().collectHolidays(5, "甲不开仓 子不问卜", items));
        assertEquals("甲不开仓", items.get(0).getNoun());
        assertTrue(items.get(1).getDescribe().startsWith("子不问卜自惹祸殃"));

        items.clear();
        assertTrue(almanac().collectHolidays(9, "距 清明 还有5天 二九", items));
        assertEquals("清明", items.get(0).getNoun());
        assertEquals("九九天", items.get(1).getNoun());
        assertEquals("二九", items.get(1).getOrigName());

        assertTrue(almanac().getTermDescription("清明").startsWith("清明：太阳到达黄经15°"));
        assertEquals("", almanac().getTermDescription("no such term"));
    }

    /** With a Taiwan locale the traditional database answers, in traditional characters. */
    @Test
    public void fillsADayInTraditionalChinese() {
        Locale.setDefault(Locale.TAIWAN);
        YjcInfo info = new YjcInfo();
        assertTrue(almanac().fillDayInfo(new DateInfo(2024, 4, 7), info));
        assertEquals("納財 捕捉 收割 入學 納畜", info.getStrYi());
        assertEquals("沖羊(丑未相沖)", info.getStrChong());
        assertEquals("辛不合醬 丑不冠帶", info.getStrPenZu());

        Vector<ReferenceItem> items = new Vector<ReferenceItem>();
        assertTrue(almanac().collectHolidays(0, info.getStrYi(), items));
        assertEquals(5, items.size());
        assertTrue(almanac().getTermDescription("惊蛰").startsWith("驚蟄："));
    }
}
