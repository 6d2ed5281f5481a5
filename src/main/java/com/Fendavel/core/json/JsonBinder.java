package com.Fendavel.core.json;

import com.Fendavel.common.json.annotation.TypeHint;
import com.Fendavel.convert.api.JsonFieldBinder;
import com.Fendavel.convert.api.ValueConverter;
import com.Fendavel.convert.type.ConverterRegistry;
import com.Fendavel.core.data.annotation.IgnoreField;
import com.Fendavel.tools.json.annotation.FieldAlias;
import com.Fendavel.tools.json.annotation.JsonRoot;
import com.Fendavel.tools.json.annotation.LocalOnly;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reflection side of {@link JsonUtils}. The fields of a class and of all its superclasses are
 * keyed by their {@link FieldAlias}, or by their own name as written. Static, transient and
 * synthetic fields, and fields marked {@link LocalOnly} or {@link IgnoreField}, are skipped in both
 * directions. Values are turned into field types by the {@link ConverterRegistry}; a type it has
 * no converter for is parsed by the registry as JSON, which comes back to JsonUtils.fromJson.
 */
final class JsonBinder implements JsonFieldBinder {

	/**
	 * The classes ConverterRegistry registers a converter for. Its converter map is private and
	 * replaceConverter only swaps existing entries, so this set stays in step with it.
	 */
	private static final Set<Class> SCALARS = new HashSet<Class>(Arrays.<Class>asList(
			int.class, Integer.class, short.class, Short.class, long.class, Long.class,
			double.class, Double.class, float.class, Float.class, boolean.class, Boolean.class,
			String.class));

	private static final Map<Class, Class> BOXES = new HashMap<>();

	static {
		BOXES.put(int.class, Integer.class);
		BOXES.put(short.class, Short.class);
		BOXES.put(long.class, Long.class);
		BOXES.put(double.class, Double.class);
		BOXES.put(float.class, Float.class);
		BOXES.put(boolean.class, Boolean.class);
		BOXES.put(byte.class, Byte.class);
		BOXES.put(char.class, Character.class);
	}

	/**
	 * JSON key to field, most derived class first, so a subclass field hides a superclass field
	 * with the same key.
	 */
	private final Map<Class, Map<String, Field>> mFields = new ConcurrentHashMap<>();

	/**
	 * Type variables of the superclasses bound to the actual types a class gives them, e.g. the T
	 * of CompositConsumable to ScjxHours for a class extending CompositConsumable&lt;ScjxHours&gt;.
	 */
	private final Map<Class, Map<TypeVariable, Type>> mTypeArguments = new ConcurrentHashMap<>();

