/*
 * Creates objects by reflection. It picks a declared constructor, private ones included, whose
 * parameter types equal the runtime classes of the given arguments, and rethrows every checked
 * reflection failure as a TaskException.
 */
package com.Fendavel.util;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import com.Fendavel.task.TaskException;

public class ReflectUtils {
    /**
     * Parameter types come from args[i].getClass(), so matching is exact. A constructor declared
     * with an int, interface or superclass parameter is not found for an Integer or subclass
     * argument, and a null argument throws NullPointerException.
     */
    public static <T> T newInstance(Class<T> clz, Object... args) {
        int len;
        try {
            if ((len = args.length) == 0) {
                Constructor<T> constructor = clz.getDeclaredConstructor();
                constructor.setAccessible(true);
                return constructor.newInstance();
            } else {
                Class[] classes = new Class[len];
                for (int i = 0; i < len; i++) {
                    classes[i] = args[i].getClass();
                }
                Constructor<T> constructor = clz.getDeclaredConstructor(classes);
                constructor.setAccessible(true);
                return constructor.newInstance(args);
            }
        } catch (NoSuchMethodException e) {
            // TaskException is thrown with no throws clause, so it is unchecked. An exception
            // raised inside the constructor arrives here wrapped in InvocationTargetException.
            throw new TaskException(e);
        } catch (IllegalAccessException e) {
            throw new TaskException(e);
        } catch (InstantiationException e) {
            throw new TaskException(e);
        } catch (InvocationTargetException e) {
            throw new TaskException(e);
        }
    }
}
