/*
 * Part of the stand-in for the app's fortune server (see AstroServer), which can't be had; it computes no
 * real fortune. Feng shui answers:
 * - caiwei (HouseFortune of a house facing "direct"), minggua (DivineResult: a person's 命卦 and the eight
 *   good and bad directions), learnup (LuckFortune: a person's 文昌位 and study luck in a year),
 *   flystar (StarFortune: the nine stars of a year, each with its articles, in its "source" text),
 *   fsdoclist (the feng shui article list, fortune.ArticleList);
 * - /fsdoc: the article page a list entry's docurl opens, made from its title.
 * Which direction, star or year goes where is picked by a hash of the request's values.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

final class FengShuiHandlers {

    private static final String[] GUA = {"坎卦", "坤卦", "震卦", "巽卦", "乾卦", "兑卦", "艮卦", "离卦"};
    private static final String[] GOOD_BAD = {"生气", "天医", "延年", "伏位", "祸害", "六煞", "五鬼", "绝命"};
    private static final String[] ROOMS = {"客厅", "卧室", "厨房", "书房", "大门", "阳台", "办公室", "餐厅"};
    private static final String[] ZHAI = {"东四宅", "西四宅"};

    void addTo(Map<String, AstroServer.Endpoint> routes) {
        routes.put("/astro/caiwei", this::caiWei);
        routes.put("/astro/minggua", this::mingGua);
        routes.put("/astro/learnup", this::learnUp);
        routes.put("/astro/flystar", this::flyStar);
        routes.put("/astro/fsdoclist", this::docList);
        routes.put("/fsdoc", this::docPage);
    }

    /** The directions in an order picked by the seed. */
    private static List<String> shuffledDirections(Seed seed) {
        List<String> directions = new ArrayList<>(Arrays.asList(Lore.DIRECTIONS));
        seed.shuffle(directions);
        return directions;
    }

    private static String docUrl(Call call, String title) {
        try {
            return call.base + "/fsdoc?title=" + URLEncoder.encode(title, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** HouseFortune of a house facing the direction "direct". */
    private Answer caiWei(Call call) {
        String direction = call.need("direct");
        Seed seed = Seed.of("caiwei", direction);
        List<String> directions = shuffledDirections(seed);
        String years = yearsOf(seed, 3);
        String womanYears = yearsOf(seed, 3);
        return Answer.json(Json.obj("ming", "朝向" + direction + "的房子：" + Lore.advice(seed, seed.score()),
                "zhai", seed.pick(ZHAI), "manyear", years, "womanyear", womanYears,
                "caidesc", "财位在" + directions.get(0) + "，" + Lore.advice(seed, seed.between(60, 100)),
                "xiecaidesc", "破耗位在" + directions.get(1) + "，" + Lore.advice(seed, seed.between(0, 39))));
    }

    /** count different years, in order, joined by "、". */
    private static String yearsOf(Seed seed, int count) {
        List<Integer> years = new ArrayList<>();
        while (years.size() < count) {
            int year = seed.between(1950, 2010);
            if (!years.contains(year)) {
                years.add(year);
            }
        }
        Collections.sort(years);
        return years.stream().map(String::valueOf).collect(Collectors.joining("、"));
    }

    /** DivineResult: the 命卦 of a birth and sex, and the eight directions, for the category "sort". */
    private Answer mingGua(Call call) {
        LocalDate birth = Call.date(call.needObject("birthdate"));
        String sex = call.json.optString("sex");
        String sort = call.json.optString("sort");
        Seed seed = Seed.of("minggua", birth, sex);
        String gua = seed.pick(GUA);
        List<String> directions = shuffledDirections(seed);
        JSONArray details = new JSONArray();
        for (int i = 0; i < GOOD_BAD.length; i++) {
            String title = gua + GOOD_BAD[i] + "方" + (sort.length() > 0 ? "（" + sort + "）" : "");
            details.put(Json.obj("jxname", GOOD_BAD[i], "direct", directions.get(i), "docurl", docUrl(call, title)));
        }
        return Answer.json(Json.obj("minggua", gua, "jxinfo", details));
    }

    /** LuckFortune: the study luck of a birth and sex in year iyear. */
    private Answer learnUp(Call call) {
        LocalDate birth = Call.date(call.needObject("birthdate"));
        String sex = call.json.optString("sex");
        String year = call.need("iyear");
        Seed seed = Seed.of("learnup", birth, sex, year);
        List<String> directions = shuffledDirections(seed);
        List<String> teachers = seed.pickSome(Lore.SHENGXIAO, 2);
        seed.shuffle(teachers);
        String who = ("女".equals(sex) ? "女生" : "男生") + "（" + Lore.dateText(birth) + "生）";
        JSONObject fortune = Json.obj("gldate", Lore.dateText(birth),
                "nldate", Lore.ganZhiText(birth),
                "sluckcolor", seed.pick(Lore.COLORS), "sluckdrink", seed.pick(Lore.DRINKS),
                "slucksw", seed.pick(Lore.ORNAMENTS), "slucksg", seed.pick(Lore.FRUITS),
                "sluckfood", seed.pick(Lore.FOODS), "slucktp", seed.pick(Lore.DESSERTS),
                "sluckcode", String.valueOf(seed.between(0, 9)), "sluckyd", seed.pick(Lore.SPORTS),
                "sluckteacher", "属" + teachers.get(0) + "的老师", "sbadteacher", "属" + teachers.get(1) + "的老师",
                "slucktime", Lore.SHICHEN[seed.next(12)], "sxttip", Lore.reading(seed, who, year + "年", "学业", seed.score()),
                "sjytip", Lore.advice(seed, seed.score()), "mgwenchang", directions.get(0),
                "stedian", who + "学习时" + Lore.advice(seed, seed.score()),
                "daytgwx", Lore.GAN_WUXING[Lore.dayIndex(birth) % 10], "daywcwx", seed.pick(Lore.WUXING),
                "yearwcx", year + "年文昌星在" + directions.get(1),
                "yearwcxnote1", Lore.advice(seed, seed.score()), "yearwcxnote2", Lore.advice(seed, seed.score()));
        for (int i = 1; i <= 7; i++) {
            Json.put(fortune, "mgwcinfo" + i, "文昌位" + directions.get(0) + "：" + Lore.advice(seed, seed.score()));
        }
        return Answer.json(fortune);
    }

    /** StarFortune of year iyear: the nine stars (as the text of a JSON array in "source") and articles. */
    private Answer flyStar(Call call) {
        String year = call.need("iyear");
        Seed seed = Seed.of("flystar", year);
        List<String> places = shuffledDirections(seed);
        places.add(seed.next(9), "中宫");
        JSONArray stars = new JSONArray();
        for (int i = 0; i < 9; i++) {
            // each star carries its own articles, which its detail screen lists
            JSONArray articles = new JSONArray();
            for (String topic : new String[]{"飞临", "化解"}) {
                String title = year + "年" + Lore.NINE_STARS[i] + "星" + topic + places.get(i);
                articles.put(Json.obj("title", title, "imgurl", "", "docurl", docUrl(call, title)));
            }
            stars.put(Json.obj("star", Lore.NINE_STARS[i], "direct", places.get(i), "asname", Lore.NINE_STAR_NAMES[i],
                    "starname", Lore.NINE_STARS[i] + Lore.NINE_STAR_NAMES[i], "count", articles.length(),
                    "items", articles));
        }
        return Answer.json(Json.obj("star", year + "年九宫飞星", "direct", places.get(0), "asname", "",
                "starname", "", "source", stars.toString()));
    }

    /** fortune.ArticleList: the feng shui articles of the current month. */
    private Answer docList(Call call) {
        LocalDate today = LocalDate.now();
        Seed seed = Seed.of("fsdoclist", today.getYear(), today.getMonthValue());
        JSONArray items = new JSONArray();
        for (String room : seed.pickSome(ROOMS, 6)) {
            String title = Lore.monthText(today) + room + "风水：" + seed.pick(Lore.TITLES);
            items.put(Json.obj("title", title, "imgurl", "", "docurl", docUrl(call, title)));
        }
        return Answer.json(Json.obj("count", items.length(), "items", items));
    }

    /** The article page of a title. */
    private Answer docPage(Call call) {
        String title = call.param("title");
        Seed seed = Seed.of("fsdoc", title);
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            body.append("<p>").append(AstroServer.escapeHtml(Lore.advice(seed, seed.score()))).append("</p>\n");
        }
        return Answer.page(title, body.toString());
    }
}
