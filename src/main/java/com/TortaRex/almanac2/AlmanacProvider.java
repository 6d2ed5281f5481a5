/*
 * Implements the almanac API by combining calendar calculations from CalendarHelper with lookups
 * in an AlmanacDataStore. init must run first: it creates or re-initialises the store and loads
 * the static lookup tables that fillDayInfo, getDayJiXiong and type 10 of splitByType read.
 * Reference queries pass through splitByType, then filterByType, then the store, which receives
 * both the filtered and the raw keyword arrays. Day queries build clash, Peng Zu taboo, direction,
 * era and lunar strings from the day's stem and branch indices before the store adds its own
 * fields. Keyword searches walk a date range day by day and collect each matching day with its
 * date.
 */
package com.TortaRex.almanac2;

import com.Fendavel.Entity.YjcInfo;
import com.Fendavel.Entity.ReferenceItem;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.util.StringUtils2;
import com.TortaRex.almanac.Almanac;
import com.TortaRex.almanac.AlmanacTables;
import com.TortaRex.calendar.CalendarHelper;
import com.TortaRex.calendar.DateTextUtils;
import com.TortaRex.calendar.DateUtils;
import com.TortaRex.sqlite.AlmanacDataStore;
import com.TortaRex.sqlite.DbHelper;
import com.ralrazo.CommData.DateInfo;
import com.ralrazo.CommData.LunarInfo;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Vector;

public class AlmanacProvider implements AlmanacApi {

    /**
     * Created on the first init and reused afterwards; every delegating method dereferences it, so
     * calling one before init throws NullPointerException.
     */
    private AlmanacDataStore almanacDataStore = null;

    /**
     * These tables are static, so all instances share them; they stay null until the first init.
     */
    private static String[] penZuTable; // 对应文语的禁忌
    private static String[][] jiXiongTable; // 吉凶表
    private static String[] xiShenTable; // 喜神方位表
    private static String[] fuShenTable; // 福神方位表
    private static String[] caiShenTable; // 财神方位表
    private static String[] menVipTable; // 男性贵人方位表
    private static String[] womenVipTable; // 女性贵人方位表
    private static String[] extraTable; // 地支表

