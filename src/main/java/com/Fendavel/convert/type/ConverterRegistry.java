/*
 * Maps Java types to value converters and runs conversions through them, falling back to JsonUtils
 * for types that are not registered. The constructor registers each primitive and its wrapper
 * against one shared converter, plus a String converter. An eager static instance is returned by
 * getInstance, so converters replaced on it change behaviour for every caller of getInstance, such
 * as MapBinder.
 */
package com.Fendavel.convert.type;

import com.Fendavel.core.json.JsonUtils;
import com.Fendavel.convert.api.ValueConverter;
import com.nd.sdp.imapp.fix.Hack;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ConverterRegistry {
	private static ConverterRegistry instance = new ConverterRegistry();
	private Map<Class, ValueConverter> converters = new HashMap<>();

	/**
	 * Each primitive and its wrapper point to the same converter object, which replaceConverter
	 * relies on to swap both together.
	 */
	public ConverterRegistry() {
		IntegerConverter integerConverter = new IntegerConverter();
		converters.put(int.class, integerConverter);
		converters.put(Integer.class, integerConverter);

		ShortConverter shortConverter = new ShortConverter();
		converters.put(short.class, shortConverter);
		converters.put(Short.class, shortConverter);

		LongConverter longConverter = new LongConverter();
		converters.put(long.class, longConverter);
		converters.put(Long.class, longConverter);

		DoubleConverter doubleConverter = new DoubleConverter();
		converters.put(double.class, doubleConverter);
		converters.put(Double.class, doubleConverter);

		FloatConverter floatConverter = new FloatConverter();
		converters.put(float.class, floatConverter);
		converters.put(Float.class, floatConverter);

		BooleanConverter booleanConverter = new BooleanConverter();
		converters.put(boolean.class, booleanConverter);
		converters.put(Boolean.class, booleanConverter);

		converters.put(String.class, new StringConverter());
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public static ConverterRegistry getInstance() {
		return instance;
	}

	private ValueConverter findConverter(Class cls) {
		if(cls == null) {
			return null;
		}

		return converters.get(cls);
	}

	public Object convert(Class cls, Object value) {
		ValueConverter converter = findConverter(cls);

		// A type with no converter, such as a POJO class, is parsed as JSON from value.toString().
		// A null value on this path throws NullPointerException, whereas registered converters
		// handle null themselves.
		if (converter != null) {
			return converter.decode(value);
		}else {
			// 没有对应的转换器时按JSON解析
			return JsonUtils.fromJson(cls, value.toString());
		}
	}

	public Object encode(Object value) {
		// Lookup uses the runtime class, so a boxed Integer always hits the Integer entry and
		// never the int entry. A null value throws NullPointerException.
		ValueConverter converter = converters.get(value.getClass());
		if(converter != null) {
			return converter.encode(value);
		} else {
			return JsonUtils.toJson(value);
		}
	}

	// 只替换已注册的转换器, 所有共用该转换器的类型一并替换
	public void replaceConverter(Class type, ValueConverter newConverter) {
		ValueConverter converter = converters.get(type);
		if(converter != null) {
			Iterator iter = converters.entrySet().iterator();
			Map.Entry entry = null;

			while (iter.hasNext()) {
				entry = (Map.Entry) iter.next();
				// The match is by identity: replacing int also replaces Integer, because both hold
				// the same IntegerConverter. An unregistered type makes the call do nothing.
				if(entry.getValue() == converter) {
					entry.setValue(newConverter);
				}
			}
		}
	}
}
