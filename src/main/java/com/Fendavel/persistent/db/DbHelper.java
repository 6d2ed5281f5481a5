/*
 * Wraps one DbUtils handle for a named database file and offers query, save and delete helpers
 * over it. Each helper catches DbException, prints it, and reports failure through its return
 * value instead of throwing: null from findFirst, an empty list from findAll, false from the
 * boolean methods. Subclasses pick the file name and version in their constructors.
 */
package com.Fendavel.persistent.db;

import com.Fendavel.component.ComponentConfig;
import com.orm.frame.DbUtils;
import com.orm.frame.exception.DbException;
import com.orm.frame.sqlite.Selector;
import com.orm.frame.sqlite.WhereBuilder;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "rawtypes"})
public class DbHelper {

    private DbUtils dbUtils;

    protected DbHelper(String dbName, int version) {
        this.dbUtils = DbUtils.create(ComponentConfig.getAppContext(),
                dbName, version, new DbUtils.DbUpgradeListener() {
                    // No upgrade steps run here, so raising the version passed in triggers no
                    // migration code.
                    @Override
                    public void onUpgrade(DbUtils db, int oldVersion, int newVersion) {
                    }
                });
    }

    public DbUtils getDbUtils() {
        return dbUtils;
    }

    // The result type is whatever the caller assigns it to; the cast is not checked here.
    public <T> T findFirst(Selector where) {
        T t = null;
        try {
            t = (T) dbUtils.findFirst(where);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return t;
    }

    public <T> List<T> findAll(WhereBuilder where, Class<T> clazz) {
        List<T> result = new ArrayList<>();
        // A null class returns an empty list without any query, and a null where leaves the
        // selector unfiltered.
        if (clazz != null) {
            Selector selector = Selector.from(clazz);
            if (where != null) {
                selector.where(where);
            }
            try {
                result = dbUtils.findAll(selector);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public boolean deleteAll(Class clazz) {
        try {
            dbUtils.deleteAll(clazz);
            return true;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean deleteWhere(Class clazz, WhereBuilder where) {
        boolean b = false;
        // A null class returns false without calling the database; where is passed through as
        // given.
        if (clazz != null) {
            try {
                dbUtils.delete(clazz, where);
                b = true;
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        return b;
    }

    public boolean saveOrUpdate(Object entity) {
        boolean b = false;
        if (entity != null) {
            try {
                dbUtils.saveOrUpdate(entity);
                b = true;
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        return b;
    }

    public <T> boolean saveOrUpdateAll(List<T> list) {
        boolean b = false;
        // Null or empty lists return false without a database call, so false does not always mean
        // an exception occurred.
        if (list != null && !list.isEmpty()) {
            try {
                dbUtils.saveOrUpdateAll(list);
                b = true;
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        return b;
    }

    public boolean delete(Object object) {
        boolean b = false;
        if (object != null) {
            try {
                dbUtils.delete(object);
                b = true;
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        return b;
    }

}
