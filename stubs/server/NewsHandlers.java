/*
 * Part of the stand-in for the app's fortune server (see AstroServer), which can't be had; it writes no real
 * news. The news module's content paths (com.nd.common.data.SceneHttpClient asks them), answers in the JSON
 * shape of the module's model classes (com.nd.ytz.business.model):
 * - /news/types: the news types, a NewsType array;
 * - /news/list {type_id, from, count}: a page of a type's news, newest first, older than "from" (a
 *   create_time; 0 for the newest), a NewsItem array;
 * - /news/latest {cities}: the newest news of each type, a NewsItem array;
 * - /news/push {ver}: the news published after "ver" (a create_time), a PushNews;
 * - GET /news/detail?id=: the page of a news item (its detail_url and share_url).
 * A type publishes a news every PERIOD_HOURS hours, for the last DAYS days; a news's title, summary and
 * times read are picked by a Seed of its type and hour, so a news reads the same on every request.
 * Items have no cover pictures.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Map;

final class NewsHandlers {

    /** The news types, by id (1, 2, ...). */
    private static final String[] TYPES = {"运势", "黄历", "生肖", "风水", "星座", "节气"};
    private static final int PERIOD_HOURS = 6;
    private static final int DAYS = 30;
    private static final int MAX_COUNT = 50;
    private static final int PUSH_MAX = 5;
    private static final long HOUR_MS = 3600_000L;

    void addTo(Map<String, AstroServer.Endpoint> routes) {
        routes.put("/news/types", this::types);
        routes.put("/news/list", this::list);
        routes.put("/news/latest", this::latest);
        routes.put("/news/push", this::push);
        routes.put("/news/detail", this::detail);
    }

    /** The hour (since 1970) of the newest news of every type. */
    private static long newestHour() {
        long hour = System.currentTimeMillis() / HOUR_MS;
        return hour - hour % PERIOD_HOURS;
    }

    private static long oldestHour() {
        return newestHour() - DAYS * 24L + PERIOD_HOURS;
    }

    private static int typeId(int index) {
        return index + 1;
    }

    /** The news of the type (1-based) published at the hour: a NewsItem. */
    private static JSONObject item(Call call, int typeId, long hour) {
        Seed seed = Seed.of("news", typeId, hour);
        String type = TYPES[typeId - 1];
        LocalDateTime time = LocalDateTime.ofInstant(Instant.ofEpochMilli(hour * HOUR_MS), ZoneId.systemDefault());
        String title = time.getMonthValue() + "月" + time.getDayOfMonth() + "日" + time.getHour() + "时" + type
                + "：" + seed.pick(Lore.TITLES);
        int id = (int) (hour * 10 + typeId);
        String url = call.base + "/news/detail?id=" + id;
        return Json.obj("id", id, "type_id", typeId, "title", title, "desc", Lore.advice(seed, seed.score()),
                "create_time", hour * HOUR_MS, "see_num", seed.between(10, 60000), "cover", new JSONArray(),
                "detail_url", url, "share_url", url);
    }

    /** NewsType[]: the types, each dated at the oldest news the stand-in keeps. */
    private Answer types(Call call) {
        JSONArray types = new JSONArray();
        for (int i = 0; i < TYPES.length; i++) {
            types.put(Json.obj("id", typeId(i), "name", TYPES[i], "create_time", oldestHour() * HOUR_MS));
        }
        return Answer.json(types);
    }

    /** NewsItem[]: count news of type_id older than from (0: the newest), newest first. */
    private Answer list(Call call) {
        int typeId = call.json.optInt("type_id", 0);
        if (typeId < 1 || typeId > TYPES.length) {
            throw new Call.BadRequest("unknown type_id " + call.json.opt("type_id"));
        }
        long from = call.json.optLong("from", 0L);
        int count = Math.min(Math.max(call.json.optInt("count", 20), 0), MAX_COUNT);
        long hour = newestHour();
        if (from > 0) {
            // the newest publishing hour before from
            long before = (from - 1) / HOUR_MS;
            hour = Math.min(hour, before - before % PERIOD_HOURS);
        }
        JSONArray items = new JSONArray();
        for (; items.length() < count && hour >= oldestHour(); hour -= PERIOD_HOURS) {
            items.put(item(call, typeId, hour));
        }
        return Answer.json(items);
    }

    /** NewsItem[]: the newest news of each type (the same for every city asked about). */
    private Answer latest(Call call) {
        call.need("cities");
        JSONArray items = new JSONArray();
        for (int i = 0; i < TYPES.length; i++) {
            items.put(item(call, typeId(i), newestHour()));
        }
        return Answer.json(items);
    }

    /**
     * PushNews: the news (of every type, newest first, PUSH_MAX at most) published after ver; with ver 0,
     * the newest news. pre_timestamp is the time of the newest, the ver of the next request.
     */
    private Answer push(Call call) {
        long ver = call.json.optLong("ver", 0L);
        long newest = newestHour();
        JSONArray items = new JSONArray();
        for (long hour = newest; hour >= oldestHour() && hour * HOUR_MS > ver && items.length() < PUSH_MAX;
                hour -= PERIOD_HOURS) {
            for (int i = 0; i < TYPES.length && items.length() < PUSH_MAX; i++) {
                items.put(item(call, typeId(i), hour));
            }
            if (ver == 0) {
                break;
            }
        }
        return Answer.json(Json.obj("pre_timestamp", newest * HOUR_MS, "total", items.length(), "data", items));
    }

    /** The page of the news with the id: its title, time and text. */
    private Answer detail(Call call) {
        long id;
        try {
            id = Long.parseLong(call.param("id"));
        } catch (NumberFormatException e) {
            return Answer.error(404, "no news " + call.param("id"));
        }
        int typeId = (int) (id % 10);
        long hour = id / 10;
        if (typeId < 1 || typeId > TYPES.length || hour % PERIOD_HOURS != 0) {
            return Answer.error(404, "no news " + id);
        }
        JSONObject news = item(call, typeId, hour);
        Seed seed = Seed.of("news-page", id);
        StringBuilder body = new StringBuilder();
        body.append("<p>").append(AstroServer.escapeHtml(news.optString("desc"))).append("</p>\n");
        for (int i = 0; i < 3; i++) {
            body.append("<p>").append(AstroServer.escapeHtml(Lore.advice(seed, seed.score()))).append("</p>\n");
        }
        return Answer.page(news.optString("title"), "<p>" + TYPES[typeId - 1] + " · 阅读 " + news.optInt("see_num")
                + "</p>\n" + body);
    }
}
