/*
 * Part of the stand-in for the app's fortune server (see AstroServer), which can't be had; it computes no
 * real fortune. JSON helpers over org.json, whose put methods throw a checked exception that a builder of
 * fixed keys never sees.
 */
package server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collection;

final class Json {

    private Json() {
    }

    /** An object of the given key, value pairs; null values leave their key out. */
    static JSONObject obj(Object... keysAndValues) {
        JSONObject object = new JSONObject();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            put(object, (String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return object;
    }

    static void put(JSONObject object, String key, Object value) {
        try {
            object.putOpt(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(key + ": " + e.getMessage(), e);
        }
    }

    static JSONArray arr(Collection<?> values) {
        return arr(values.toArray());
    }

    static JSONArray arr(Object... values) {
        JSONArray array = new JSONArray();
        for (Object value : values) {
            array.put(value == null ? JSONObject.NULL : value);
        }
        return array;
    }

    /** text as a JSON object, or null when it is not one. */
    static JSONObject parseObject(String text) {
        if (text == null || !text.trim().startsWith("{")) {
            return null;
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }

    /** text as a JSON array, or null when it is not one. */
    static JSONArray parseArray(String text) {
        if (text == null || !text.trim().startsWith("[")) {
            return null;
        }
        try {
            return new JSONArray(text);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * value as a JSON object: the object itself, or a string holding one (the luck API sends its input as
     * the text of an object); null otherwise.
     */
    static JSONObject asObject(Object value) {
        if (value instanceof JSONObject) {
            return (JSONObject) value;
        }
        return value instanceof String ? parseObject((String) value) : null;
    }
}
