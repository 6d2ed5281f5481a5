/*
 * Uses reflection to copy fields marked with SavedState into a Bundle and back. getAnnotatedFields
 * gathers annotated fields from a class and its superclasses, stopping at Activity for activities,
 * and caches the list per class. saveState stores plain fields under a key made of the class name
 * and field name, and recurses into nested fields. restoreState sets plain fields from the bundle
 * and calls their callbackName method. For nested fields it recurses into the existing object and
 * then calls that object's RestoreCallback method.
 */
package com.Fendavel.common.state;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.util.Log;

import com.Fendavel.common.state.annotation.RestoreCallback;
import com.Fendavel.common.state.annotation.SavedState;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 主要功能： 1、保存状态到bundle 2、从bundle恢复状态
 */
public class InstanceStateHelper {
    /**
     * 获取所有保存状态的字段以及嵌套的字段
     */
    private static Map<Class, List<SavedField>> annotatedFieldsCache = new HashMap<>();
    /**
     * Maps a runtime class to its RestoreCallback method, or to hashCodeMethod when it has none,
     * so the superclass search runs once per class.
     */
    private static Map<Class, Method> methodCache = new HashMap<>();


    static {
        try {
            // Object.hashCode is public, so getMethod finds it. It is never invoked, only compared
            // by identity in findRestoreMethod.
            hashCodeMethod = Object.class.getMethod("hashCode");
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 获取保存字段的key
     *
     * @param className 外层类名（可以用super和this来区分）
     * @param field     字段
     * @return 该字段的key
     */
    @NonNull
    private static String buildKey(String className, SavedField field) {
        // The class name is always the simple name of the object's runtime class, so inherited
        // fields are keyed under the subclass too. Field count in a Base class, held by a
        // MainActivity, is stored as MainActivity_count.
        return className + "_" + field.field.getName();
    }

    // 缓存中表示“没有恢复回调方法”的占位值
    private static Method hashCodeMethod;

    /**
     * Walks from the object's class up to, but not including, Object and returns the first
     * declared method marked RestoreCallback. A subclass method wins over a superclass one; within
     * one class the pick follows getDeclaredMethods order.
     */
    private static Method findRestoreMethod(@NonNull final Object object) {
        Class key = object.getClass();
        Method method = methodCache.get(key);
        if (method == null) {
            Class type = key;
            while (type != Object.class && type != null) {
                Method[] methods = type.getDeclaredMethods();
                for (Method m : methods) {
                    if (m.isAnnotationPresent(RestoreCallback.class)) {
                        methodCache.put(key, m);
                        return m;
                    }
                }
                type = type.getSuperclass();
            }
            // Caching the sentinel makes later lookups for this class return null without scanning
            // again.
            methodCache.put(key, hashCodeMethod);
            return null;
        } else if (method == hashCodeMethod) {
            return null;
        }
        return method;
    }

    /**
     * 递归遍历获取需要保存的字段
     *
     * @return 需要保存的字段
     */
    private static List<SavedField> getAnnotatedFields(@NonNull final Class clazz) {
        // The cached list itself is returned and reused on every call, so callers must not modify
        // it.
        List<SavedField> fields = annotatedFieldsCache.get(clazz);

        if (fields == null) {
            fields = new ArrayList<>();

            Class type = clazz;
            Class endClass = Object.class;
            // The loop stops before Activity itself, so only fields declared in app subclasses are
            // scanned.
            if (Activity.class.isAssignableFrom(clazz)) {
                // 如果是Activity类型，只遍历到Activity类
                endClass = Activity.class;
            }

            // 获取所有父类的属性
            while (type != endClass && type != null) {
                // Plain fields are inserted at the front and nested ones appended, so every plain
                // field comes before every nested one. For Child with plain c and nested n,
                // extending Base with plain b, the list is [b, c, n]. Within one class, plain
                // fields come out in the reverse of getDeclaredFields order.
                for (Field f : type.getDeclaredFields()) {
                    if (f.isAnnotationPresent(SavedState.class)) {
                        SavedField savedField = new SavedField(f);
                        if (!savedField.nested) {
                            // 父类的字段要在最前面，所以在最前面插入
                            fields.add(0, savedField);
                        } else {
                            fields.add(savedField);
                        }
                    }
                }
                type = type.getSuperclass();
            }

            annotatedFieldsCache.put(clazz, fields);
        }

        return fields;
    }

    /**
     * 读取字段的注释，将对应的字段保存到bundle中
     *
     * @param bundle 存放状态的bundle
     * @param object 需要保存的类
     */
    public static void saveState(@NonNull final Bundle bundle, @NonNull final Object object) {
        // Null values write no key, so restore later leaves that field unchanged. Serializable is
        // checked first, so a value that is both Serializable and Parcelable is stored as
        // Serializable. A value that is neither throws IllegalStateException, which stops the save
        // part way.
        Class clazz = object.getClass();
        List<SavedField> fields = getAnnotatedFields(clazz);
        String className = clazz.getSimpleName();
        for (SavedField savedField : fields) {
            Field field = savedField.field;
            // Needed to read private fields. Without it, the IllegalAccessException is logged and
            // the field is skipped.
            field.setAccessible(true);
            try {
                Object value = field.get(object);
                if (value != null) {
                    if (savedField.nested) {
                        // The nested object's own simple class name becomes the prefix for its
                        // keys.
                        saveState(bundle, value);
                    } else {
                        String key = buildKey(className, savedField);
                        Log.d("ActivityUtils", "onSaveInstanceState: " + key);
                        if (value instanceof Serializable) {
                            bundle.putSerializable(key, (Serializable) value);
                        } else if (value instanceof Parcelable) {
                            bundle.putParcelable(key, (Parcelable) value);
                        } else {
                            throw new IllegalStateException(key + " of " + className + " is not Serializable nor Parcelable");
                        }
                    }
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 递归遍历所有的字段，将保存到bundle的值重置到字段内
     *
     * @param bundle     提供状态信息的bundle
     * @param savedField 需要读取有{@link SavedState}注释的字段
     */
    private static void restoreNested(final Bundle bundle, @NonNull final Object host, final SavedField savedField) throws IllegalAccessException {
        // Restores into the object the field already holds; nothing is created. The host must
        // assign the nested object before restoring, or only an error is logged. After its fields
        // are set, its RestoreCallback method is invoked with no arguments.
        savedField.field.setAccessible(true);
        Object value = savedField.field.get(host);
        if (value != null) {
            restoreState(bundle, value);
            Method method = findRestoreMethod(value);
            if (method != null) {
                try {
                    method.setAccessible(true);
                    method.invoke(value);
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
        } else {
            Log.e("ActivityUtils", "field value not set on restore instance state: " + savedField.field.getName());
        }
    }

    /**
     * A missing key leaves the field untouched and skips the callback. A stored value of the wrong
     * type makes Field.set throw IllegalArgumentException.
     */
    private static void restoreField(final Bundle bundle, @NonNull final Object host, final Class clazz, final SavedField savedField) throws IllegalAccessException {
        String key = buildKey(clazz.getSimpleName(), savedField);
        Log.d("ActivityUtils", "onRestoreInstanceState: " + key);
        savedField.field.setAccessible(true);
        Object value = bundle.get(key);
        if (value != null) {
            savedField.field.set(host, value);
            if (savedField.callbackName.length() > 0) {
                try {
                    // getDeclaredMethod searches only the runtime class, so a callback declared in
                    // a superclass is not found and the NoSuchMethodException is only logged.
                    Method method = clazz.getDeclaredMethod(savedField.callbackName);
                    if (method != null) {
                        try {
                            method.setAccessible(true);
                            method.invoke(host);
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 递归遍历所有的字段，将保存的值重置到字段内
     *
     * @param bundle 提供状态信息的bundle
     * @param host    需要读取有{@link SavedState}注释的类
     */
    public static void restoreState(final Bundle bundle, @NonNull final Object host) {
        // A null bundle makes restore a no-op, so callers can pass saved state that may be absent.
        if (bundle == null) {
            return;
        }
        Class clazz = host.getClass();
        List<SavedField> fields = getAnnotatedFields(clazz);

        // Given the list order, plain fields and their callbacks are handled before any nested
        // object is restored.
        for (SavedField savedField : fields) {
            try {
                if (savedField.nested) {
                    restoreNested(bundle, host, savedField);
                } else {
                    restoreField(bundle, host, clazz, savedField);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the annotation once per field so the nested flag and callback name need no repeated
     * reflection. Instances are only built for fields already checked for SavedState, so the
     * annotation is never null here.
     */
    private static class SavedField {
        private final Field field;
        private final boolean nested;
        private final String callbackName;

        SavedField(final Field f) {
            this.field = f;
            SavedState annotation = f.getAnnotation(SavedState.class);
            this.nested = annotation.nested();
            this.callbackName = annotation.callbackName();
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }
}
