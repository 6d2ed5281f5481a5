package com.TortaRex.sqlite;

import android.content.Context;
import android.util.Log;

import com.nd.rj.common.encryptsqlite.CppSqliteCursor;
import com.nd.rj.common.encryptsqlite.CppSqliteDatabase;

import java.io.File;

/**
 * The user's own almanac database (CalendarManager type 3, HuangliUser.db), created empty when
 * missing. A bare name is looked up in the app's databases folder. Unlike SqliteHelper, whose one
 * connection is shared by all its instances, each UserDatabase keeps a connection of its own, so
 * opening it leaves CustomResult.db open; openFromStream is SqliteHelper's and opens through this
 * class's open.
 */
public class UserDatabase extends SqliteHelper {

    private static final String TAG = "UserDatabase";

    private CppSqliteDatabase database = null;

    public UserDatabase(Context ctx) {
        super(ctx);
    }

    /**
     * Replaces any connection this object had. uid, password and size are not used by the plain
     * SQLite underneath. Returns whether the file could be opened and read.
     */
    @Override
    synchronized public boolean open(String dbName, String uid, String password, int size) {
        close();
        File file = dbName.startsWith(File.separator) ? new File(dbName) : appContext.getDatabasePath(dbName);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            Log.e(TAG, "cannot create " + dir);
            return false;
        }
        database = new CppSqliteDatabase(file.getPath(), "DATABASE_KEY_PLACEHOLDER");
        database.SetTmpFilePath(dir + File.separator);
        // A database that did not open answers every query with null.
        return query("SELECT 1") != null;
    }

    @Override
    synchronized public CppSqliteCursor query(String cmd) {
        if (database == null) {
            return null;
        }
        try {
            if (0 == database.QuerySql(cmd)) {
                return new CppSqliteCursor(database);
            }
        } catch (Exception e) {
            Log.v(TAG, e.getMessage() + " sqlcmd=" + cmd);
        }
        return null;
    }

    @Override
    synchronized public void beginTransaction() {
        if (database != null) {
            database.BeginTransaction();
        }
    }

    @Override
    synchronized public void commitTransaction() {
        if (database != null) {
            database.CommitTrans(true);
        }
    }

    @Override
    synchronized public void close() {
        if (database != null) {
            database.CloseDB();
            database = null;
        }
    }
}
