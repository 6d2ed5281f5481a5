/*
 * Part of the stand-in for the app's fortune server (see AstroServer), which can't be had; it computes no
 * real fortune. Readings of a person, a pair of birth dates, a phone number, a palm or a face:
 * - peoyunshijx: a person's year (read both as fortune2.YearFortune, the days of each element, and as
 *   DateFortune, the dated days, so it carries both lists); starming: PersonalFortune; starguiren:
 *   YearlyFortune / MonthlyFortune (twelve months from now, their good days);
 * - starppinfo: two birth dates' match, MatchSummary (istep 1), MarriageMatch (2), CareerMatch (3);
 * - phonetestds: PhoneTestInfo; handfacejx: the palm and face articles (article.Article and
 *   article.ArticleList subclasses, their entries in the "source" text).
 * The birth's stem-branch names are the calendar's; every reading and pick comes from a hash of the request.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

final class StarHandlers {

    /** The element groups of the year days, and the stems whose days belong to each. */
    private static final String[] ELEMENT_DAYS = {"金", "木", "水", "火", "土"};
    /** "point,name": the points of the app's regions (arrays_palm.xml) and what each is. */
    private static final String[] HAND_MOUNDS = {"mxq,木星丘", "txq,土星丘", "tyq,太阳丘", "sxq,水星丘", "jxq,金星丘",
            "yq,月丘", "dyhxq,第一火星丘", "dehxq,第二火星丘"};
    private static final String[] HAND_LINES = {"gqx,感情线", "zhx,智慧线", "smx,生命线", "syx,事业线", "hyx,婚姻线",
            "jkx,健康线"};
    private static final String[] FACE_LINE = {"1,天中", "2,天庭", "3,司空", "4,中正", "5,印堂", "6,山根", "7,年上",
            "8,寿上", "9,准头", "10,人中", "11,水星", "12,承浆", "13,地阁"};
    private static final String[] FACE_WOMAN = {"14,第14位", "15,第15位", "16,第16位", "17,第17位", "18,第18位",
            "19,第19位", "20,酒窝"};
    private static final String[] FACE_MAN = {"21,第21位", "22,第22位", "23,第23位", "24,第24位", "25,第25位",
            "26,第26位", "27,太阳穴青筋"};

    void addTo(Map<String, AstroServer.Endpoint> routes) {
        routes.put("/astro/peoyunshijx", this::peopleYunShi);
        routes.put("/astro/starming", this::starMing);
        routes.put("/astro/starguiren", this::starGuiRen);
        routes.put("/astro/starppinfo", this::starPpInfo);
        routes.put("/astro/phonetestds", this::phoneTest);
        routes.put("/astro/handfacejx", this::handFace);
    }

    /** The 28-mansion star the stand-in gives a birth date. */
    private static String mansion(LocalDate date) {
        return Seed.of("mansion", date).pick(Lore.MANSIONS);
    }

    /** The person of a request's peoname, sex and birthdate. */
    private static Person person(Call call) {
        return Person.of(call.json.optString("peoname"), call.json.optString("sex"), call.needObject("birthdate"));
    }

    /** YearFortune + DateFortune of a person in year iyear. */
    private Answer peopleYunShi(Call call) {
        Person person = person(call);
        int year;
        try {
            year = Integer.parseInt(call.need("iyear").trim());
        } catch (NumberFormatException e) {
            throw new Call.BadRequest("bad iyear " + call.json.optString("iyear"));
        }
        JSONObject birth = call.needObject("birthdate");
        Seed seed = person.seed("people yunshi", year);
        int[] pillars = Lore.pillars(person.birth, person.hour);
        StringBuilder bazi = new StringBuilder();
        for (int pillar : pillars) {
            bazi.append(bazi.length() > 0 ? " " : "").append(Lore.ganZhi(pillar));
        }
        JSONArray elementDays = new JSONArray();
        for (int i = 0; i < ELEMENT_DAYS.length; i++) {
            int firstGan = Arrays.asList(Lore.WUXING).indexOf(ELEMENT_DAYS[i]) * 2;
            elementDays.put(Json.obj("sShiShen", seed.pick(Lore.TEN_GODS), "sWxName", ELEMENT_DAYS[i],
                    "sResult", Lore.reading(seed, person.who(), year + "年" + ELEMENT_DAYS[i] + "日", "运势", seed.score()),
                    "sDays", Lore.GAN[firstGan] + "、" + Lore.GAN[firstGan + 1] + "日"));
        }
        String clash = Lore.ZHI[(pillars[2] % 12 + 6) % 12];
        elementDays.put(Json.obj("sShiShen", "", "sWxName", "冲", "sResult", person.who() + "日支逢冲之日，"
                + Lore.advice(seed, seed.between(0, 39)), "sDays", clash + "日"));
        List<LocalDate> dates = new ArrayList<>();
        int count = seed.between(6, 12);
        LocalDate first = LocalDate.of(year, 1, 1);
        while (dates.size() < count) {
            LocalDate date = first.plusDays(seed.next(first.lengthOfYear()));
            if (!dates.contains(date)) {
                dates.add(date);
            }
        }
        Collections.sort(dates);
        JSONArray orderDays = new JSONArray();
        for (LocalDate date : dates) {
            int day = Lore.dayIndex(date);
            orderDays.put(Json.obj("sShiShen", seed.pick(Lore.TEN_GODS), "sWxName", Lore.GAN_WUXING[day % 10],
                    "sResult", Lore.ganZhi(day) + "日：" + Lore.advice(seed, seed.between(60, 100)), "sGlDate", date.toString()));
        }
        return Answer.json(Json.obj("iYear", year, "sGzInfo", bazi.toString(),
                "sGlDate", String.format("%s %02d:%02d", person.birth, person.hour, birth.optInt("minute")),
                "sNlDate", Lore.ganZhi(pillars[0]) + "年" + Lore.ganZhi(pillars[1]) + "月" + Lore.ganZhi(pillars[2]) + "日 "
                        + Lore.SHICHEN[pillars[3] % 12],
                "pepName", person.name, "sSex", person.sex, "vecWxDays", elementDays, "vecOrderDays", orderDays));
    }

    /** PersonalFortune of a person. */
    private Answer starMing(Call call) {
        Person person = person(call);
        Seed seed = person.seed("star ming");
        String who = person.who();
        String star = mansion(person.birth);
        return Answer.json(Json.obj("sStar", star, "sDesc", who + "本命" + star + "宿，" + Lore.advice(seed, seed.score()),
                "sXg", Lore.reading(seed, who, "", "性格", seed.score()),
                "sSy", Lore.reading(seed, who, "", "事业", seed.score()),
                "sJk", Lore.reading(seed, who, "", "健康", seed.score()),
                "sHy", Lore.reading(seed, who, "", "婚姻", seed.score()),
                "sCy", Lore.reading(seed, who, "", "财运", seed.score())));
    }

    /** YearlyFortune (istep 1) / MonthlyFortune (istep 2): twelve months from now and their good days. */
    private Answer starGuiRen(Call call) {
        Person person = person(call);
        String step = call.json.optString("istep");
        LocalDate month = LocalDate.now().withDayOfMonth(1);
        JSONArray months = new JSONArray();
        for (int i = 0; i < 12; i++, month = month.plusMonths(1)) {
            Seed seed = person.seed("guiren", step, month);
            Integer[] days = new Integer[month.lengthOfMonth()];
            for (int d = 0; d < days.length; d++) {
                days[d] = d + 1;
            }
            StringBuilder text = new StringBuilder();
            for (int day : seed.pickSome(days, seed.between(2, 4))) {
                text.append(text.length() > 0 ? "、" : "").append(day).append("日");
            }
            months.put(Json.obj("month", Lore.monthText(month), "days", text.toString()));
        }
        return Answer.json(Json.obj("sStar", mansion(person.birth), "monthitem", months));
    }

    /** MatchDetail of the dates ddate ("mine") and dtadate ("theirs"), plus the step's own parts. */
    private Answer starPpInfo(Call call) {
        LocalDate mine = Call.date(call.needObject("ddate"));
        LocalDate theirs = Call.date(call.needObject("dtadate"));
        String step = call.json.optString("istep");
        String flag = call.json.optString("myflag");
        Seed seed = Seed.of("star pp", step, flag, mine, theirs);
        String myStar = mansion(mine);
        String theirStar = mansion(theirs);
        String pair = seed.pick(Lore.MANSION_PAIRS);
        int score = seed.score();
        String me = "我（" + Lore.dateText(mine) + "生）";
        String them = "TA（" + Lore.dateText(theirs) + "生）";
        JSONObject match = Json.obj("sStory", me + "与" + them + "：" + Lore.advice(seed, score),
                "sWo28Star", myStar, "sTa28Star", theirStar, "sTitle", pair, "sPpResult", pair + "之配，" + Lore.level(score),
                // the 宿曜 relation ids (arrays_stars.xml): what I am to TA, what TA is to me
                "sPpStar", pair, "sWoIs", pair.substring(0, 1), "sTaIs", pair.substring(1));
        if ("2".equals(step)) {
            Json.put(match, "manxg", Lore.reading(seed, "男方", "", "性格", seed.score()));
            Json.put(match, "manhy", Lore.reading(seed, "男方", "", "婚恋", seed.score()));
            Json.put(match, "womanxg", Lore.reading(seed, "女方", "", "性格", seed.score()));
            Json.put(match, "womanhy", Lore.reading(seed, "女方", "", "婚恋", seed.score()));
        } else if ("3".equals(step)) {
            Json.put(match, "tasy", Lore.reading(seed, them, "", "事业", seed.score()));
            Json.put(match, "wosy", Lore.reading(seed, me, "", "事业", seed.score()));
        }
        return Answer.json(match);
    }

    /** PhoneTestInfo of a phone number: its character, its luck and a grade of 1 to 5. */
    private Answer phoneTest(Call call) {
        String phone = call.need("phone").trim();
        if (!phone.matches("[0-9+ -]{3,20}")) {
            throw new Call.BadRequest("bad phone " + phone);
        }
        Seed seed = Seed.of("phone", phone.replaceAll("[^0-9]", ""));
        int score = seed.score();
        return Answer.json(Json.obj("sXgResult", "号码" + phone + "：" + Lore.advice(seed, seed.score()),
                "iGrade", 1 + Lore.band(score), "sYsResult", Lore.reading(seed, "号码" + phone, "", "运势", score)));
    }

    /**
     * The palm and face articles of model ("hand"/"face") and subcls. For cupoint "list" the "source" text
     * holds every entry of the subject, for another cupoint the one of that point. Entries are plain
     * articles (cupoint, title, desc) for mound, common, womanzx and manzx, and article lists (plus count
     * and items of content, abstract, subtitle, imgurl) for analyse, line and story.
     */
    private Answer handFace(Call call) {
        String model = call.need("model");
        String subject = call.need("subcls");
        String point = call.need("cupoint");
        String[] points;
        String subjectName;
        boolean lists;
        switch (model + "/" + subject) {
            case "hand/mound":
                points = HAND_MOUNDS;
                subjectName = "手掌丘象";
                lists = false;
                break;
            case "hand/line":
                points = HAND_LINES;
                subjectName = "掌纹";
                lists = true;
                break;
            case "hand/analyse":
                points = HAND_LINES;
                subjectName = "手相分析";
                lists = true;
                break;
            case "hand/story":
                points = new String[]{"story,手相故事"};
                subjectName = "手相故事";
                lists = true;
                break;
            case "face/common":
                points = FACE_LINE;
                subjectName = "面相";
                lists = false;
                break;
            case "face/manzx":
                points = FACE_MAN;
                subjectName = "男士面相";
                lists = false;
                break;
            case "face/womanzx":
                points = FACE_WOMAN;
                subjectName = "女士面相";
                lists = false;
                break;
            default:
                throw new Call.BadRequest("unknown model/subcls " + model + "/" + subject);
        }
        // the points asked for: all for "list", else the one named by its point or its name (the app sends
        // the mounds and lines by name), else the point as it is
        List<String> wanted = new ArrayList<>();
        for (String known : points) {
            if ("list".equals(point) || Arrays.asList(known.split(",")).contains(point)) {
                wanted.add(known);
            }
        }
        if (wanted.isEmpty()) {
            wanted.add(point + "," + point);
        }
        JSONArray entries = new JSONArray();
        for (String known : wanted) {
            String code = known.split(",")[0];
            String name = known.split(",")[1];
            Seed seed = Seed.of("palm", model, subject, name);
            JSONObject entry = Json.obj("cupoint", code, "title", subjectName + "·" + name,
                    "desc", name + "：" + Lore.advice(seed, seed.score()));
            if (lists) {
                JSONArray items = new JSONArray();
                int count = seed.between(2, 4);
                for (int i = 1; i <= count; i++) {
                    items.put(Json.obj("subtitle", name + "（" + i + "）", "abstract", Lore.advice(seed, seed.score()),
                            "content", Lore.reading(seed, name, "", subjectName, seed.score()), "imgurl", ""));
                }
                Json.put(entry, "count", count);
                Json.put(entry, "items", items);
            }
            entries.put(entry);
        }
        return Answer.json(Json.obj("cupoint", point, "title", subjectName, "desc", subjectName + "：" + point,
                "source", entries.toString()));
    }
}
