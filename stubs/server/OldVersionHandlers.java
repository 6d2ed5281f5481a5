/*
 * Part of the stand-in for the app's fortune server (see AstroServer), which can't be had; it computes no
 * real fortune. The paths only the older version of the app (its screens are compiled, not reached) asks:
 * - regist: a new account {account, password, nickname}; the user id is the one the sign-in derives from
 *   the name (AccountHandlers.uidOf), so the account then signs in through loginsmuc; a name registered
 *   before (in memory) is refused with errcode 409. No password is kept;
 * - weather: five days of a city's weather {citycode, cityname}, from today on: no real weather, the
 *   conditions, temperatures, wind and humidity are picked from a hash of the city code and the day, and
 *   an alert is raised when today's weather is 暴雨 or 大雪;
 * - lovefaq: a person's love timing {pepInfo, step}: the years from the person's 16th to three years on,
 *   each with a level (1 most likely to 4) and stars picked from a hash of the person and the year; step 2
 *   adds the troubled years; lovefeedback: the person's answers to it, kept in memory and acknowledged.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class OldVersionHandlers {

    /** The accounts registered since the server started. */
    private final Set<String> mAccounts = new HashSet<>();
    /** The answers sent to lovefeedback, in order. */
    private final List<JSONObject> mFeedback = new ArrayList<>();

    void addTo(Map<String, AstroServer.Endpoint> routes) {
        routes.put("/astro/regist", this::regist);
        routes.put("/astro/weather", this::weather);
        routes.put("/astro/lovefaq", this::loveFaq);
        routes.put("/astro/lovefeedback", this::loveFeedback);
    }

    /** FaqResult {title, starLevel, loveYears[], troubleYears[], firstRating, secondRating, summary, detail}. */
    private Answer loveFaq(Call call) {
        Person person = Person.of(call.json.optJSONObject("pepInfo"));
        boolean followUp = call.json.optInt("step", 1) == 2;
        int thisYear = LocalDate.now().getYear();
        Seed seed = person.seed("love");
        JSONArray loveYears = new JSONArray();
        JSONArray troubleYears = new JSONArray();
        for (int year = person.birth.getYear() + 16; year <= thisYear + 3; year++) {
            Seed y = person.seed("love year", year);
            int score = y.score();
            int level = score >= 80 ? 1 : score >= 60 ? 2 : score >= 40 ? 3 : 4;
            int stars = 1 + Lore.band(score);
            JSONObject item = Json.obj("year", year, "level", level, "stars", year <= thisYear ? stars : 0,
                    "futureStars", year > thisYear ? stars : 0,
                    "message", year + "年，" + Lore.reading(y, person.who(), "", "感情", score));
            if (level <= 2) {
                loveYears.put(item);
            } else if (followUp && level == 4) {
                troubleYears.put(item);
            }
        }
        int first = seed.between(1, 5);
        int second = seed.between(1, 5);
        return Answer.json(Json.obj("title", person.who() + "的恋爱时机", "starLevel", seed.between(1, 5),
                "loveYears", loveYears, "troubleYears", troubleYears, "firstRating", first, "secondRating", second,
                "summary", Lore.reading(seed, person.who(), "", "桃花", first * 20),
                "detail", Lore.reading(seed, person.who(), "", "婚姻", second * 20)));
    }

    /** {errcode, errdesc}: the answers are kept. */
    private Answer loveFeedback(Call call) {
        synchronized (mFeedback) {
            mFeedback.add(call.json);
            return Answer.json(Json.obj("errcode", 200, "errdesc", "已收到第" + mFeedback.size() + "份反馈"));
        }
    }

    private static final String[] WEATHERS = {"晴", "多云", "阴", "小雨", "中雨", "雷阵雨", "暴雨", "小雪", "大雪", "雾"};
    private static final String[] WINDS = {"北风", "东北风", "东风", "东南风", "南风", "西南风", "西风", "西北风"};

    /**
     * {errcode, cityName, date, wind, humidity, temperatures[5] "low~high℃", weathers[5], alert{weather,
     * grade, color, content, imgurl}}; alert.weather is "" when there is no alert.
     */
    private Answer weather(Call call) {
        String code = call.need("citycode");
        String name = call.json.optString("cityname", code);
        LocalDate today = LocalDate.now();
        JSONArray temperatures = new JSONArray();
        JSONArray weathers = new JSONArray();
        String todayWeather = "";
        for (int i = 0; i < 5; i++) {
            Seed day = Seed.of("weather", code, today.plusDays(i));
            int low = day.between(-10, 25);
            temperatures.put(low + "~" + (low + day.between(3, 12)) + "℃");
            String weather = day.pick(WEATHERS);
            weathers.put(weather);
            if (i == 0) {
                todayWeather = weather;
            }
        }
        Seed now = Seed.of("weather now", code, today);
        boolean warn = "暴雨".equals(todayWeather) || "大雪".equals(todayWeather);
        JSONObject alert = Json.obj("weather", warn ? todayWeather : "", "grade", warn ? "0" + now.between(2, 3) : "",
                "color", warn ? now.pick(new String[]{"黄色", "橙色"}) : "",
                "content", warn ? name + "今日有" + todayWeather + "，请注意出行安全。" : "", "imgurl", "");
        return Answer.json(Json.obj("errcode", 200, "errdesc", "", "cityName", name, "date", today.toString(),
                "wind", now.pick(WINDS) + now.between(1, 5) + "级", "humidity", now.between(20, 95) + "%",
                "temperatures", temperatures, "weathers", weathers, "alert", alert));
    }

    /** {errcode, errdesc, userid, username}: 200 for a new account, 409 for a name already taken. */
    private Answer regist(Call call) {
        String account = call.need("account");
        String nickname = call.json.optString("nickname", account);
        synchronized (mAccounts) {
            if (!mAccounts.add(account)) {
                return Answer.json(Json.obj("errcode", 409, "errdesc", "账号 " + account + " 已注册"));
            }
        }
        return Answer.json(Json.obj("errcode", 200, "errdesc", "注册成功：" + nickname,
                "userid", AccountHandlers.uidOf(account), "username", nickname));
    }
}