    public AlmanacProvider() {
        // 永不执行，仅保留对 Hack 类的引用
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 获得一个日期的星期信息
     * 
     * @param isNoli
     *            true为阴历，false为阳历
     * @param date
     *            要获得星期的日期
     * @return 该日期对应的文字，如：第46周 周一
     */
    public static String getWeekText(boolean isNoli, DateInfo date) {
        CalendarHelper helper = CalendarHelper.getInstance();
        // The week number depends on isNoli, while the weekday name is taken from the date alone.
        return String.format(Locale.getDefault(), "第%d周 %s", helper.getWeekInYear(isNoli, date), helper.getWeekName(date));
    }

    /*
     * 把原始数据中的空格，逗号等等分隔符转化成分割后的数组
     */
    private static String[] splitByType(int type, String src) {
        String[] dest = null;
        switch (type) {
        case 0:
        case 2:
        case 3:
        case 5:
        case 11:
            // Types 0, 2, 3, 5 and 11 split on single spaces, so adjacent spaces yield empty
            // entries.
            dest = src.split(" ");
            break;
        case 1:
            // Type 1 ignores src and returns the whole label table for the current script.
            if (ModuleProvider.getLanguageModule().isTraditional()) {
                String[] tmp = Almanac.Tables.tradAuspiciousLabels;
                dest = tmp;
            } else {
                String[] tmp = Almanac.Tables.auspiciousLabels;
                dest = tmp;
            }
            break;

        case 4:
        case 6:
        case 8:
            src = src.trim();
            // Types 4, 6 and 8 treat the trimmed content as a single keyword.
            dest = new String[1];
            dest[0] = src;
            break;

        case 7:
            dest = src.split(" ");
            // Worked cases: "距 清明 还有3天" starts with a part ending in 距, so the second part "清明" is
            // kept; "清明 今日 15:02" keeps its first part "清明".
            if (dest != null && dest.length >= 2) {
                if (dest[0].endsWith("距")) {
                    dest = new String[1];
                    dest[0] = src.split(" ")[1];
                } else {
                    dest = new String[1];
                    dest[0] = src.split(" ")[0];
                }
                break;
            }
            // 不足两段时按空格或逗号拆分
        case 9:
            // Type 7 content with fewer than two space-separated parts falls through to here and
            // is split on spaces or commas.
            dest = src.split(" |,");
            break;
        case 10:
            // Returns the shared branch table itself, which is null until init.
            dest = extraTable;
            break;
        default:
            // Unknown types return null, which makes collectHolidays report failure without
            // calling the store.
            break;
        }
        return dest;
    }

    /*
     * 对于某些汉字很多,而我们只要求显示一部分汉字的信息进行过滤操作
     */
    private static String[] filterByType(int type, String[] dest) {
        // Types without their own case pass through unchanged; types above 11 get null.
        switch (type) {
        case 0:
        case 1:
        case 2:
        case 3:
        case 6:
        case 7:
        case 8:
        case 10:
        case 11:
            break;
        case 4:
            // 只保留第一项的第二个字
            if (dest.length > 0) {
                String first = dest[0];
                dest = new String[1];
                // Needs at least two characters in the first entry, e.g. "甲子" yields "子"; a
                // shorter entry throws StringIndexOutOfBoundsException.
                dest[0] = first.substring(1, 2);
            } else {
                dest = null;
            }
            break;
        case 5:
            // 每一项只保留第一个字
            if (dest.length > 0) {
                String[] firstChars = new String[dest.length];
                for (int j = 0; j < dest.length; ++j) {
                    // An empty entry would throw here, since substring(0, 1) needs one character.
                    firstChars[j] = dest[j].substring(0, 1);
                }
                dest = firstChars;
            } else {
                dest = null;
            }
            break;
        case 9:
            // Works on a clone so the raw array, which collectHolidays also passes to the store,
            // keeps the original names.
            String[] jityping = dest.clone();
            for (int j = 0; j < dest.length; ++j) {
                if (dest[j] != null && dest[j].length() > 1) {
                    // E.g. "一九" becomes "九九天" and "初伏" becomes "三伏天"; entries of one character or
                    // with another second character are kept as they are.
                    if (dest[j].charAt(1) == '九') {
                        jityping[j] = "九九天";
                    } else if (dest[j].charAt(1) == '伏') {
                        jityping[j] = "三伏天";
                    }
                }
            }
            dest = jityping;
            break;
        default:
            dest = null;
            break;
        }
        return dest;
    }

    // 结婚
    @Override
    public int collectMarriageDates(DateInfo sta, DateInfo end,
        String QCJ, String QCJ2, Vector<YjcInfo> result,
        Vector<DateInfo> vectIndex) {
        // Gathers every lunar-mode match for the marriage keyword in the current script, then
        // filters; the search advances sta in place, as collectDatesByKeyword does.
        Vector<YjcInfo> tempresult = new Vector<YjcInfo>();
        Vector<DateInfo> tempvectIndex = new Vector<DateInfo>();
        if (ModuleProvider.getLanguageModule().isTraditional()) {
            collectDatesByKeyword(sta, end, "結婚", true, tempresult,
                tempvectIndex);
        } else {
            collectDatesByKeyword(sta, end, "结婚", true, tempresult,
                tempvectIndex);
        }

        // 去除冲煞里含有QCJ或QCJ2的日子
        for (int i = 0; i < tempresult.size(); i++) {
            String str = tempresult.get(i).getStrChong();

            // Keeps a day only when its clash text contains neither exclusion word; a null word
            // throws NullPointerException. Both vectors grow in step so result and vectIndex keep
            // matching indexes, and they are appended to, never cleared.
            if (str.indexOf(QCJ, 0) == -1 && str.indexOf(QCJ2, 0) == -1) {
                result.add(tempresult.get(i));
                vectIndex.add(tempvectIndex.get(i));
            }
        }
        return 1;
    }

    /**
     * 按照关键词收索日期信息，返回查询到的天数
     * 
     * @param sta
     *            查询的起始时间范围
     * @param end
     *            查询的结束时间范围
     * @param key
     *            查询的关键词
     * @param isnoli
     *            true 为农历时间，false为阳历时间
     * @param result
     *            查询出的对应的日期部分信息
     * @param vectIndex
     *            查询出的对应的日期
     */
    @Override
    public int collectDatesByKeyword(DateInfo sta, DateInfo end,
        String key, boolean isnoli, Vector<YjcInfo> result,
        Vector<DateInfo> vectIndex) {

        String _oldkey = key;
        StringBuffer newkey = new StringBuffer();
        // The store may rewrite the keyword into its stored form; when it reports false the
        // original key is used.
        if (almanacDataStore.convertKeyword(_oldkey, newkey)) {
            key = newkey.toString();
        }

        CalendarHelper gct = CalendarHelper.getInstance();
        // The loop below advances sta in place, so the caller's start date is moved past end. The
        // range is inclusive: a gap of 3 days checks 4 days, equal ends check that one day, and an
        // end before the start returns 0.
        long daygap = gct.toDayNumber(end) - gct.toDayNumber(sta);
        int size = (int) daygap;
        if (size < 0) {
            return 0;
        }

        for (int i = 0; i < size + 1; i++) {
            YjcInfo day = new YjcInfo();
            if (almanacDataStore.matchKeyword(sta, day, key, isnoli)) {
                String gzday = gct.getDayGanZhi(sta);
                // The second character of the day pillar is its branch; -1 means it was not
                // recognised.
                int temnum = gct.getZhiIndex(gzday.substring(1));
                if (temnum == -1) {
                    return 0;
                }
                // 由日的地支得到冲煞
                String str;

                if (!ModuleProvider.getLanguageModule()
                    .isTraditional()) {
                    String[] tmp = Almanac.Tables.clashDescriptions;
                    // (temnum + 18) % 12 equals (temnum + 6) % 12, the entry six places on: branch
                    // 0 reads entry 6 and branch 9 reads entry 3.
                    str = tmp[(temnum + 18) % 12];
                } else {
                    String[] tmp = Almanac.Tables.tradClashDescriptions;
                    str = tmp[(temnum + 18) % 12];
                }
                day.setStrChong(str);

                LunarInfo lp = gct.getLunarInfo(sta);
                // toLunar supplies the lunar year printed in the text, while getLunarInfo supplies
                // the year stem and branch and the month and day names.
                DateInfo solarDate = gct.toLunar(sta);
                // 格式化字符串
                String str2 = lp.getTiangan()
                    + lp.getDizhi() + "年" + "  "
                    + gct.getMonthGanZhi(solarDate) + "月" + "  "
                    + gzday + "日";
                day.setStrChineseEra(str2);
                String str3 = solarDate.getYear() + "年" + "  "
                    + (lp.isLeepMonth() ? "闰" : "")
                    + lp.getMonthname() + "月"
                    + lp.getDayname() + " ";
                day.setStrNoliInfo(str3);
                result.add(day);

                // A fresh copy is stored because sta keeps moving after this iteration.
                DateInfo set = new DateInfo();
                set.setYear(sta.getYear());
                set.setMonth(sta.getMonth());
                set.setDay(sta.getDay());

                vectIndex.add(set);
            }
            // getDaysInMonth takes the month as month - 1, while the month field here runs 1 to
            // 12. A day below the month length is incremented; otherwise the date rolls to day 1
            // of the next month, and month 13 becomes January of the next year.
            if (sta.getDay() < gct.getDaysInMonth(sta.getYear(),
                sta.getMonth() - 1)) {
                sta.setDay(sta.getDay() + 1);
            } else {
                sta.setDay(1);
                sta.setMonth(sta.getMonth() + 1);
            }
            if (sta.getMonth() > 12) {
                sta.setMonth(1);
                sta.setYear(sta.getYear() + 1);
            }
        }

        // Counts everything in result, including entries the caller had added before the call.
        return result.size();
    }

    /*
     * 获得所有的关键词
     */
    @Override
    public int loadKeywords(Vector<String> result) {
        return almanacDataStore.loadKeywords(result);
    }

    @Override
    public DbHelper getSource() {
        return almanacDataStore.getSource();
    }

    @Override
    public String normalizeText(String s) {
        return almanacDataStore.normalizeText(s);
    }

    @Override
    public String getTermDescription(String termName) {
        // The explanation of type 7 (节气). Term names come from the calendar engine in simplified
        // characters, and the traditional database keys them as StringUtils2.toTraditionalChars
        // writes them (a no-op in simplified mode).
        Vector<ReferenceItem> items = new Vector<ReferenceItem>();
        if (termName != null && collectHolidays(7, StringUtils2.toTraditionalChars(termName), items)) {
            // A successful lookup is taken to have put at least one item in items.
            return items.get(0).getDescribe();
        }
        return "";
    }

    // 获得一天的每一个小时的吉凶信息
    public ArrayList<String> getDayJiXiong(DateInfo day) {
        // 获得当前日期在一轮(6天)中的位置
        int index = (int) (((CalendarHelper.getInstance()
            .toDayNumber(day) - 1) % 6));
        ArrayList<String> jixiong = new ArrayList<String>();
        // 一天12个时辰，按顺序获得它们的吉凶信息
        for (int j = 0; j < 12; ++j) {
            // Copies the 12 hour entries of that row in the order the table holds them.
            jixiong.add(jiXiongTable[index][j]);
        }
        return jixiong;
    }

    @Override
    public void init(DbHelper almanacSource) {
        if (null == almanacDataStore) {
            almanacDataStore = new AlmanacDataStore();
        }
        // Runs on every call, so a later init re-points the existing store at the new source.
        almanacDataStore.init(almanacSource);

        // 获得各个表的信息
        jiXiongTable = AlmanacTables.getFortuneTable();
        penZuTable = AlmanacTables.getDayTaboos();
        xiShenTable = AlmanacTables.getDirectionSetOne();
        fuShenTable = AlmanacTables.getDirectionSetTwo();
        caiShenTable = AlmanacTables.getDirectionSetThree();
        menVipTable = AlmanacTables.getDirectionSetFour();
        womenVipTable = AlmanacTables.getDirectionSetFive();
        extraTable = AlmanacTables.getEarthlyBranches();
    }

    // 查询节日等参考信息
    @Override
    public boolean collectHolidays(int type, String content, Vector<ReferenceItem> holiday) {
        boolean bSuccess = false;
        // 得到要查询的日期字符串
        String[] keyword = splitByType(type, content);
        if (keyword != null) {
            // 对要查询的字符串进一步过滤处理
            String[] filterKeyword = filterByType(type, keyword);
            // The store gets both the filtered keywords and the unfiltered split, which differ for
            // types 4, 5 and 9.
            bSuccess = almanacDataStore.collectHolidays(type, filterKeyword, keyword, holiday);
        }
        return bSuccess;
    }

    @Override
    public boolean fillDayInfo(DateInfo hint, YjcInfo info) {
        boolean bRet = false;
        DateInfo curDate = CalendarHelper.getInstance().getToday();
        boolean bSearchNextDayHint = true;
        // When hint is today, the current clock time is used, and from 23:00 the day counts as the
        // next day at hour 0, so the day and hour pillars follow that boundary. Any other hint is
        // read at hour 0 and the hour pillar is left out of the BaZi string.
        if(hint.getYear()==curDate.getYear()&&hint.getMonth()==curDate.getMonth()&&hint.getDay()==curDate.getDay()){
            // 23点以后按次日处理
            if(curDate.getHour()>=23){
                curDate = DateUtils.addDays(1, curDate);
                curDate.setHour(0);
            }
        }else {
            curDate.setYear(hint.getYear());
            curDate.setMonth(hint.getMonth());
            curDate.setDay(hint.getDay());
            curDate.setHour(0);
            bSearchNextDayHint = false;
        }

        CalendarHelper gct = CalendarHelper.getInstance();
        String strDayGanZhi = gct.getDayGanZhi(curDate);
        int temnum = gct.getZhiIndex(strDayGanZhi.substring(1));

        // An unrecognised branch skips all filling and returns false.
        if (temnum != -1) {
            // 当日冲煞信息
            String strClshSha;
            if (!ModuleProvider.getLanguageModule().isTraditional()) {
                String[] tmp = Almanac.Tables.clashDescriptions;
                strClshSha = tmp[(temnum + 18) % 12];
            } else {
                String[] tmp = Almanac.Tables.tradClashDescriptions;
                strClshSha = tmp[(temnum + 18) % 12];
            }
            info.setStrChong(strClshSha);

            // 当日彭祖百忌
            // 得到天干相匹配的彭祖百忌
            int gantemnum = gct.getGanIndex(strDayGanZhi.substring(0, 1));

            // 最后把彭祖百忌合并成一条记录
            String strPengZu = penZuTable[(gantemnum + 22) % 22] + " "
                    + penZuTable[(temnum + 32) % 22];

            info.setStrPenZu(strPengZu);

            // 节气：当天为“清明 今日 15:02”，否则为“距 清明 还有N天”
            info.setStrJieQi(DateTextUtils.formatDateHint(gct.getBeforeOrAfterJieQi(hint), hint, true));

            // 获取财神，喜神，福神方位信息
            String taishen = strDayGanZhi.substring(0, 1);
            int nTaiShen = gct.getGanIndex(taishen);

            // 财神
            info.setStrCaiShen(caiShenTable[nTaiShen]);

            // 喜神
            info.setStrXiShen(xiShenTable[nTaiShen]);

            // 福神
            info.setStrFuShen(fuShenTable[nTaiShen]);

            // 男性贵人
            info.setStrMenVIP(menVipTable[nTaiShen]);

            // 女性贵人
            info.setStrWomenVIP(womenVipTable[nTaiShen]);

            // 返回标题日期及星期
            // 该日期的格式是：2012年4月21日 星期六
            String strdateXin = "" + hint.getYear() + "年"
                    + hint.getMonth() + "月" + hint.getDay() + "日 "
                    + gct.getWeekName(hint);
            info.setStrDateXin(strdateXin);

            LunarInfo linfo = gct.getLunarInfo(curDate);
            DateInfo solarDate = gct.toLunar(curDate);
            String strYueheGanzhi = gct.getMonthGanZhi(solarDate);
            String strDz = linfo.getTiangan()
                    + linfo.getDizhi()
                    + "年"
                    + "  "
                    + strYueheGanzhi
                    + "月"
                    + "  "
                    + strDayGanZhi
                    + "日";

            // 年、月、日的干支
            info.setStrChineseEra(strDz);

            // Lunar month and day names come from hint, while the printed year and the month
            // length come from curDate's lunar conversion; a 30-day month is marked 大 and any
            // other length 小.
            LunarInfo nnn = gct.getLunarInfo(hint);
            int stDay;

            if (nnn.isLeepMonth()) {
                // A leap month takes its length from the leap-month lookup for that lunar year.
                stDay = gct.getLeapDaysFromJni(solarDate.getYear());
            } else {
                stDay = gct.getMonthDaysFromJni(solarDate.getYear(),
                    solarDate.getMonth());
            }

            // 加入了阴历信息
            // 该日期的格式如：2010年  四月大 十五 
            String ll = solarDate.getYear() + "年" + "  "
                    + (nnn.isLeepMonth() ? "闰" : "")
                    + nnn.getMonthname() + "月"
                    + (stDay == 30 ? "大" : "小") + " "
                    + nnn.getDayname() + " ";
            info.setStrNoliInfo(ll);

            // Computed in both branches and stored as HourTianGan even when the BaZi string omits
            // it.
            String strHourGanZhi = gct.getHourGanZhi(
                strDayGanZhi.substring(0, 1),
                curDate.getHour());
            if (bSearchNextDayHint == true) {
                // 年、月、日、时的干支
                String sz = linfo.getTiangan() + linfo.getDizhi()
                        + " " + strYueheGanzhi + " " + strDayGanZhi
                        + " " + strHourGanZhi;
                info.setStrBaZi(sz);
            } else {
                // 年、月、日的干支
                String sz = linfo.getTiangan() + linfo.getDizhi()
                        + " " + strYueheGanzhi + " " + strDayGanZhi
                        + " ";
                info.setStrBaZi(sz);
            }
            info.setHourTianGan(strHourGanZhi);

            // 六神吉凶信息
            ArrayList<String> list = getDayJiXiong(curDate);
            if (list != null) {
                info.setArrayJiXiong(list);
            }
            // Passes a copy so curDate itself is not handed to addDays before the store fill
            // below.
            list = getDayJiXiong(DateUtils.addDays(1, curDate.copy()));
            if (list != null) {
                info.setNextDayJiXiong(list);
            }

            bRet = almanacDataStore.fillDayInfo(curDate, info);
        }
        return bRet;
    }
}
