/*
 * Opens the block-monitor-db database lazily through a process-wide instance and offers insert,
 * query and delete of BlockMonitorBean rows. Each data method goes through getSession, which runs
 * checkDatabase. The first successful call creates the open helper, writable database, DaoMaster
 * and DaoSession, and later calls reuse them. If opening fails, the helper and database fields are
 * reset so that the next call tries again.
 */
package com.nd.sdp.anrmonitor.bean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.Nullable;

import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

public class GreenDaoManager {
    private DaoMaster mDaoMaster;
    private static final String DB_NAME = "block-monitor-db";
    private DaoSession mDaoSession;
    private DaoMaster.DevOpenHelper mHelper;
    private SQLiteDatabase db;

    private static GreenDaoManager mInstance = null;

    public GreenDaoManager() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * The outer check skips the lock once the instance exists, and the inner check keeps two
     * threads that pass the first check at once from both creating an instance.
     */
    public static GreenDaoManager getInstance() {
        if (mInstance == null) {
            synchronized (GreenDaoManager.class) {
                if (mInstance == null) {
                    mInstance = new GreenDaoManager();
                }
            }
        }
        return mInstance;
    }

    @Nullable
    public DaoSession getSession(Context context) throws Exception {
        checkDatabase(context);
        return mDaoSession;
    }

    private void checkDatabase(Context context) throws Exception {
        // Opening runs only while both helper and database are unset; after a success both are set
        // and later calls skip this block.
        if (mHelper == null && db == null) {
            try {
                mHelper = new DaoMaster.DevOpenHelper(context, DB_NAME, null);
                if (mHelper == null) {
                    throw new Exception(DB_NAME + " DaoMaster.DevOpenHelper is null");
                }
                db = mHelper.getWritableDatabase();
                if (mHelper == null) {
                    throw new Exception(DB_NAME + " SQLiteDatabase is null");
                }
                mDaoMaster = new DaoMaster(db);
                mDaoSession = mDaoMaster.newSession();

                if (mDaoSession == null) {
                    throw new Exception(DB_NAME + " DaoSession is null");
                }
            } catch (Exception e) {
                // Resetting both fields reopens the guard above, so a later getSession call
                // retries; the caller receives a generic exception in place of the cause.
                mHelper = null;
                db = null;
                throw new Exception("checkDatabase occur error...");
            }
        }
    }

    public void insertInfo(Context context, BlockMonitorBean bean) throws Exception {
        // A null context or bean makes the insert a silent no-op.
        if (context != null && bean != null) {
            getSession(context).getBlockMonitorBeanDao().insert(bean);
        }
    }

    public List<BlockMonitorBean> queryUpdateList(Context context) throws Exception {
        // Returns at most ten rows; no ordering is set on the query.
        List<BlockMonitorBean> list = getSession(context).getBlockMonitorBeanDao().queryBuilder().limit(10).list();
        return list;
    }

    public void deleteObject(Context context, BlockMonitorBean bean) throws Exception {
        if (bean != null && context != null) {
            getSession(context).getBlockMonitorBeanDao().delete(bean);
        }
    }

    public SQLiteDatabase getDb() {
        return db;
    }


}