	/**
	 * Creates cls through its no-argument constructor, whatever its visibility. Returns null for
	 * abstract classes, interfaces and classes without such a constructor.
	 */
	<T> T newInstance(Class<T> cls) {
		if (cls.isInterface() || Modifier.isAbstract(cls.getModifiers())) {
			return null;
		}
		try {
			Constructor<T> constructor = cls.getDeclaredConstructor();
			constructor.setAccessible(true);
			return constructor.newInstance();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * A new cls filled from every key of json. Keys without a field are ignored and fields without
	 * a key keep the values the constructor gave them. Null if cls can't be created.
	 */
	<T> T bind(Class<T> cls, JSONObject json, ConverterRegistry registry) {
		T target = newInstance(cls);
		if (target == null) {
			return null;
		}
		Iterator<String> keys = json.keys();
		while (keys.hasNext()) {
			fromJson(target, json, keys.next(), registry);
		}
		return target;
	}

	/**
	 * For a class marked {@link JsonRoot}: a new cls whose root field holds text as given, the
	 * rest keeping the constructor's values. Null for other classes, or if cls can't be created.
	 */
	<T> T bindRaw(Class<T> cls, String text) {
		JsonRoot root = cls.getAnnotation(JsonRoot.class);
		if (root == null) {
			return null;
		}
		String name = root.field().length() > 0 ? root.field()
				: root.name().length() > 0 ? root.name() : root.value();
		Field field = findField(cls, name);
		if (field == null) {
			return null;
		}
		T target = newInstance(cls);
		if (target != null) {
			try {
				field.setAccessible(true);
				field.set(target, text);
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		return target;
	}

	/**
	 * Sets the field that jsonKey maps to from json's value for that key. A key with no field is
	 * ignored, and a value that can't be converted leaves the field as it was.
	 */
	@Override
	public void fromJson(Object target, JSONObject json, String jsonKey, ConverterRegistry registry) {
		Field field = fieldsOf(target.getClass()).get(jsonKey);
		if (field == null) {
			return;
		}
		Type type = resolve(field.getGenericType(), typeArgumentsOf(target.getClass()));
		try {
			fromJsonField(field, target, json.opt(jsonKey), registry, rawClass(type));
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (RuntimeException e) {
			// a value of the wrong shape, e.g. text where a list belongs
			e.printStackTrace();
		}
	}

	/**
	 * Converts value to type, the field's type with the target class's type arguments filled in,
	 * and stores it. Element types of lists and arrays come from the field's generic type. A
	 * {@link TypeHint} converter replaces the registry for this field. A JSON null gives the
	 * registry's default for scalar types (0, false, null) and null otherwise; a primitive field
	 * that would get null keeps its value.
	 */
	@Override
	public void fromJsonField(Field field, Object target, Object value, ConverterRegistry registry, Class type)
			throws IllegalAccessException, InstantiationException, JSONException {
		if (JSONObject.NULL.equals(value)) {
			value = null;
		}
		Object fieldValue;
		TypeHint hint = field.getAnnotation(TypeHint.class);
		if (hint != null) {
			fieldValue = decodeByHint(hint.value(), type, value, registry);
		} else {
			Map<TypeVariable, Type> arguments = typeArgumentsOf(target.getClass());
			fieldValue = decode(type, resolve(field.getGenericType(), arguments), arguments, value, registry);
		}
		if (fieldValue == null && type.isPrimitive()) {
			return;
		}
		field.setAccessible(true);
		field.set(target, fieldValue);
	}

	/**
	 * Converts one JSON value (a list element, or the value of a field) to type; generic is the
	 * same type with its type arguments, arguments binds the type variables it may contain.
	 */
	Object decode(Class type, Type generic, Map<TypeVariable, Type> arguments, Object value,
				  ConverterRegistry registry) throws IllegalAccessException, InstantiationException, JSONException {
		if (value == null || JSONObject.NULL.equals(value)) {
			return SCALARS.contains(type) ? registry.convert(type, null) : null;
		}
		if (type.isArray() || Collection.class.isAssignableFrom(type)) {
			JSONArray array = value instanceof JSONArray ? (JSONArray) value
					: value instanceof String ? new JSONArray((String) value) : null;
			if (array == null) {
				return null;
			}
			Type elementGeneric;
			if (type.isArray()) {
				elementGeneric = generic instanceof GenericArrayType
						? ((GenericArrayType) generic).getGenericComponentType() : type.getComponentType();
			} else {
				elementGeneric = generic instanceof ParameterizedType
						? ((ParameterizedType) generic).getActualTypeArguments()[0] : Object.class;
			}
			elementGeneric = resolve(elementGeneric, arguments);
			Class elementType = rawClass(elementGeneric);

			int length = array.length();
			if (type.isArray()) {
				Object result = Array.newInstance(type.getComponentType(), length);
				for (int i = 0; i < length; i++) {
					Object element = decode(elementType, elementGeneric, arguments, array.opt(i), registry);
					if (element != null || !elementType.isPrimitive()) {
						Array.set(result, i, element);
					}
				}
				return result;
			}
			Collection<Object> result = newCollection(type);
			for (int i = 0; i < length; i++) {
				result.add(decode(elementType, elementGeneric, arguments, array.opt(i), registry));
			}
			return result;
		}
		if (type == Object.class) {
			return value;
		}
		// Registered types use their converter; any other type is parsed as JSON by the registry.
		return registry.convert(type, value);
	}

	/**
	 * The JSON form of value: a JSONObject for an object (its mapped fields, nulls left out), a
	 * JSONArray for an array or collection, the registry's encoding for registered scalars, and
	 * null for null.
	 */
	Object encode(Object value, ConverterRegistry registry) {
		if (value == null) {
			return null;
		}
		if (value instanceof JSONObject || value instanceof JSONArray) {
			return value;
		}
		if (SCALARS.contains(value.getClass())) {
			return registry.encode(value);
		}
		if (value instanceof Number) {
			return value;
		}
		if (value instanceof Character) {
			return value.toString();
		}
		if (value instanceof Collection) {
			JSONArray array = new JSONArray();
			for (Object element : (Collection) value) {
				Object encoded = encode(element, registry);
				array.put(encoded == null ? JSONObject.NULL : encoded);
			}
			return array;
		}
		if (value.getClass().isArray()) {
			JSONArray array = new JSONArray();
			int length = Array.getLength(value);
			for (int i = 0; i < length; i++) {
				Object encoded = encode(Array.get(value, i), registry);
				array.put(encoded == null ? JSONObject.NULL : encoded);
			}
			return array;
		}
		return toJsonObject(value, registry);
	}

	private JSONObject toJsonObject(Object object, ConverterRegistry registry) {
		JSONObject json = new JSONObject();
		for (Map.Entry<String, Field> entry : fieldsOf(object.getClass()).entrySet()) {
			Field field = entry.getValue();
			try {
				Object value = field.get(object);
				TypeHint hint = field.getAnnotation(TypeHint.class);
				if (hint != null) {
					value = encodeByHint(hint.value(), field.getType(), value);
				}
				json.putOpt(entry.getKey(), encode(value, registry));
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				// e.g. a NaN double, which JSON can't hold; the key is left out
				e.printStackTrace();
			}
		}
		return json;
	}

	private Object decodeByHint(Class converterClass, Class type, Object value, ConverterRegistry registry)
			throws IllegalAccessException, InstantiationException, JSONException {
		Object converter = newInstance(converterClass);
		if (converter instanceof ValueConverter) {
			return ((ValueConverter) converter).decode(value);
		}
		Method method = converter == null ? null : hintMethod(converterClass, type, true);
		if (method == null) {
			return decode(type, type, Collections.<TypeVariable, Type>emptyMap(), value, registry);
		}
		return invoke(method, converter, value);
	}

	private Object encodeByHint(Class converterClass, Class type, Object value) {
		Object converter = newInstance(converterClass);
		if (converter instanceof ValueConverter) {
			return ((ValueConverter) converter).encode(value);
		}
		Method method = converter == null ? null : hintMethod(converterClass, type, false);
		return method == null ? value : invoke(method, converter, value);
	}

	/**
	 * A one-argument method of a converter class that does not implement ValueConverter: with read
	 * set, the one named "to" plus the boxed field type (toBoolean for a boolean field); otherwise
	 * another method whose name starts with "to" (toInteger), which gives the written value.
	 */
	private Method hintMethod(Class converterClass, Class type, boolean read) {
		Class boxed = BOXES.containsKey(type) ? BOXES.get(type) : type;
		String readName = "to" + boxed.getSimpleName();
		for (Method method : converterClass.getDeclaredMethods()) {
			if (!method.isSynthetic() && method.getParameterTypes().length == 1
					&& method.getName().startsWith("to") && method.getName().equals(readName) == read) {
				method.setAccessible(true);
				return method;
			}
		}
		return null;
	}

	private Object invoke(Method method, Object converter, Object value) {
		try {
			return method.invoke(converter, value);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		} catch (InvocationTargetException e) {
			throw new IllegalStateException(e.getCause());
		}
	}

	@SuppressWarnings("unchecked")
	private Collection<Object> newCollection(Class type) throws IllegalAccessException, InstantiationException {
		if (type.isInterface() || Modifier.isAbstract(type.getModifiers())) {
			if (type.isAssignableFrom(ArrayList.class)) {
				return new ArrayList<>();
			}
			throw new InstantiationException("no list type for " + type.getName());
		}
		return (Collection<Object>) type.newInstance();
	}

	private Map<String, Field> fieldsOf(Class cls) {
		Map<String, Field> fields = mFields.get(cls);
		if (fields == null) {
			fields = new LinkedHashMap<>();
			for (Class c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
				for (Field field : c.getDeclaredFields()) {
					int modifiers = field.getModifiers();
					if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
							|| field.isAnnotationPresent(LocalOnly.class)
							|| field.isAnnotationPresent(IgnoreField.class)) {
						continue;
					}
					String key = keyOf(field);
					if (!fields.containsKey(key)) {
						field.setAccessible(true);
						fields.put(key, field);
					}
				}
			}
			mFields.put(cls, fields);
		}
		return fields;
	}

	private static String keyOf(Field field) {
		FieldAlias alias = field.getAnnotation(FieldAlias.class);
		if (alias != null) {
			if (alias.value().length() > 0) {
				return alias.value();
			}
			if (alias.name().length() > 0) {
				return alias.name();
			}
		}
		return field.getName();
	}

	private static Field findField(Class cls, String name) {
		for (Class c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
			try {
				return c.getDeclaredField(name);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		return null;
	}

	private Map<TypeVariable, Type> typeArgumentsOf(Class cls) {
		Map<TypeVariable, Type> arguments = mTypeArguments.get(cls);
		if (arguments == null) {
			arguments = new HashMap<>();
			// Walks up from cls, so the arguments a superclass gets may name the type variables of
			// the class below it, which are bound by then.
			for (Class c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
				Type superType = c.getGenericSuperclass();
				if (superType instanceof ParameterizedType) {
					ParameterizedType parameterized = (ParameterizedType) superType;
					TypeVariable[] variables = ((Class) parameterized.getRawType()).getTypeParameters();
					Type[] actual = parameterized.getActualTypeArguments();
					for (int i = 0; i < variables.length && i < actual.length; i++) {
						arguments.put(variables[i], resolve(actual[i], arguments));
					}
				}
			}
			mTypeArguments.put(cls, arguments);
		}
		return arguments;
	}

	/**
	 * Replaces a type variable by the type bound to it (else its first bound) and a wildcard by
	 * its upper bound; other types are returned as they are.
	 */
	private static Type resolve(Type type, Map<TypeVariable, Type> arguments) {
		if (type instanceof TypeVariable) {
			Type bound = arguments.get(type);
			return bound != null ? bound : resolve(((TypeVariable) type).getBounds()[0], arguments);
		}
		if (type instanceof WildcardType) {
			return resolve(((WildcardType) type).getUpperBounds()[0], arguments);
		}
		return type;
	}

	private static Class rawClass(Type type) {
		if (type instanceof Class) {
			return (Class) type;
		}
		if (type instanceof ParameterizedType) {
			return (Class) ((ParameterizedType) type).getRawType();
		}
		if (type instanceof GenericArrayType) {
			return Array.newInstance(rawClass(((GenericArrayType) type).getGenericComponentType()), 0).getClass();
		}
		if (type instanceof TypeVariable) {
			return rawClass(((TypeVariable) type).getBounds()[0]);
		}
		if (type instanceof WildcardType) {
			return rawClass(((WildcardType) type).getUpperBounds()[0]);
		}
		return Object.class;
	}
}
