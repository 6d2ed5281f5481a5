/*
 * Builds an object from a Map by reflection. It creates an instance with the no-argument
 * constructor, then fills each field marked with MappedKey from the map entry under that key,
 * converting the value through the shared ConverterRegistry.
 */
package com.Fendavel.mapping;

import com.Fendavel.convert.type.ConverterRegistry;
import com.Fendavel.mapping.annotation.MappedKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;

/**
 * 通过反射创建cls的实例, 并按{@link MappedKey}从map中取值, 经{@link ConverterRegistry}转换后填充字段
 */
public class MapBinder {
    /**
     * Returns null for a null class or map, or when creating the object or setting a field fails
     * with one of the four caught reflection exceptions.
     */
    public static <T> T fromMap(Class<T> cls, Map map) {

        if(cls == null || map == null) {
            return null;
        }

        try {
            // The class needs a no-argument constructor, which may be private because of
            // setAccessible. Without one, NoSuchMethodException is caught and the method returns
            // null.
            Constructor<T> constructor = cls.getDeclaredConstructor();
            constructor.setAccessible(true);
            T t = constructor.newInstance();

            // Only fields declared on cls itself are read; inherited fields are not filled.
            Field[] fields = cls.getDeclaredFields();
            for(Field field : fields) {
                MappedKey key = field.getAnnotation(MappedKey.class);
                if(key != null) {
                    //设置反射对象的访问标志
                    field.setAccessible(true);
                    // A missing key gives null, which numeric converters turn into 0 and
                    // BooleanConverter into false. For an unregistered field type it throws
                    // NullPointerException, which is not caught here.
                    Object value = map.get(key.key());
                    field.set(t, ConverterRegistry.getInstance().convert(field.getType(), value));
                }
            }

            return t;

        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return null;
    }
}
