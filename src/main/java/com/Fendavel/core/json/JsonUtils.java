package com.Fendavel.core.json;

import com.Fendavel.convert.type.ConverterRegistry;
import com.Fendavel.tools.json.annotation.FieldAlias;
import com.Fendavel.tools.json.annotation.JsonRoot;

import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns objects into JSON text and back, field by field, with the JSON keys given by
 * {@link FieldAlias} (else the field names as written). Values are converted through the shared
 * {@link ConverterRegistry}. Used both for request and response bodies and for the JSON kept in
 * the local cache, so toJson followed by fromJson gives back every mapped field (fields marked
 * LocalOnly or IgnoreField, transient and static fields are not mapped).
 */
public class JsonUtils {

	private static final JsonBinder sBinder = new JsonBinder();

	private JsonUtils() {
	}

	/**
	 * A JSON object with every mapped field that is not null, nested objects, lists and arrays
	 * written out in place. A collection or array gives a JSON array. Null gives null.
	 */
	public static String toJson(Object object) {
		Object json = sBinder.encode(object, ConverterRegistry.getInstance());
		if (json == null) {
			return null;
		}
		return json instanceof String ? JSONObject.quote((String) json) : json.toString();
	}

	/**
	 * A new cls filled from a JSON object, through its no-argument constructor; fields whose keys
	 * are missing keep the constructor's values. Text that is not a JSON object (an array, an error
	 * code, an empty body) gives null, unless cls is marked {@link JsonRoot}: then it gives a new
	 * cls holding the text as is in the root field. Null text, or a cls that can't be created,
	 * gives null.
	 */
	public static <T> T fromJson(Class<T> cls, String json) {
		if (cls == null || json == null) {
			return null;
		}
		JSONObject object = null;
		if (json.trim().startsWith("{")) {
			try {
				object = new JSONObject(json);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if (object != null) {
			return sBinder.bind(cls, object, ConverterRegistry.getInstance());
		}
		return sBinder.bindRaw(cls, json);
	}

	/**
	 * Like {@link #parseList}, but never null: text that is not a JSON array gives an empty list.
	 */
	public static <T> List<T> fromJsonList(Class<T> cls, String json) {
		List<T> list = parseList(cls, json);
		return list != null ? list : new ArrayList<T>();
	}

	/**
	 * One cls per element of a JSON array, in order. Elements that are JSON objects are parsed as
	 * by {@link #fromJson}; strings, numbers and booleans are converted when cls is String or a
	 * number or boolean type. An element that can't be converted gives a null entry. Null when the
	 * text is null or not a JSON array.
	 */
	@SuppressWarnings("unchecked")
	public static <T> List<T> parseList(Class<T> cls, String json) {
		if (cls == null || json == null) {
			return null;
		}
		JSONArray array;
		try {
			array = new JSONArray(json);
		} catch (JSONException e) {
			return null;
		}
		ConverterRegistry registry = ConverterRegistry.getInstance();
		List<T> list = new ArrayList<>(array.length());
		for (int i = 0; i < array.length(); i++) {
			T element = null;
			try {
				element = (T) sBinder.decode(cls, cls, Collections.<TypeVariable, Type>emptyMap(),
						array.opt(i), registry);
			} catch (Exception e) {
				e.printStackTrace();
			}
			list.add(element);
		}
		return list;
	}
}
