/*
 * Part of the stand-in for the app's fortune server (see AstroServer), which can't be had; it computes no
 * real fortune. One request as the handlers read it: path, query parameters, and the body, raw and
 * (when it is one) as the JSON object the app's request classes are serialized to.
 */
package server;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.DateTimeException;
import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;

final class Call {

    final String path;
    final Map<String, String> query;
    final byte[] body;
    /** The body as a JSON object; an empty object when the body is not one. */
    final JSONObject json;
    /** The server's own base, e.g. "http://127.0.0.1:18080", for the addresses it hands out. */
    final String base;

    Call(String path, String rawQuery, byte[] body, String base) {
        this.path = path;
        this.query = parseQuery(rawQuery);
        this.body = body;
        JSONObject parsed = Json.parseObject(new String(body, StandardCharsets.UTF_8));
        this.json = parsed != null ? parsed : new JSONObject();
        this.base = base;
    }

    /** A string field of the body; BadRequest when it is missing or empty. */
    String need(String key) {
        String value = json.optString(key, "");
        if (value.length() == 0) {
            throw new BadRequest("missing " + key);
        }
        return value;
    }

    /** An object field of the body (or the text of one); BadRequest when it is missing. */
    JSONObject needObject(String key) {
        JSONObject value = Json.asObject(json.opt(key));
        if (value == null) {
            throw new BadRequest("missing " + key);
        }
        return value;
    }

    /** A query parameter, decoded, or "". */
    String param(String key) {
        String value = query.get(key);
        return value == null ? "" : value;
    }

    /** The date of a SimpleDate or DateInfo object ({year, month, day}, numbers or their text). */
    static LocalDate date(JSONObject date) {
        if (date == null) {
            throw new BadRequest("missing date");
        }
        try {
            return LocalDate.of(Integer.parseInt(date.optString("year").trim()),
                    Integer.parseInt(date.optString("month").trim()), Integer.parseInt(date.optString("day").trim()));
        } catch (NumberFormatException | DateTimeException e) {
            throw new BadRequest("bad date " + date);
        }
    }

    /** A "yyyy-MM-dd" (or "yyyy-M-d") date. */
    static LocalDate date(String text) {
        String[] parts = text == null ? new String[0] : text.trim().split("-");
        if (parts.length != 3) {
            throw new BadRequest("bad date " + text);
        }
        try {
            return LocalDate.of(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
        } catch (NumberFormatException | DateTimeException e) {
            throw new BadRequest("bad date " + text);
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> result = new LinkedHashMap<>();
        if (rawQuery == null || rawQuery.length() == 0) {
            return result;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            result.put(decode(key), decode(value));
        }
        return result;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }

    /** A request the stand-in can't read: answered 400 with the reason. */
    static final class BadRequest extends RuntimeException {
        BadRequest(String message) {
            super(message);
        }
    }
}
