/*
 * Wraps a native encrypted SQLite database behind the DbHelper contract. openFromStream copies a
 * database stream into a file, then calls open on that path. open builds the one static handle
 * that query, the transaction methods and close all use, so every instance shares the most
 * recently opened database. open must run before query or the transaction methods, because they
 * use the handle without a null check.
 */
package com.TortaRex.sqlite;

import android.content.Context;
import android.database.SQLException;
import android.util.Log;

import com.Fendavel.util.StorageUtil;
import com.nd.rj.common.encryptsqlite.CppSqliteCursor;
import com.nd.rj.common.encryptsqlite.CppSqliteDatabase;
import com.nd.sdp.imapp.fix.Hack;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Sqlite接口封装
 */
public class SqliteHelper implements DbHelper {

    /**
     * Set by the constructor and read by openFromStream and open, so a SqliteHelper must be
     * constructed before either is called.
     */
    public static Context appContext;
    private static String TAG = "SqliteHelper";
    private static CppSqliteDatabase database = null;
    private final int bufferSize;

    public SqliteHelper(Context ctx) {
        bufferSize = 400000;
        // Keeps the application context, which outlives any single Activity.
        appContext = ctx.getApplicationContext();
        // 引用补丁框架的 Hack 类，条件恒为假，不会执行
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    //获取数据库存储目录
    private String getDatabaseDir(Context ctx) {
        // Only the parent directory of the path Android gives for test.db is used, with a
        // separator appended.
        String  databasePath = ctx.getDatabasePath("test.db").getParent()+ File.separator;
        return databasePath;
    }

    //开启事务模式
    @Override
    synchronized public void beginTransaction() {
        try {
            database.BeginTransaction();
        }
        catch (SQLException e)
        {
            // Failures are only logged, so the caller cannot tell whether the transaction began.
            Log.v(TAG, e.getMessage() + " BeginTransaction");
            e.printStackTrace();
        }
    }

    //从文件流打开打开数据库
    @Override
    synchronized public boolean openFromStream(InputStream dbInput, String patchName, int size, boolean forceCopy){
        String dbfile = StorageUtil.getDatabasePath(appContext, patchName);

        try {
            File file = new File(dbfile);
            // An existing file is reused unless forceCopy is set; in that case dbInput is not read
            // or closed here.
            if(!file.exists() || forceCopy) {
                try {
                    OutputStream dbOutput = new FileOutputStream(dbfile);
                    try {
                        int bufferSize = 4 * 100000;
                        byte[] buffer = new byte[bufferSize];
                        int length;

                        // A read returning 0 or -1 ends the copy.
                        while ((length = dbInput.read(buffer)) > 0) {
                            dbOutput.write(buffer, 0, length);
                        }
                    } finally {
                        dbOutput.close();
                    }
                } finally {
                    dbInput.close();
                }
            }
        } catch (FileNotFoundException e) {
            Log.e(TAG, "open database error, File not found");
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            Log.e(TAG, "open database error, IO exception");
            e.printStackTrace();
            // Removes the partly written file so the next call copies again.
            new File(dbfile).delete();
            return false;
        }

        open(dbfile, "", "", size);
        return true;
    }

    //打开数据库
    @Override
    synchronized public boolean open(String dbName, String uid, String password, int size) {
        try {
            // Replaces the shared handle that every other method uses.
            database = new CppSqliteDatabase(dbName, "DATABASE_KEY_PLACEHOLDER");
            database.SetTmpFilePath(getDatabaseDir(appContext));
            return true;
        }
        catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    //查询
    @Override
    synchronized public CppSqliteCursor query(String cmd) {
        // The sentinel value stays only if QuerySql throws, and it is never returned.
        int result = -10000;
        try
        {
            result = database.QuerySql(cmd);
            // Only a result of 0 yields a cursor; any other code or an exception returns null.
            if (0 == result)
            {
                return new CppSqliteCursor(database);
            }
            return null;
        }
        catch (Exception e)
        {
            Log.v(TAG, e.getMessage() + " sqlcmd=" + cmd);
            e.printStackTrace();
        }
        return null;
    }

    //提交事务
    @Override
    synchronized public void commitTransaction() {
        try {
            database.CommitTrans(true);
        }
        catch (SQLException e)
        {
            Log.v(TAG, e.getMessage() + " CommitTrans");
            e.printStackTrace();
        }
    }

    //关闭数据库
    @Override
    public void close(){
        // The null check lets close run safely before any open.
        if (database != null) {
            database.CloseDB();
        }
    }


}
