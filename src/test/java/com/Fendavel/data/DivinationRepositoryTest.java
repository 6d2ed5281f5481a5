package com.Fendavel.data;

import static com.Fendavel.AppTestSupport.resetApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.Fendavel.Entity.TITLE_EXP;
import com.Fendavel.Entity.TdyGoodTime;
import com.Fendavel.Entity.YjcInfo;
import com.Fendavel.cache.DbManager;
import com.Fendavel.cache.ModuleCache;
import com.Fendavel.contract.FortuneApi;
import com.Fendavel.modules.language.LanguageModule;
import com.ralrazo.CommData.DateInfo;

import java.util.Locale;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Dreams, lots, number readings and the daily 宜/忌 through DbManager's data source (LuckCalculator
 * over DivinationRepository), as the screens ask them: yiji.db and dream.db (res/raw, built from
 * src/main/sql; the _ft copies for traditional Chinese) copied and opened by DbConnection. The
 * dates need libCalendar-Jni.so on java.library.path (target/native).
 */
@RunWith(RobolectricTestRunner.class)
public class DivinationRepositoryTest {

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

    private FortuneApi source() {
        return DbManager.getInstance(context).getDataSource();
    }

    /** Visitor_dreamexplain: a category's dreams, then one dream's reading, then a free search. */
    @Test
    public void searchesAndExplainsDreams() {
        Vector<String> animals = source().getTitleList("动物类");
        assertNotNull(animals);
        assertTrue(animals.contains("蛇"));

        assertEquals("梦见蛇咬人，主得大财。梦见蛇入怀中，主生贵子。梦见蛇缠身，主有贵人相助。", source().getAdviceText("蛇", 1));
        String found = source().getAdviceText("大鱼", 0);
        assertTrue(found, found.contains("梦见捕得大鱼，主大吉利。"));
        assertEquals(null, source().getTitleList("no such category"));
    }

    /** Visitor_draw: a lot has seven parts, the fourth a verse of four phrases. */
    @Test
    public void drawsALot() {
        Vector<String> lot = source().getAllTitles();
        assertNotNull(lot);
        assertEquals(7, lot.size());
        assertTrue(lot.get(0), lot.get(0).matches("第\\d+"));
        assertTrue(lot.get(1), lot.get(1).endsWith("签"));
        String[] halves = lot.get(3).split("；");
        assertEquals(2, halves.length);
        assertEquals(2, halves[0].split("，").length);
        assertEquals(2, halves[1].split("，").length);
    }

    /** CarTestView and QQTestView: readings of the 81 numerology numbers. */
    @Test
    public void readsPlateAndQqNumbers() {
        // 京 counts 8, the letter A 0 and the digits 1+2+3+4+5 = 15: number 23
        assertTrue(source().getFortuneText("京", "A", "12345").startsWith("23 壮丽之数（大吉）："));
        // without a city: 0 for A plus 15 for the digits
        assertTrue(source().getDetail("A12345").startsWith("15 福寿之数（大吉）："));
        assertEquals("error res", source().getFortuneText("X", "A", "12345"));

        TITLE_EXP title = new TITLE_EXP();
        assertTrue(source().fillTitle("123456789", title));
        assertEquals("123456789", title.sTitle);
        assertTrue(title.sExplain, title.sExplain.startsWith("45 顺风之数（大吉）："));
        // 80 comes out as code 0
        source().fillTitle("999999998", title);
        assertTrue(title.sExplain, title.sExplain.startsWith("80 遁吉之数（凶）："));
    }

    /** The widget's 宜/忌 and hours of 2024-04-04 (戊戌 day in the 辰 month). */
    @Test
    public void fillsTheDailyAdviceAndHours() {
        YjcInfo info = new YjcInfo();
        assertTrue(source().fillDailyAdvice(new DateInfo(2024, 4, 4), info));
        assertEquals("求医 治病 拆卸 破屋", info.getStrYi());
        assertEquals("嫁娶 开市 出行 移徙 安葬 动土", info.getStrJi());
        assertEquals("冲龙(辰戌相冲) 煞北", info.getStrChong());

        TdyGoodTime hours = new TdyGoodTime();
        assertTrue(source().fillGoodTime(new DateInfo(2024, 4, 4), hours));
        assertEquals(12, hours.getVec12JiXiong().size());
        assertEquals("天牢（凶）", hours.getVec12JiXiong().get(0));
        assertEquals("青龙（吉）", hours.getVec12JiXiong().get(4));
    }

    /** The traditional database keys 丑 as StringUtils2.toTraditionalPhrases writes it (醜). */
    @Test
    public void fillsTheDailyAdviceInTraditionalChinese() {
        Locale.setDefault(Locale.TAIWAN);
        YjcInfo info = new YjcInfo();
        assertTrue(source().fillDailyAdvice(new DateInfo(2024, 4, 7), info));
        assertEquals("納財 捕捉 收割 入學 納畜", info.getStrYi());
        assertEquals("沖羊(丑未相沖) 煞東", info.getStrChong());
        assertEquals("夢見蛇咬人，主得大財。夢見蛇入懷中，主生貴子。夢見蛇纏身，主有貴人相助。", source().getAdviceText("蛇", 1));
    }
}
