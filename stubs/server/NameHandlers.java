/*
 * Part of the stand-in for the app's fortune server (see AstroServer), which can't be had; it computes no
 * real fortune. Name readings: nameluck (a JSON array of one NameLuckInfo), namematch (NameMatchingResult),
 * nameyear (NameYearResult), and the name plate and name scores the luck API answers for functions 2001
 * and 2002. A name is a PEP_NAME, surname and given name; one the app's name tables can't hold (a surname of
 * more than 2 or a given name of more than 3 Chinese characters, or none) is answered with the bare error
 * code the app reads: -2 for the surname, -4 for the given name. Stroke counts, elements and scores are
 * picked by a hash of the characters; the stand-in has no character dictionary, so readings
 * (pinyin) are left empty.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class NameHandlers {

    static final String SURNAME_INVALID = "-2";
    static final String GIVEN_NAME_INVALID = "-4";

    private static final String[] CHARACTER_TEXTS = {"性格", "天赋", "健康", "婚姻", "事业"};
    private static final String[] PETS = {"狗", "猫", "鱼", "鸟", "兔"};

    void addTo(Map<String, AstroServer.Endpoint> routes) {
        routes.put("/astro/nameluck", this::nameLuck);
        routes.put("/astro/namematch", this::nameMatch);
        routes.put("/astro/nameyear", this::nameYear);
    }

    /** The bare error code for a name the app's tables can't hold, or null when it is a good name. */
    static String nameError(String surname, String given) {
        if (!isHanName(surname, 2)) {
            return SURNAME_INVALID;
        }
        if (!isHanName(given, 3)) {
            return GIVEN_NAME_INVALID;
        }
        return null;
    }

    private static boolean isHanName(String text, int maxLength) {
        if (text == null || text.length() == 0 || text.codePointCount(0, text.length()) > maxLength) {
            return false;
        }
        for (int i = 0; i < text.length(); i = text.offsetByCodePoints(i, 1)) {
            if (Character.UnicodeScript.of(text.codePointAt(i)) != Character.UnicodeScript.HAN) {
                return false;
            }
        }
        return true;
    }

    private static List<String> characters(String text) {
        List<String> result = new ArrayList<>();
        for (int i = 0; i < text.length(); i = text.offsetByCodePoints(i, 1)) {
            result.add(new String(Character.toChars(text.codePointAt(i))));
        }
        return result;
    }

    /** The stroke count the stand-in gives a character: a hash of it, 2 to 24. */
    private static int strokes(String character) {
        return Seed.of("strokes", character).between(2, 24);
    }

    private static int sum(List<String> characters) {
        int total = 0;
        for (String character : characters) {
            total += strokes(character);
        }
        return total;
    }

    /** The element named for a pattern number by its last digit: 1, 2 木; 3, 4 火; 5, 6 土; 7, 8 金; 9, 0 水. */
    private static String numberElement(int number) {
        return Lore.WUXING[(Math.floorMod(number - 1, 10)) / 2];
    }

    /** The five pattern numbers of a name: 天格, 人格, 地格, 总格, 外格, from the stroke counts. */
    private static int[] patterns(String surname, String given) {
        List<String> family = characters(surname);
        List<String> second = characters(given);
        int tian = sum(family) + (family.size() == 1 ? 1 : 0);
        int ren = strokes(family.get(family.size() - 1)) + strokes(second.get(0));
        int di = sum(second) + (second.size() == 1 ? 1 : 0);
        int zong = sum(family) + sum(second);
        int wai = Math.max(2, tian + di - ren);
        return new int[]{tian, ren, di, zong, wai};
    }

    /** NamePlateInfo (luck function 2001): each character's details and the five pattern numbers. */
    static Object namePlate(JSONObject pepName) {
        String surname = pepName.optString("sFamilyName");
        String given = pepName.optString("sSecondName");
        String error = nameError(surname, given);
        if (error != null) {
            return null;
        }
        int[] p = patterns(surname, given);
        JSONObject five = Json.obj("iTianPatternNum", p[0], "iRenPatternNum", p[1], "iDiPatternNum", p[2],
                "iZongPatternNum", p[3], "iWaiPatternNum", p[4], "sTianPatternFiveE", numberElement(p[0]),
                "sRenPatternFiveE", numberElement(p[1]), "sDiPatternFiveE", numberElement(p[2]),
                "sZongPatternFiveE", numberElement(p[3]), "sWaiPatternFiveE", numberElement(p[4]));
        return Json.obj("pep_kxname", Json.obj("chrKxFamilyName", details(surname),
                "chrKxSecondName", details(given)), "five_pattern_nums", five);
    }

    private static JSONArray details(String text) {
        JSONArray array = new JSONArray();
        for (String character : characters(text)) {
            Seed seed = Seed.of("character", character);
            int count = strokes(character);
            array.put(Json.obj("sCharacter", character, "sTraditChar", character,
                    "sFiveElement", seed.pick(Lore.WUXING), "sPronunciation", "", "sTone", "", "sPhonetic", "",
                    "iWordCount", count, "iWordCountJt", Math.max(1, count - seed.between(0, 3)),
                    "iWordKind", seed.between(1, 30), "sSimpleWordMean", "", "sWordMean", "",
                    "sGoodAndBad", seed.pick(Lore.JX), "iUseFrequency", seed.between(1, 100)));
        }
        return array;
    }

    /** NameExplainInfo (luck function 2002): the name's scores and the notes on its pattern numbers. */
    static Object nameExplain(JSONObject pepName) {
        String surname = pepName.optString("sFamilyName");
        String given = pepName.optString("sSecondName");
        if (nameError(surname, given) != null) {
            return null;
        }
        String name = surname + given;
        Seed seed = Seed.of("name explain", name);
        int[] p = patterns(surname, given);
        String[] patternNames = {"天格", "人格", "地格", "总格", "外格"};
        double score = seed.between(120, 199) / 2.0;
        JSONArray math = new JSONArray();
        math.put(titleExp("数理总评", name + "的数理得分" + (int) score + "分，" + Lore.advice(seed, (int) score)));
        for (int i = 0; i < 4; i++) {
            int value = seed.score();
            math.put(titleExp(patternNames[i] + p[i], patternNames[i] + p[i] + "数，属" + numberElement(p[i]) + "，"
                    + Lore.level(value) + "。" + Lore.advice(seed, value)));
        }
        String talents = numberElement(p[0]) + numberElement(p[1]) + numberElement(p[2]);
        JSONArray three = new JSONArray();
        three.put(titleExp(talents, name + "的三才为" + talents + "，" + Lore.level(seed.score()) + "。"));
        for (int i = 0; i < 3; i++) {
            three.put(titleExp(patternNames[i], patternNames[i] + "属" + numberElement(p[i]) + "，"
                    + Lore.advice(seed, seed.score())));
        }
        JSONArray elements = new JSONArray();
        elements.put(titleExp("五行得分", String.valueOf(seed.between(50, 100))));
        for (int i = 0; i < 4; i++) {
            int index = i < 2 ? i : i + 1;
            elements.put(titleExp(patternNames[index], patternNames[index] + "五行属" + numberElement(p[index])));
        }
        JSONArray pattern = new JSONArray();
        pattern.put(titleExp("剖象得分", String.valueOf(seed.between(50, 100))));
        for (int i = 0; i < 3; i++) {
            pattern.put(titleExp(patternNames[i], patternNames[i] + p[i] + "数：" + Lore.advice(seed, seed.score())));
        }
        return Json.obj("dNameScore", score,
                "strNameComments", name + "，共" + (sum(characters(surname)) + sum(characters(given))) + "画，"
                        + Lore.level((int) score) + "。" + Lore.advice(seed, (int) score),
                "dGejuScore", seed.between(100, 199) / 2.0, "iThScore", seed.between(1, 5),
                "vecMathHintExp", math, "vecThreeTalentExp", three, "vecFiveElementsExp", elements,
                "vecFivePatternExp", pattern, "iSymAddOrMinus", seed.between(-3, 3),
                "iZyAddOrMinus", seed.between(-3, 3), "iBzAddOrMinus", seed.between(-3, 3));
    }

    private static JSONObject titleExp(String title, String explain) {
        return Json.obj("sTitle", title, "sExplain", explain);
    }

    /** A JSON array of one NameLuckInfo: the name's character, talent, health, marriage and career. */
    private Answer nameLuck(Call call) {
        JSONObject name = call.needObject("pepname");
        String surname = name.optString("sFamilyName");
        String given = name.optString("sSecondName");
        String error = nameError(surname, given);
        if (error != null) {
            return Answer.json(error);
        }
        String who = surname + given;
        Seed seed = Seed.of("name luck", who, call.json.optString("sex"));
        String[] keys = {"sXgResult", "sTdResult", "sJkResult", "sHyResult", "sSyResult"};
        JSONObject info = Json.obj();
        for (int i = 0; i < keys.length; i++) {
            Json.put(info, keys[i], Lore.reading(seed, who, "", CHARACTER_TEXTS[i], seed.score()));
        }
        return Answer.json(Json.arr(info));
    }

    /** NameMatchingResult of the man's and the woman's name. */
    private Answer nameMatch(Call call) {
        JSONObject man = call.needObject("manname");
        JSONObject woman = call.needObject("womanname");
        String error = nameError(man.optString("sFamilyName"), man.optString("sSecondName"));
        if (error == null) {
            error = nameError(woman.optString("sFamilyName"), woman.optString("sSecondName"));
        }
        if (error != null) {
            return Answer.json(error);
        }
        String he = man.optString("sFamilyName") + man.optString("sSecondName");
        String she = woman.optString("sFamilyName") + woman.optString("sSecondName");
        Seed seed = Seed.of("name match", he, she);
        int score = seed.score();
        return Answer.json(Json.obj("zsnum", seed.between(1, 12), "qdnum", seed.between(0, 5),
                "zsstr", he + "与" + she + "的姓名配对：" + Lore.level(score) + "（" + score + "分）。" + Lore.advice(seed, score),
                "xgnum", seed.between(0, 5), "manxg", "【性格】" + Lore.reading(seed, he, "", "性格", seed.score()),
                "womanxg", "【性格】" + Lore.reading(seed, she, "", "性格", seed.score()), "yfnum", seed.between(0, 5),
                "manyf", "【姻缘】" + Lore.reading(seed, he, "", "姻缘", seed.score()),
                "womanyf", "【姻缘】" + Lore.reading(seed, she, "", "姻缘", seed.score()),
                "manwt", he + "：" + Lore.advice(seed, seed.score()), "womanwt", she + "：" + Lore.advice(seed, seed.score()),
                "manfd", Lore.reading(seed, he, "", "福德", seed.score()),
                "womanfd", Lore.reading(seed, she, "", "福德", seed.score()),
                "manjy", he + "适合养" + seed.pick(PETS), "womanjy", she + "适合养" + seed.pick(PETS)));
    }

    /** NameYearResult: the year's stem part and branch part of the name's luck. */
    private Answer nameYear(Call call) {
        JSONObject name = call.needObject("pepname");
        String surname = name.optString("sFamilyName");
        String given = name.optString("sSecondName");
        String error = nameError(surname, given);
        if (error != null) {
            return Answer.json(error);
        }
        int year = call.json.optInt("year");
        if (year <= 0) {
            throw new Call.BadRequest("missing year");
        }
        String who = surname + given;
        String gz = Lore.ganZhi(Lore.yearIndex(year));
        Seed seed = Seed.of("name year", who, call.json.optString("sex"), year);
        return Answer.json(Json.obj("yeartg", Lore.reading(seed, who, year + "年（" + gz + "）", "天干流年（"
                        + gz.substring(0, 1) + "）", seed.score()),
                "yeardz", Lore.reading(seed, who, year + "年（" + gz + "）", "地支流年（" + gz.substring(1) + "）",
                        seed.score())));
    }
}
