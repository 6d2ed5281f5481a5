/*
 * Part of the stand-in for the app's fortune server (see AstroServer), which can't be had; it computes no
 * real fortune. The luck API, getluck: the body names a function (funcid) and its input (jsonparam, the
 * text of a JSON object); the answer is {errcode: 200, errdesc: "", response: {...}} with the function's
 * result in the shape of the entity the app reads it into:
 *   5010 LuckExpForYear, 5011 LuckExpForMonth, 5012 LuckExpForDay (a YunShiParam: pepInfo + dateInfo),
 *   5022 TitleExpForDay, 5023 TitleExpForMonth, 5019 Career, 5021 Treasure, 5028 MlZsInfo (YunShiParam),
 *   5013 CLoveTaoHuaResult, 5001 CPersonalityResult (a PeopleInfo),
 *   5027 WeeklyLuck, 9006 ScjxHours (a WeeklyLuckParam: pepInfo + sDate),
 *   2001 NamePlateInfo, 2002 NameExplainInfo (a PEP_NAME).
 * Lists have the lengths the app reads: 12 months of a year, the days of a month, 12 two-hour periods of
 * a day, 4 luck notes, 7 days of a week, 4 pillars / 8 characters of a birth. The stem-branch names of the
 * dates are the calendar's; every reading and score is picked by a hash of the person and the date.
 * An unknown function or an input it can't read is answered errcode 400.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

final class LuckHandlers {

    private static final String[] YUNSHI_TITLES = {"基础概述", "身体健康", "事业运势", "婚恋情缘"};
    private static final String[] PALACES = {"iFlowMingGValue", "iFlowXiongDiGValue", "iFlowFuQiGValue",
            "iFlowZiNvGValue", "iFlowCaiBoGValue", "iFlowJiErGValue", "iFlowQianYiGValue", "iFlowGuanLuGValue",
            "iFlowFuDeGValue", "iFlowFuMuGValue", "iFlowPuYiGValue", "iFlowTianZaiGValue"};
    private static final String[] QIMEN = {"休门", "生门", "伤门", "杜门", "景门", "死门", "惊门", "开门"};
    private static final String[] SPOUSE_SOURCE = {"多经朋友或同事介绍相识", "多在求学或工作中相识", "多在出行途中相识",
            "多经亲戚介绍相识"};
    private static final String[] SPOUSE_POSITION = {"配偶能干，家境中等", "配偶勤勉，家境殷实", "配偶踏实，家境普通"};
    private static final String[] SPOUSE_LOOKS = {"面容清秀，身材匀称", "五官端正，气质温和", "身材高挑，笑容爽朗"};
    private static final String[] SPOUSE_RELATION = {"夫妻和睦，子女孝顺", "相敬如宾，家庭安稳", "互相扶持，儿女有成"};

    void addTo(Map<String, AstroServer.Endpoint> routes) {
        routes.put("/astro/getluck", this::getLuck);
    }

    private Answer getLuck(Call call) {
        if (!call.json.has("funcid")) {
            throw new Call.BadRequest("missing funcid");
        }
        int funcId = call.json.optInt("funcid");
        JSONObject input = Json.asObject(call.json.opt("jsonparam"));
        if (input == null) {
            return luckError("jsonparam is not a JSON object");
        }
        Object response;
        try {
            response = answer(funcId, input);
        } catch (Call.BadRequest e) {
            return luckError(e.getMessage());
        }
        if (response == null) {
            return luckError("function " + funcId + " can't read " + input);
        }
        return Answer.json(Json.obj("errcode", 200, "errdesc", "", "response", response));
    }

    private static Answer luckError(String message) {
        return Answer.json(Json.obj("errcode", 400, "errdesc", message));
    }

    private Object answer(int funcId, JSONObject input) {
        switch (funcId) {
            case 5010:
                return yearLuck(pep(input), date(input));
            case 5011:
                return monthLuck(pep(input), date(input));
            case 5012:
                return dayLuck(pep(input), date(input));
            case 5022:
                return titleExp(pep(input), date(input), false);
            case 5023:
                return titleExp(pep(input), date(input), true);
            case 5019:
                return career(pep(input), date(input));
            case 5021:
                return treasure(pep(input), date(input));
            case 5028:
                return mlzs(pep(input), date(input));
            case 5013:
                return loveTaoHua(Person.of(input));
            case 5001:
                return personality(Person.of(input));
            case 5027:
                return weeklyLuck(pep(input), Call.date(input.optString("sDate")));
            case 9006:
                return scjxHours(pep(input), Call.date(input.optString("sDate")));
            case 2001:
                return NameHandlers.namePlate(input);
            case 2002:
                return NameHandlers.nameExplain(input);
            default:
                throw new Call.BadRequest("unknown funcid " + funcId);
        }
    }

    /** The person of a YunShiParam or WeeklyLuckParam: its pepInfo (a PeopleInfo). */
    private static Person pep(JSONObject param) {
        return Person.of(param.optJSONObject("pepInfo"));
    }

    /** The solar date of a YunShiParam's dateInfo (a DateInfo). */
    private static LocalDate date(JSONObject yunShiParam) {
        return Call.date(yunShiParam.optJSONObject("dateInfo"));
    }

    // ---- the shared parts of the luck readings ----

    /** DZYS_SIMPLE_FATE_INFO: the ruling bazi star ("X主事", which MlZsInfo reads) and ziwei star. */
    private static JSONObject fateInfo(Seed seed, Person person, String when) {
        String bz = seed.pick(Lore.TEN_GODS);
        String zw = seed.pick(Lore.ZW_STARS);
        return Json.obj("sBzFate", bz, "sBzFateExp", bz + "主事，" + person.who() + when + Lore.advice(seed, seed.score()),
                "sZwStar", zw, "sZwStarExp", zw + "入命，" + Lore.advice(seed, seed.score()));
    }

    /** PALACE_JXVALUE_FORMOBILE: a score for each of the twelve palaces. */
    private static JSONObject palaces(Seed seed) {
        JSONObject palace = Json.obj();
        for (String key : PALACES) {
            Json.put(palace, key, seed.score());
        }
        return palace;
    }

    /** The four notes of vecYunShiExp, in ApiUrls.YunShiIndex order. */
    private static JSONArray yunShiExp(Seed seed, Person person, String when) {
        JSONArray notes = new JSONArray();
        for (String title : YUNSHI_TITLES) {
            notes.put(Json.obj("sTitle", title, "sExplain", Lore.reading(seed, person.who(), when, title, seed.score())));
        }
        return notes;
    }

    private static JSONObject flowExp(Seed seed, Person person, String title, String when, JSONArray children) {
        return Json.obj("sTimeTitle", title, "vecChildJxValue", children, "dzFateInfo", fateInfo(seed, person, when),
                "palaceValue", palaces(seed), "vecYunShiExp", yunShiExp(seed, person, when));
    }

    private static JSONObject child(String title, String explain, int value) {
        return Json.obj("sDateTile", title, "sDateTileExp", explain, "iJxValue", value);
    }

    // ---- 5010, 5011, 5012: year, month, day ----

    /** LuckExpForYear: the year of the date, one score per month. */
    private static JSONObject yearLuck(Person person, LocalDate date) {
        int year = date.getYear();
        Seed seed = person.seed("year", year);
        String gz = Lore.ganZhi(Lore.yearIndex(year));
        JSONArray months = new JSONArray();
        for (int month = 1; month <= 12; month++) {
            int value = seed.score();
            months.put(child(month + "月", Lore.level(value), value));
        }
        return flowExp(seed, person, year + "年 （" + gz + "年）", year + "年", months);
    }

    /** LuckExpForMonth: the month of the date, one score per day. */
    private static JSONObject monthLuck(Person person, LocalDate date) {
        LocalDate first = date.withDayOfMonth(1);
        Seed seed = person.seed("month", first);
        JSONArray days = new JSONArray();
        for (int day = 1; day <= date.lengthOfMonth(); day++) {
            int value = seed.score();
            days.put(child(day + "日", Lore.ganZhi(Lore.dayIndex(first.withDayOfMonth(day))) + "日 " + Lore.level(value),
                    value));
        }
        String when = Lore.monthText(date);
        return flowExp(seed, person, when + " （" + Lore.ganZhi(Lore.yearIndex(date)) + "年 "
                + Lore.ganZhi(Lore.monthIndex(date)) + "月）", when, days);
    }

    /** LuckExpForDay: the day of the date, one score per two-hour period. */
    private static JSONObject dayLuck(Person person, LocalDate date) {
        Seed seed = person.seed("day", date);
        int day = Lore.dayIndex(date);
        JSONArray hours = new JSONArray();
        for (int i = 0; i < 12; i++) {
            int value = seed.score();
            hours.put(child(Lore.SHICHEN[i], Lore.ganZhi(Lore.hourIndex(day, i * 2)) + "时 " + Lore.level(value), value));
        }
        return flowExp(seed, person, Lore.dateText(date) + " （" + Lore.ganZhiText(date) + "）", Lore.dateText(date),
                hours);
    }

    /** TitleExpForDay / TitleExpForMonth: a four-character title and its note. */
    private static JSONObject titleExp(Person person, LocalDate date, boolean month) {
        String when = month ? Lore.monthText(date) : Lore.dateText(date);
        Seed seed = person.seed(month ? "month title" : "day title", month ? date.withDayOfMonth(1) : date);
        int score = seed.score();
        return Json.obj("sTitle", seed.pick(Lore.TITLES), "sExplain", Lore.reading(seed, person.who(), when,
                month ? "本月运势" : "今日运势", score));
    }

    // ---- 5019 career, 5021 treasure, 5028 today's summary ----

    /** count different years from first on, in order. */
    private static List<Integer> years(Seed seed, int first, int span, int count) {
        Integer[] all = new Integer[span];
        for (int i = 0; i < span; i++) {
            all[i] = first + i;
        }
        return seed.pickSome(all, count);
    }

    /**
     * The five ten-god powers (比劫, 食伤, 财星, 官杀, 印星), each 0.0 to 4.0 with one decimal: the
     * scale of the app's radar (NetDegreeView), whose outer ring is 4.
     */
    private static List<Double> powers(Seed seed) {
        List<Double> result = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            result.add(seed.between(0, 40) / 10.0);
        }
        return result;
    }

    /** Career. */
    private static JSONObject career(Person person, LocalDate date) {
        Seed seed = person.seed("career");
        int year = date.getYear();
        List<Integer> span = years(seed, year, 10, 5);
        seed.shuffle(span);
        List<Integer> best = new ArrayList<>(span.subList(0, 3));
        List<Integer> worst = new ArrayList<>(span.subList(3, 5));
        Collections.sort(best);
        Collections.sort(worst);
        String who = person.who();
        return Json.obj("sShiYeZongPing", Lore.reading(seed, who, "", "事业总评", seed.score()),
                "sWorkQianZhi", who + "做事" + Lore.advice(seed, seed.score()),
                "vecWorkBestYear", Json.arr(best), "vecWorkWorstYear", Json.arr(worst),
                "sBestWork", seed.pick(Lore.JOBS), "sBetterWork", seed.pick(Lore.JOBS),
                "sBestCareerType", seed.pick(Lore.CAREER_TYPES),
                "sBestWordReason", Lore.advice(seed, seed.score()), "sBetterWorkReason", Lore.advice(seed, seed.score()),
                "sZhuYiShiXiang", Lore.advice(seed, seed.between(0, 59)),
                "vecShiShenPower", Json.arr(powers(seed)), "vecSiZhu", Json.arr(Lore.siZhu(person.birth, person.hour)),
                "sZiWeiMainStar", seed.pick(Lore.ZW_STARS));
    }

    /** Treasure: the wealth curve runs yearly from five years before the date's year, eleven values; iRichValue and iGetMoneyPower are star levels 1-5. */
    private static JSONObject treasure(Person person, LocalDate date) {
        Seed seed = person.seed("treasure");
        int begin = date.getYear() - 5;
        List<Integer> curve = new ArrayList<>();
        for (int i = 0; i < 11; i++) {
            curve.add(seed.score());
        }
        String who = person.who();
        int rich = seed.between(1, 5);
        String dayMaster = Lore.GAN[Lore.dayIndex(person.birth) % 10] + Lore.GAN_WUXING[Lore.dayIndex(person.birth) % 10];
        List<String> signs = seed.pickSome(Lore.SHENGXIAO, 2);
        seed.shuffle(signs);
        JSONObject coop = Json.obj("sCooperateFromBiJie", Lore.advice(seed, seed.score()),
                "sLuckyColor", seed.pick(Lore.COLORS), "sMonthBad", "农历" + seed.between(1, 12) + "月",
                "sMonthGood", "农历" + seed.between(1, 12) + "月", "sQiuCaiPossion", seed.pick(Lore.DIRECTIONS),
                "sQiuCaiSuggest", Lore.advice(seed, seed.score()), "sShengXiaoBad", "属" + signs.get(0),
                "sShengXiaoGood", "属" + signs.get(1));
        return Json.obj("iCurveBeginYear", begin, "iRichValue", rich, "iGetMoneyPower", seed.between(1, 5),
                "vecUserCFValue", Json.arr(curve), "sRichValueExp", Lore.reading(seed, who, "", "财富指数", rich * 20),
                "vecTrapForMoney", Json.arr(years(seed, begin, 11, 2)),
                "sCaifuAttitude", who + "对待钱财：" + Lore.advice(seed, seed.score()),
                "sBzCaifuInfo", "日主" + dayMaster + "，" + Lore.advice(seed, seed.score()),
                "vecSiZhu", Json.arr(Lore.siZhu(person.birth, person.hour)), "sCaifuType", seed.pick(Lore.WEALTH_TYPES),
                "vecShiShenPower", Json.arr(powers(seed)),
                "sZwCBGExp", "财帛宫" + seed.pick(Lore.ZW_STARS) + "坐守，" + Lore.advice(seed, seed.score()),
                "sZwCaifuInfo", Lore.advice(seed, seed.score()), "sZiWeiMainStar", seed.pick(Lore.ZW_STARS),
                "sEarnAndCoop", coop);
    }

    /** MlZsInfo: the day's summary. */
    private static JSONObject mlzs(Person person, LocalDate date) {
        Seed seed = person.seed("mlzs", date);
        String who = person.who();
        String when = Lore.dateText(date);
        List<Integer> numbers = years(seed, 0, 10, 2);
        JSONObject luck = Json.obj("iKyType", seed.between(0, 3), "nStarNumber", seed.between(1, 5),
                "sLuckyNumber", numbers.get(0) + "、" + numbers.get(1), "sLuckyColor", seed.pick(Lore.COLORS),
                "sLuckyPosition", seed.pick(Lore.DIRECTIONS), "sExplain", Lore.advice(seed, seed.score()));
        return Json.obj("sTimeTitle", when + " （" + Lore.ganZhi(Lore.dayIndex(date)) + "日）",
                "sLoveResult", Lore.reading(seed, who, when, "爱情", seed.score()),
                "sWorkResult", Lore.reading(seed, who, when, "事业", seed.score()),
                "sFriendResult", Lore.reading(seed, who, when, "交友", seed.score()),
                "sFamilyResult", Lore.reading(seed, who, when, "家运", seed.score()),
                "sYsJp", Lore.advice(seed, seed.score()), "dzFateInfo", fateInfo(seed, person, when),
                "palaceValue", palaces(seed), "luckInfo", luck);
    }

    // ---- 5013 love, 5001 personality ----

    /** CLoveTaoHuaResult. */
    private static JSONObject loveTaoHua(Person person) {
        Seed seed = person.seed("love");
        String who = person.who();
        int born = person.birth.getYear();
        JSONArray mingJu = new JSONArray();
        for (String taoHua : seed.pickSome(Lore.TAOHUA, seed.between(1, 2))) {
            mingJu.put(Json.obj("sTaoHua", taoHua, "iNum", seed.between(1, 3), "sMean", Lore.advice(seed, seed.score())));
        }
        // childhood, youth, middle age, old age
        int[][] ages = {{1, 15}, {16, 30}, {31, 50}, {51, 80}};
        JSONArray xingYun = new JSONArray();
        for (int[] age : ages) {
            int n = seed.between(1, 2);
            xingYun.put(Json.obj("vecsTaoHua", Json.arr(seed.pickSome(Lore.TAOHUA, n)),
                    "veciYear", Json.arr(years(seed, born + age[0], age[1] - age[0] + 1, n))));
        }
        List<String> signs = seed.pickSome(Lore.SHENGXIAO, 3);
        seed.shuffle(signs);
        List<Integer> marriage = years(seed, born + 22, 14, 5);
        seed.shuffle(marriage);
        List<Integer> strong = new ArrayList<>(marriage.subList(0, 3));
        List<Integer> weak = new ArrayList<>(marriage.subList(3, 5));
        Collections.sort(strong);
        Collections.sort(weak);
        return Json.obj("lagResult", Lore.reading(seed, who, "", "桃花", seed.score()), "vecMingJuTaoHua", mingJu,
                "vecXingYunTaoHua", xingYun,
                "sXiangPei", "属" + signs.get(0) + "、属" + signs.get(1), "sBuHe", "属" + signs.get(2), "sPeiOuSrc", seed.pick(SPOUSE_SOURCE),
                "sPeiOuPos", seed.pick(SPOUSE_POSITION), "sPeiOulooks", seed.pick(SPOUSE_LOOKS),
                "sPeiOuRel", seed.pick(SPOUSE_RELATION), "sSynAna", Lore.reading(seed, who, "", "婚姻", seed.score()),
                "sMarryTime", "宜在" + (strong.get(0) - born) + "岁之后成婚", "veciMarryWang", Json.arr(strong),
                "veciMarryRuo", Json.arr(weak), "sMainStar", seed.pick(Lore.ZW_STARS),
                "sFuQiStar", seed.pick(Lore.ZW_STARS), "vecZhu", pillars(seed, person));
    }

    /** The four pillars of the birth as CLoveTaoHuaBaZi objects. */
    private static JSONArray pillars(Seed seed, Person person) {
        JSONArray result = new JSONArray();
        for (int pillar : Lore.pillars(person.birth, person.hour)) {
            String[] hidden = Lore.CANG_GAN[pillar % 12];
            List<String> gods = new ArrayList<>();
            for (int i = 0; i < hidden.length; i++) {
                gods.add(seed.pick(Lore.TEN_GODS));
            }
            result.put(Json.obj("sGan", Lore.GAN[pillar % 10], "sZhi", Lore.ZHI[pillar % 12],
                    "vecsCangGan", Json.arr((Object[]) hidden), "sGanShishen", seed.pick(Lore.TEN_GODS),
                    "vecsCGShiShen", Json.arr(gods), "sWangShuai", seed.pick(Lore.WANGSHUAI),
                    "sNaYin", Lore.NAYIN[pillar / 2]));
        }
        return result;
    }

    /** CPersonalityResult. */
    private static JSONObject personality(Person person) {
        Seed seed = person.seed("personality");
        String who = person.who();
        int day = Lore.dayIndex(person.birth) % 10;
        return Json.obj("strMainResult", Json.obj("sWeak", who + "的弱点：" + Lore.advice(seed, seed.between(0, 39)),
                        "sMerit", who + "的优点：" + Lore.advice(seed, seed.between(60, 100)),
                        "sAdvice", Lore.advice(seed, seed.score())),
                "strNatureScore", Json.obj("iWitScore", seed.between(40, 95), "iKindScore", seed.between(40, 95),
                        "iSteadyScore", seed.between(40, 95), "iJustScore", seed.between(40, 95),
                        "iContactScore", seed.between(40, 95)),
                "sZwFateInfo", seed.pick(Lore.ZW_STARS) + "坐命，" + Lore.advice(seed, seed.score()),
                "sBzFateInfo", Lore.GAN[day] + Lore.GAN_WUXING[day] + "日主，" + Lore.advice(seed, seed.score()));
    }

    // ---- 5027 week, 9006 hours ----

    /** WeeklyLuck: seven days from sDate on (WeeklyLuck.init dates them). */
    private static JSONObject weeklyLuck(Person person, LocalDate start) {
        JSONArray days = new JSONArray();
        for (int i = 0; i < 7; i++) {
            LocalDate date = start.plusDays(i);
            Seed seed = person.seed("week day", date);
            days.put(Json.obj("sTgDz", Lore.ganZhi(Lore.dayIndex(date)), "sLiuQin", seed.pick(Lore.LIUQIN),
                    "sZwStar", seed.pick(Lore.ZW_STARS), "iFlowMingGValue", seed.score()));
        }
        return Json.obj("iErrType", 0, "sCause", "", "vecJxValue", days);
    }

    /** ScjxHours: the twelve two-hour periods of sDate from 子时 on (ScjxHours.init labels their hours). */
    private static JSONObject scjxHours(Person person, LocalDate date) {
        Seed seed = person.seed("hours", date);
        int day = Lore.dayIndex(date);
        String who = person.who();
        JSONArray hours = new JSONArray();
        for (int i = 0; i < 12; i++) {
            int hour = Lore.hourIndex(day, i * 2);
            int score = seed.score();
            String jx = score >= 60 ? "吉" : score < 35 ? "凶" : "平";
            String thing = seed.pick(Lore.YI_THINGS);
            hours.put(Json.obj("shour", "", "stgdz", Lore.ganZhi(hour), "sshishen", seed.pick(Lore.TEN_GODS),
                    "sqimen", seed.pick(QIMEN),
                    "stime", String.format("%02d:00-%02d:59", (i * 2 + 23) % 24, (i * 2) % 24),
                    "sdipang", seed.pick(Lore.GAN), "sliuqin", seed.pick(Lore.LIUQIN), "sspec", "",
                    "sthing", thing, "sgood", jx, "sresult", ("凶".equals(jx) ? "忌" : "宜") + thing,
                    "sadvice", Lore.reading(seed, who, Lore.dateText(date) + Lore.SHICHEN[i], "运势", score),
                    "snmtg", Lore.NAYIN[hour / 2], "snmdptg", Lore.NAYIN[day / 2],
                    "sgupiaoresult", score >= 60 ? "宜进取" : score < 35 ? "宜观望" : "宜持平", "sgupiaoluck", Lore.level(score)));
        }
        return Json.obj("vecScJx", hours, "sCause", "");
    }
}
