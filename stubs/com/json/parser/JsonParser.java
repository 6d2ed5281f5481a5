/*
 * Stand-in for the JSON parser the maker's libraries use (com.json.parser.JsonParser), which can't be
 * had: fills objects and arrays of objects from JSON text through the app's own mapper
 * (com.Fendavel.core.json.JsonUtils), field by field.
 */
package com.json.parser;

import com.Fendavel.core.json.JsonUtils;

import java.lang.reflect.Array;
import java.util.List;

public class JsonParser {

    /** A cls (an object, or an array of objects) from the JSON text; an exception when the text isn't one. */
    @SuppressWarnings("unchecked")
    public <T> T fromJson(String json, Class<T> cls) throws Exception {
        Object result;
        if (cls.isArray()) {
            List<?> list = JsonUtils.parseList(cls.getComponentType(), json);
            if (list == null) {
                throw new IllegalArgumentException("not a JSON array: " + json);
            }
            result = Array.newInstance(cls.getComponentType(), list.size());
            for (int i = 0; i < list.size(); i++) {
                Array.set(result, i, list.get(i));
            }
        } else {
            result = JsonUtils.fromJson(cls, json);
            if (result == null) {
                throw new IllegalArgumentException("not a JSON object: " + json);
            }
        }
        return (T) result;
    }
}
