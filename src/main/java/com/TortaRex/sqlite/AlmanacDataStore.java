package com.TortaRex.sqlite;

import com.Fendavel.Entity.ReferenceItem;
import com.Fendavel.Entity.YjcInfo;
import com.TortaRex.almanac2.AlmanacProvider;
import com.TortaRex.almanac2.FestivalHelper;
import com.TortaRex.calendar.CalendarHelper;
import com.nd.rj.common.encryptsqlite.CppSqliteCursor;
import com.ralrazo.CommData.DateInfo;

import java.util.Vector;

/**
 * The almanac's SQL over CustomResult.db (src/main/sql/customresult.sql, customresult_ft.sql in
 * traditional characters), which CalendarManager opens through SqliteHelper:
 * <ul>
 * <li>jianchu (iCode, sName, sYi, sJi): the twelve day officers 建, 除 ... 闭 with their 宜 and 忌,
 * space-separated. A day's officer is its branch counted on from the month's branch (建 when they
 * are the same), the month turning at the 节 terms as CalendarHelper.getMonthGanZhi gives it.</li>
 * <li>shensha (iOrder, sName, iLuck, sMonthZhi, sDayKey): a god (iLuck 0 吉神, 1 凶神) is on the days
 * of month branch sMonthZhi whose stem or branch is sDayKey.</li>
 * <li>taishen (sDayGz, sTaiShen): where the 胎神 sits on each of the sixty day pillars.</li>
 * <li>keyword (iOrder, sKeyword, sTerm): the words the search offers, and the almanac term each
 * one is looked up as (结婚 is 嫁娶).</li>
 * <li>explain (iType, sKey, sTitle, sDescribe): explanations by AlmanacProvider's content type
 * (0 宜忌, 1 the item labels, 2 凶神, 3 吉神, 4 冲, 5 彭祖百忌, 6 生肖, 7 节气, 8 胎神, 9 节日, 10
 * 地支方位, 11 时辰吉凶).</li>
 * </ul>
 * DbHelper takes whole statements and binds no parameters, so no value goes into the SQL: each
 * lookup reads its (small) table and picks the rows in Java. Every lookup gives nothing (false, 0,
 * null) while no database is set.
 */
public class AlmanacDataStore {

    private DbHelper source = null;

    public void init(DbHelper almanacSource) {
        source = almanacSource;
    }

    public DbHelper getSource() {
        return source;
    }

    /**
     * Appends to newKey the almanac term a search word stands for, and tells whether there is one.
     */
    public boolean convertKeyword(String key, StringBuffer newKey) {
        String term = lookup("SELECT sKeyword, sTerm FROM keyword", key);
        if (term == null || term.length() == 0) {
            return false;
        }
        newKey.append(term);
        return true;
    }

