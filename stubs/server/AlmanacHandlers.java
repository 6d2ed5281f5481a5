/*
 * Part of the stand-in for the app's fortune server (see AstroServer), which can't be had; it computes no
 * real fortune. Almanac answers for a date or a year:
 * - daybook (LjjDayInfo), hourjx (LjjDayScJx: the twelve periods' 吉/凶/平 and the next day's first),
 *   adviceinfo (InfoAdvice), sanshaday (SanshaCalendar: the 三煞 days of a date range);
 * - sxyunshi (LjjSxYunShiInfo: a sign's reading for the current year), sxtsinfo (SxTsInfo: the signs that
 *   meet the year's 太岁);
 * - /ljjdetail: the web page naming the almanac's terms.
 * The stem-branch names of the dates, the sign a day clashes with (日冲) and the year's 太岁 relations are
 * the calendar's; which things are good, the hours' 吉/凶 and every text are picked by a hash of the date.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

final class AlmanacHandlers {

    private static final String[] SANSHA = {"劫煞", "灾煞", "岁煞"};
    private static final String[] YUNSHI_ITEMS = {"综合运势", "事业运势", "财运", "感情运势", "健康运势"};
    /** 破: the branch each branch breaks with. */
    private static final int[] PO = {9, 4, 11, 6, 1, 8, 3, 10, 5, 0, 7, 2};
    /** 刑: the branch each branch punishes (itself for the self-punishing ones). */
    private static final int[] XING = {3, 10, 5, 0, 4, 8, 6, 1, 2, 9, 7, 11};
    private static final int MAX_RANGE_DAYS = 400;

    void addTo(Map<String, AstroServer.Endpoint> routes) {
        routes.put("/astro/daybook", this::dayBook);
        routes.put("/astro/hourjx", this::hourJx);
        routes.put("/astro/adviceinfo", this::adviceInfo);
        routes.put("/astro/sanshaday", this::sanshaDay);
        routes.put("/astro/sxyunshi", this::sxYunShi);
        routes.put("/astro/sxtsinfo", this::sxTsInfo);
        routes.put("/ljjdetail", this::detailPage);
    }

    /** The twelve periods' 吉, 凶 or 平 of a day, from 子时 on. */
    static List<String> hourJx(LocalDate date) {
        Seed seed = Seed.of("hour jx", date);
        List<String> result = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            result.add(seed.pick(Lore.JX));
        }
        return result;
    }

    /** The things a day is good for (index 0) and bad for (index 1), different ones. */
    private static List<List<String>> yiJi(LocalDate date) {
        Seed seed = Seed.of("yi ji", date);
        List<String> all = seed.pickSome(Lore.YI_THINGS, seed.between(8, 12));
        List<String> yi = new ArrayList<>();
        List<String> ji = new ArrayList<>();
        for (String thing : all) {
            (seed.next(2) == 0 ? yi : ji).add(thing);
        }
        if (yi.isEmpty()) {
            yi.add(ji.remove(0));
        }
        if (ji.isEmpty()) {
            ji.add(yi.remove(yi.size() - 1));
        }
        List<List<String>> result = new ArrayList<>();
        result.add(yi);
        result.add(ji);
        return result;
    }

    /** LjjDayInfo of the day ddate. */
    private Answer dayBook(Call call) {
        LocalDate date = Call.date(call.needObject("ddate"));
        Seed seed = Seed.of("daybook", date);
        int day = Lore.dayIndex(date);
        String clash = Lore.SHENGXIAO[(day % 12 + 6) % 12];
        List<String> jx = hourJx(date);
        List<String> goodHours = new ArrayList<>();
        List<String> badHours = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            if ("吉".equals(jx.get(i))) {
                goodHours.add(Lore.SHICHEN[i]);
            } else if ("凶".equals(jx.get(i))) {
                badHours.add(Lore.SHICHEN[i]);
            }
        }
        List<String> goodSx = new ArrayList<>();
        for (String sign : seed.pickSome(Lore.SHENGXIAO, 3)) {
            // "1990年生肖马": the birth years of each good sign, as the home's 每日宜忌 tile reads them
            for (int y = 1936 + Arrays.asList(Lore.SHENGXIAO).indexOf(sign); !sign.equals(clash)
                    && y <= date.getYear(); y += 12) {
                goodSx.add(y + "年生肖" + sign);
            }
        }
        List<String> badSx = new ArrayList<>();
        badSx.add(clash);
        List<List<String>> yiJi = yiJi(date);
        String when = Lore.dateText(date);
        String goodDirection = seed.pick(Lore.DIRECTIONS);
        String badDirection = seed.pick(Lore.DIRECTIONS);
        int score = seed.score();
        JSONObject info = Json.obj("usewebflag", 0, "useweburl", "",
                "arrGoodSx", Json.arr(goodSx), "arrBadSx", Json.arr(badSx),
                "arrGoodHour", Json.arr(goodHours), "arrBadHour", Json.arr(badHours),
                "strMoneyTip", "财神方位：" + seed.pick(Lore.DIRECTIONS), "strLoveTip", "喜神方位：" + seed.pick(Lore.DIRECTIONS),
                "strFootTip", "出行宜向" + goodDirection,
                "strYiThing", String.join(" ", yiJi.get(0)), "strJiThing", String.join(" ", yiJi.get(1)),
                "strLuckThing", when + "宜" + String.join("、", yiJi.get(0)),
                "strGoodBadThing", when + "：" + Lore.level(score) + "。" + Lore.advice(seed, score),
                "arrayScJX", Json.arr(jx), "str28Star", seed.pick(Lore.MANSIONS) + "宿",
                "strGoodHour", String.join(" ", goodHours), "strBadHour", String.join(" ", badHours),
                "strGoodSx", String.join(" ", goodSx), "strBadSx", String.join(" ", badSx),
                "strGoodDirect", goodDirection, "strGoodDirDesc", "吉神在" + goodDirection,
                "strBadDirect", badDirection, "strBadDirDesc", "煞在" + badDirection,
                "strZhuYiThing", Lore.advice(seed, seed.between(0, 59)),
                "strBadStar", String.join(" ", seed.pickSome(Lore.BAD_GODS, 3)),
                "strGoodStar", String.join(" ", seed.pickSome(Lore.GOOD_GODS, 3)),
                "strGzDay", Lore.ganZhiText(date),
                "strGzDesc", Lore.ganZhi(day) + "日，纳音" + Lore.NAYIN[day / 2] + "，冲属" + clash,
                "luckTp", seed.pick(Lore.DESSERTS), "luckShs", seed.pick(Lore.SHENGXIAO),
                "luckGr", "属" + seed.pick(Lore.SHENGXIAO), "luckSg", seed.pick(Lore.FRUITS),
                "luckCode", String.valueOf(seed.between(0, 9)), "luckSw", seed.pick(Lore.ORNAMENTS),
                "luckYunDong", seed.pick(Lore.SPORTS), "luckColor", seed.pick(Lore.COLORS),
                "luckFood", seed.pick(Lore.FOODS), "luckDrink", seed.pick(Lore.DRINKS),
                "luckHand", seed.pick(Lore.ORNAMENTS), "badFood", seed.pick(Lore.FOODS));
        return Answer.json(info);
    }

    /** LjjDayScJx of the day ddate. */
    private Answer hourJx(Call call) {
        LocalDate date = Call.date(call.needObject("ddate"));
        return Answer.json(Json.obj("arrHourJx", Json.arr(hourJx(date)), "nextZhiShi", hourJx(date.plusDays(1)).get(0)));
    }

    /** InfoAdvice: the title and view count of the day's advice article. */
    private Answer adviceInfo(Call call) {
        LocalDate date = Call.date(call.needObject("ddate"));
        List<String> yi = yiJi(date).get(0);
        return Answer.json(Json.obj("title", Lore.dateText(date) + "（" + Lore.ganZhi(Lore.dayIndex(date)) + "日）宜"
                + String.join("、", yi), "see_num", String.valueOf(Seed.of("advice views", date).between(100, 99999))));
    }

    /** SanshaCalendar: the 三煞 days from begdate to enddate. */
    private Answer sanshaDay(Call call) {
        LocalDate begin = Call.date(call.needObject("begdate"));
        LocalDate end = Call.date(call.needObject("enddate"));
        long span = ChronoUnit.DAYS.between(begin, end);
        if (span < 0 || span > MAX_RANGE_DAYS) {
            throw new Call.BadRequest("bad range " + begin + " to " + end);
        }
        JSONArray days = new JSONArray();
        for (LocalDate date = begin; !date.isAfter(end); date = date.plusDays(1)) {
            Seed seed = Seed.of("sansha", date);
            if (seed.next(100) < 10) {
                days.put(Json.obj("date", date.toString(), "stype", seed.pick(SANSHA)));
            }
        }
        return Answer.json(Json.obj("errcode", 200, "errdesc", "", "count", days.length(),
                "quarternum", (begin.getMonthValue() - 1) / 3 + 1, "targetyear", begin.getYear(), "dayitems", days));
    }

    /** LjjSxYunShiInfo: the reading of the sign sxname for the current year. */
    private Answer sxYunShi(Call call) {
        String sign = call.need("sxname");
        if (!Arrays.asList(Lore.SHENGXIAO).contains(sign)) {
            throw new Call.BadRequest("unknown sign " + sign);
        }
        int year = LocalDate.now().getYear();
        String gz = Lore.ganZhi(Lore.yearIndex(year));
        Seed seed = Seed.of("sx yunshi", sign, year, call.json.optString("ystype"));
        String who = "属" + sign + "的人";
        JSONArray items = new JSONArray();
        for (String title : YUNSHI_ITEMS) {
            items.put(Json.obj("title", title, "content", Lore.reading(seed, who, year + "年", title, seed.score())));
        }
        int score = seed.score();
        return Answer.json(Json.obj("shiyun", seed.pick(Lore.TITLES) + "，" + seed.pick(Lore.TITLES) + "。",
                "yunchen", Lore.reading(seed, who, year + gz + "年", "运程", score),
                "sxyear", year + gz + "年 属" + sign, "items", items));
    }

    /** SxTsInfo: the year's sign, its stem-branch name, and the signs that meet its 太岁. */
    private Answer sxTsInfo(Call call) {
        int year = call.json.optInt("year");
        if (year <= 0) {
            throw new Call.BadRequest("missing year");
        }
        int y = Lore.yearIndex(year) % 12;
        int[] branches = {y, (y + 6) % 12, XING[y], Math.floorMod(7 - y, 12), PO[y]};
        String[] relations = {"值", "冲", "刑", "害", "破"};
        List<Integer> seen = new ArrayList<>();
        JSONArray items = new JSONArray();
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < branches.length; i++) {
            if (seen.contains(branches[i])) {
                continue;
            }
            seen.add(branches[i]);
            items.put(Json.obj("sxname", Lore.SHENGXIAO[branches[i]], "tsinfo", relations[i]));
            result.append(result.length() > 0 ? "，" : "").append(relations[i]).append("太岁属")
                    .append(Lore.SHENGXIAO[branches[i]]);
        }
        String gz = Lore.ganZhi(Lore.yearIndex(year));
        return Answer.json(Json.obj("result", year + gz + "年：" + result, "sxname", Lore.SHENGXIAO[y], "yeargz", gz,
                "vecSxTsInfo", items));
    }

    private Answer detailPage(Call call) {
        return Answer.page("老黄历名词", "<dl>\n"
                + "<dt>宜、忌</dt><dd>当日适合做与不适合做的事。</dd>\n"
                + "<dt>冲煞</dt><dd>当日地支所冲的生肖与煞神所在的方位。</dd>\n"
                + "<dt>干支</dt><dd>以天干地支纪年、月、日、时。</dd>\n"
                + "<dt>纳音</dt><dd>六十甲子两两一组所配的五行之名。</dd>\n"
                + "<dt>吉神、凶神</dt><dd>当日值守的吉神与凶神。</dd>\n"
                + "<dt>时辰吉凶</dt><dd>一日十二时辰各自的吉凶。</dd>\n"
                + "<dt>星宿</dt><dd>二十八宿轮流值日。</dd>\n"
                + "</dl>\n<p>本页由服务器替身提供，内容不作任何推算。</p>\n");
    }
}
