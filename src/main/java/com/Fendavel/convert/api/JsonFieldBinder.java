/*
 * Declares how to fill an object's fields from a JSONObject, either by JSON key or by a reflected
 * field and raw value, and receives a ConverterRegistry for turning raw values into the field's
 * type.
 */
package com.Fendavel.convert.api;

import com.Fendavel.convert.type.ConverterRegistry;

import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonFieldBinder {
	void fromJson(Object target, JSONObject json, String jsonKey, ConverterRegistry registry) throws JSONException;
	void fromJsonField(Field field, Object target, Object value, ConverterRegistry registry, Class type) throws IllegalAccessException, InstantiationException, JSONException;
}