    /**
     * Fills day's 宜 and 忌 for date and tells whether one of the day's items contains key: the 宜
     * items when isYi is true, the 忌 items otherwise (AlmanacApi names this flag isnoli; every
     * caller passes the 宜/忌 choice).
     */
    public boolean matchKeyword(DateInfo date, YjcInfo day, String key, boolean isYi) {
        if (key == null || key.length() == 0 || !fillYiJi(date, day)) {
            return false;
        }
        String items = isYi ? day.getStrYi() : day.getStrJi();
        for (String item : items.split(" ")) {
            if (item.contains(key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Appends the search words in their order and returns how many were added.
     */
    public int loadKeywords(Vector<String> result) {
        CppSqliteCursor c = query("SELECT sKeyword FROM keyword ORDER BY iOrder");
        if (c == null) {
            return 0;
        }
        int count = 0;
        while (c.moveToNext()) {
            result.add(c.getString(0));
            count++;
        }
        c.close();
        return count;
    }

    /**
     * The text in the store's own form: items separated by one plain space, so full-width spaces,
     * tabs, line breaks and commas become separators, and no space at either end. null gives "".
     */
    public String normalizeText(String s) {
        if (s == null) {
            return "";
        }
        return s.replaceAll("[\\s\u3000,，、]+", " ").trim();
    }

    /**
     * Appends an explanation for each key of the given type that the store knows, and tells whether
     * any was found. keys are what is looked up, rawKeys the items as shown (index-aligned), kept as
     * the original name. Type 9 (节日) first asks FestivalHelper for its own holidays, and also
     * reads the solar terms (type 7), since the festival line starts with the solar-term text.
     */
    public boolean collectHolidays(int type, String[] keys, String[] rawKeys, Vector<ReferenceItem> holiday) {
        if (keys == null) {
            return false;
        }
        boolean found = false;
        for (int i = 0; i < keys.length; i++) {
            String key = keys[i] == null ? "" : keys[i].trim();
            if (key.length() == 0) {
                continue;
            }
            String raw = rawKeys != null && i < rawKeys.length && rawKeys[i] != null ? rawKeys[i].trim() : key;
            ReferenceItem item = type == 9 ? FestivalHelper.getHolidayInfo(key) : null;
            if (item == null) {
                CppSqliteCursor c = query("SELECT iType, sKey, sTitle, sDescribe FROM explain");
                if (c != null) {
                    while (item == null && c.moveToNext()) {
                        int rowType = c.getInt(0);
                        if ((rowType == type || (type == 9 && rowType == 7)) && key.equals(c.getString(1))) {
                            item = new ReferenceItem(c.getString(2), raw, c.getString(3), c.getString(2));
                        }
                    }
                    c.close();
                }
            }
            if (item != null) {
                holiday.add(item);
                found = true;
            }
        }
        return found;
    }

    /**
     * Fills the fields AlmanacProvider leaves to the store: 宜, 忌, 吉神, 凶神, 胎神 and the week
     * text. False when the date or its officer is not found.
     */
    public boolean fillDayInfo(DateInfo date, YjcInfo info) {
        if (!fillYiJi(date, info)) {
            return false;
        }
        CalendarHelper helper = CalendarHelper.getInstance();
        String dayGz = helper.getDayGanZhi(date);
        String monthGz = helper.getMonthGanZhi(helper.toLunar(date));

        StringBuilder good = new StringBuilder();
        StringBuilder bad = new StringBuilder();
        CppSqliteCursor c = query("SELECT sName, iLuck, sMonthZhi, sDayKey FROM shensha ORDER BY iOrder");
        if (c != null) {
            while (c.moveToNext()) {
                String dayKey = c.getString(3);
                if (!monthGz.substring(1).equals(c.getString(2))
                        || !(dayGz.substring(0, 1).equals(dayKey) || dayGz.substring(1).equals(dayKey))) {
                    continue;
                }
                StringBuilder names = c.getInt(1) == 0 ? good : bad;
                names.append(names.length() > 0 ? " " : "").append(c.getString(0));
            }
            c.close();
        }
        info.setStrJiSheng(good.toString());
        info.setStrXiongSheng(bad.toString());

        String taiShen = lookup("SELECT sDayGz, sTaiShen FROM taishen", dayGz);
        info.setStrTaiSheng(taiShen == null ? "" : taiShen);
        info.setWeekOfYear(AlmanacProvider.getWeekText(false, date));
        return true;
    }

    /**
     * Sets the 宜 and 忌 of date's officer.
     */
    private boolean fillYiJi(DateInfo date, YjcInfo info) {
        CalendarHelper helper = CalendarHelper.getInstance();
        String dayGz = helper.getDayGanZhi(date);
        String monthGz = helper.getMonthGanZhi(helper.toLunar(date));
        if (dayGz == null || dayGz.length() < 2 || monthGz == null || monthGz.length() < 2) {
            return false;
        }
        int dayZhi = helper.getZhiIndex(dayGz.substring(1));
        int monthZhi = helper.getZhiIndex(monthGz.substring(1));
        if (dayZhi == -1 || monthZhi == -1) {
            return false;
        }
        int code = (dayZhi - monthZhi + 12) % 12;
        CppSqliteCursor c = query("SELECT iCode, sYi, sJi FROM jianchu");
        if (c == null) {
            return false;
        }
        boolean found = false;
        while (!found && c.moveToNext()) {
            found = c.getInt(0) == code;
            if (found) {
                info.setStrYi(c.getString(1));
                info.setStrJi(c.getString(2));
            }
        }
        c.close();
        return found;
    }

    private CppSqliteCursor query(String sql) {
        return source == null ? null : source.query(sql);
    }

    /**
     * The second column of the first row whose first column is key, or null when there is none.
     */
    private String lookup(String sql, String key) {
        CppSqliteCursor c = query(sql);
        if (c == null) {
            return null;
        }
        String value = null;
        while (value == null && c.moveToNext()) {
            if (c.getString(0).equals(key)) {
                value = c.getString(1);
            }
        }
        c.close();
        return value;
    }
}
