/*
 * Implements the common DbOperations by forwarding each call to the DbHelper held in mDb.
 * getAllData turns a null findAll result into an empty list, so callers never receive null.
 */
package com.Fendavel.persistent.db.impl;

import android.support.annotation.NonNull;

import com.Fendavel.persistent.db.DbHelper;
import com.Fendavel.persistent.db.interfaces.DbOperations;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;

/**
 * 基础的数据库使用类，保存数据库引用，实现通用的数据库操作
 */
public class BaseDbAccess<DB extends DbHelper> implements DbOperations {
    /**
     * Protected and not final so a subclass can replace the database, as LocalDataDbAccess does
     * when the account changes.
     */
    protected DB mDb;

    /**
     * Package-private, so only classes in this package can construct or subclass it.
     */
    BaseDbAccess(DB db) {
        mDb = db;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public <T> boolean saveOrUpdate(@NonNull T entity) {
        return mDb.saveOrUpdate(entity);
    }

    @Override
    public <T> boolean saveOrUpdateList(@NonNull List<T> entities) {
        return mDb.saveOrUpdateAll(entities);
    }

    @Override
    @NonNull
    public <T> List<T> getAllData(Class<T> clazz) {
        // A null where clause asks findAll for every row of the class.
        List<T> resultList = mDb.findAll(null, clazz);
        return resultList == null ? new ArrayList<>() : resultList;
    }

    @Override
    public boolean deleteAllData(Class clazz) {
        return mDb.deleteAll(clazz);
    }

    @Override
    public <T> boolean delete(@NonNull T entity) {
        return mDb.delete(entity);
    }
}
