/*
 * Lazily creates and caches one implementation per module interface, using the class named by that
 * interface's ModuleBinding annotation. getModule keys the map by the requested interface, so
 * every caller asking for the same interface shares one object until removeModule drops it.
 * notifyAccountChanged passes an account switch to the cached modules, with DbModule first.
 */
package com.Fendavel.cache;

import com.Fendavel.modules.AccountChangeListener;
import com.Fendavel.modules.Module;
import com.Fendavel.modules.ModuleBinding;
import com.Fendavel.persistent.db.DbModule;
import com.nd.sdp.imapp.fix.Hack;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ConcurrentHashMap;

public class ModuleCache {

    private static final ConcurrentHashMap<Class<? extends Module>, Object> instances = new ConcurrentHashMap<>();

    static {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static <T extends Module> T getModule(Class<T> daoClass) {
        if (daoClass == null) {
            return null;
        }

        T t = (T) instances.get(daoClass);
        if (t == null) {
            System.out.println("wait:" + daoClass);
            // Locks on the requested interface's Class object, so different modules can be created
            // in parallel while two threads asking for the same one build it only once. The wait:
            // and get: lines go to standard output.
            synchronized (daoClass) {
                t = (T) instances.get(daoClass);
                System.out.println("get:" + t);
                if (t == null) {
                    ModuleBinding moduleBinding = daoClass.getAnnotation(ModuleBinding.class);
                    // If the annotation is missing, or the implementation lacks a usable
                    // no-argument constructor, null is returned and nothing is cached.
                    if (moduleBinding != null) {
                        Class<? extends Module> implClass = moduleBinding.implementation();
                        try {
                            Constructor<? extends Module> constructor = implClass.getDeclaredConstructor();
                            constructor.setAccessible(true);
                            t = (T) constructor.newInstance();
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
        }

        return t;
    }

    public static void notifyAccountChanged(String accountId) {
        //to keep dbModule work first
        ((AccountChangeListener) instances.get(DbModule.class)).onAccountChanged(accountId);

        // DbModule must already be cached and must be an AccountChangeListener, because its entry
        // is cast and called directly before this loop. Keys are the requested interfaces, so a
        // module is notified only when its interface itself extends AccountChangeListener.
        for (Class key : instances.keySet()) {
            if (DbModule.class == key) {
                continue;
            }
            if (AccountChangeListener.class.isAssignableFrom(key)) {
                ((AccountChangeListener) instances.get(key)).onAccountChanged(accountId);
            }
        }
    }

    public static void removeModule(Class<? extends Module> key) {
        if (key != null){
            instances.remove(key);
        }
    }
}
