/*
 * Part of the stand-in for the app's fortune server (see AstroServer), which can't be had; it computes no
 * real fortune. The paths only the older version of the app (its screens are compiled, not reached) asks:
 * - regist: a new account {account, password, nickname}; the user id is the one the sign-in derives from
 *   the name (AccountHandlers.uidOf), so the account then signs in through loginsmuc; a name registered
 *   before (in memory) is refused with errcode 409. No password is kept;
 * - weather: five days of a city's weather {citycode, cityname}, from today on: no real weather, the
 *   conditions, temperatures, wind and humidity are picked from a hash of the city code and the day, and
 *   an alert is raised on the days picked as 暴雨 or 大雪.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

final class OldVersionHandlers {

    /** account -> nickname, of the accounts registered since the server started. */
    private final Map<String, String> mAccounts = new HashMap<>();

    void addTo(Map<String, AstroServer.Endpoint> routes) {
        routes.put("/astro/regist", this::regist);
        routes.put("/astro/weather", this::weather);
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
            if (mAccounts.containsKey(account)) {
                return Answer.json(Json.obj("errcode", 409, "errdesc", "账号 " + account + " 已注册"));
            }
            mAccounts.put(account, nickname);
        }
        return Answer.json(Json.obj("errcode", 200, "errdesc", "注册成功：" + nickname,
                "userid", AccountHandlers.uidOf(account), "username", nickname));
    }
}
