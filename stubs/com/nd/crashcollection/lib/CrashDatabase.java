/*
 * Stand-in for the maker's crash-collection SDK (com.nd.crashcollection.lib.CrashDatabase), which is
 * not to be had: the crashes waiting for upload, kept in the small SQLite file "crash.db" (table
 * "crash", one row per crash, oldest first by row id). CrashHandler adds rows; UploadCrashInfoService
 * reads them in batches and deletes the ones the server acknowledged.
 */
package com.nd.crashcollection.lib;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class CrashDatabase {

    private static final String DB_NAME = "crash.db";
    private static final int DB_VERSION = 1;

    private static final String TABLE = "crash";
    private static final String COL_ID = "_id";
    private static final String COL_ANDROID_SDK = "android_sdk";
    private static final String COL_ANDROID_RELEASE = "android_release";
    private static final String COL_LANGUAGE = "language";
    private static final String COL_APP_VERSION = "app_version";
    private static final String COL_NETWORK_TYPE = "network_type";
    private static final String COL_CRASH_TYPE = "crash_type";
    private static final String COL_CRASH_INFO = "crash_info";
    private static final String COL_CRASH_TIME = "crash_time";
    private static final String COL_CRASH_STACK_MD5 = "crash_stack_md5";

    private static final String[] COLUMNS = {COL_ID, COL_ANDROID_SDK, COL_ANDROID_RELEASE, COL_LANGUAGE,
            COL_APP_VERSION, COL_NETWORK_TYPE, COL_CRASH_TYPE, COL_CRASH_INFO, COL_CRASH_TIME,
            COL_CRASH_STACK_MD5};

    private final Helper mHelper;
    private SQLiteDatabase mDb;

    public CrashDatabase(Context context) {
        Context app = context.getApplicationContext();
        mHelper = new Helper(app != null ? app : context);
    }

    /** Opens (creating on first use) the database; call before the other methods. */
    public void open() {
        mDb = mHelper.getWritableDatabase();
    }

    public void close() {
        mHelper.close();
        mDb = null;
    }

    /** Stores a crash and returns its row id (-1 if it could not be stored). */
    public long insertCrash(CrashInfo crash) {
        ContentValues values = new ContentValues();
        values.put(COL_ANDROID_SDK, crash.getAndroidSdk());
        values.put(COL_ANDROID_RELEASE, crash.getAndroidRelease());
        values.put(COL_LANGUAGE, crash.getLanguage());
        values.put(COL_APP_VERSION, crash.getAppVersion());
        values.put(COL_NETWORK_TYPE, crash.getNetworkType());
        values.put(COL_CRASH_TYPE, crash.getCrashType());
        values.put(COL_CRASH_INFO, crash.getCrashInfo());
        values.put(COL_CRASH_TIME, crash.getCrashTime());
        values.put(COL_CRASH_STACK_MD5, crash.getCrashStackMd5());
        long id = mDb.insert(TABLE, null, values);
        crash.setId(id);
        return id;
    }

    /** The oldest count crashes (fewer if fewer are stored), each with its row id. */
    public List<CrashInfo> queryCrashes(int count) {
        List<CrashInfo> crashes = new ArrayList<CrashInfo>();
        if (count <= 0) {
            return crashes;
        }
        Cursor cursor = mDb.query(TABLE, COLUMNS, null, null, null, null, COL_ID + " ASC",
                String.valueOf(count));
        try {
            while (cursor.moveToNext()) {
                CrashInfo crash = new CrashInfo();
                crash.setId(cursor.getLong(0));
                crash.setAndroidSdk(cursor.getInt(1));
                crash.setAndroidRelease(cursor.getString(2));
                crash.setLanguage(cursor.getString(3));
                crash.setAppVersion(cursor.getString(4));
                crash.setNetworkType(cursor.getString(5));
                crash.setCrashType(cursor.getString(6));
                crash.setCrashInfo(cursor.getString(7));
                crash.setCrashTime(cursor.getLong(8));
                crash.setCrashStackMd5(cursor.getString(9));
                crashes.add(crash);
            }
        } finally {
            cursor.close();
        }
        return crashes;
    }

    /** Deletes the crashes with these row ids; ids that are not stored are ignored. */
    public void deleteCrashes(List<Long> ids) {
        mDb.beginTransaction();
        try {
            for (Long id : ids) {
                if (id != null) {
                    mDb.delete(TABLE, COL_ID + " = ?", new String[]{String.valueOf(id)});
                }
            }
            mDb.setTransactionSuccessful();
        } finally {
            mDb.endTransaction();
        }
    }

    private static final class Helper extends SQLiteOpenHelper {

        Helper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " ("
                    + COL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + COL_ANDROID_SDK + " INTEGER, "
                    + COL_ANDROID_RELEASE + " TEXT, "
                    + COL_LANGUAGE + " TEXT, "
                    + COL_APP_VERSION + " TEXT, "
                    + COL_NETWORK_TYPE + " TEXT, "
                    + COL_CRASH_TYPE + " TEXT, "
                    + COL_CRASH_INFO + " TEXT, "
                    + COL_CRASH_TIME + " INTEGER, "
                    + COL_CRASH_STACK_MD5 + " TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Only version 1 exists.
        }
    }
}
