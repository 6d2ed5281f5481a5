/*
 * Keeps one lazily created instance per IExtendDb class, shared across the process. getInstance
 * checks the concurrent map, then checks again under a class-wide lock before creating the object
 * through its no-argument constructor, so concurrent first calls build only one instance.
 */
package com.Fendavel.cache;

import com.Fendavel.persistent.db.interfaces.IExtendDb;
import com.nd.sdp.imapp.fix.Hack;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ConcurrentHashMap;

public class DbProvider {

    private static final ConcurrentHashMap<Class<? extends IExtendDb>, Object> instances
            = new ConcurrentHashMap<>();

    public DbProvider() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static <T extends IExtendDb> T getInstance(Class<T> daoClass) {
        // A null class gets null back, with no lookup.
        if (daoClass == null) {
            return null;
        }

        T t = (T) instances.get(daoClass);
        if (t == null) {
            synchronized (DbProvider.class) {
                t = (T) instances.get(daoClass);
                if (t == null) {
                    try {
                        // setAccessible lets private no-argument constructors be used. Any
                        // reflection failure is printed, nothing is cached and null is returned,
                        // so a later call tries again.
                        Constructor<T> constructor = daoClass.getDeclaredConstructor();
                        constructor.setAccessible(true);
                        t = constructor.newInstance();
                        instances.put(daoClass, t);
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return t;
    }
}
