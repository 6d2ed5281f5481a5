package com.Fendavel.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * One SQLite database on the device, opened either from a database bundled in the app or by name
 * in the app's databases folder.
 */
public class DbConnection implements SqlDatabase {

    private static final String TAG = "DbConnection";

    /** importDatabase results; anything but OK means the database is not open. */
    private static final int OK = 0;
    private static final int ERROR_NO_SOURCE = 1;
    private static final int ERROR_COPY = 2;
    private static final int ERROR_OPEN = 3;

    private final Context context;
    private SQLiteDatabase database;

    public DbConnection(Context context) {
        this.context = context;
    }

    /**
     * Opens the bundled database read from input, first copying it to databasePath unless the file
     * there already holds this version. The version is kept in the copy's PRAGMA user_version, so
     * a raised version, a missing file or a broken copy makes a fresh copy. The input is closed.
     *
     * @return 0 when the database is open; 1 when there is no input and no current copy, 2 when
     * the copy failed, 3 when the file could not be opened
     */
    @Override
    public synchronized int importDatabase(InputStream input, String databasePath, int version, String filename) {
        closeDatabase();
        File file = new File(databasePath);
        try {
            if (storedVersion(file) != version) {
                if (input == null) {
                    Log.e(TAG, "no bundled data for " + filename);
                    return ERROR_NO_SOURCE;
                }
                try {
                    copy(input, file);
                } catch (IOException e) {
                    Log.e(TAG, "copy of " + filename + " failed", e);
                    return ERROR_COPY;
                }
            }
        } finally {
            closeQuietly(input);
        }

        try {
            database = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
            if (database.getVersion() != version) {
                database.setVersion(version);
            }
        } catch (SQLiteException e) {
            Log.e(TAG, "open of " + filename + " failed", e);
            closeDatabase();
            return ERROR_OPEN;
        }
        return OK;
    }

    /**
     * Returns null when no database is open or the statement fails.
     */
    @Override
    public synchronized Cursor rawQuery(String sql, String[] args) {
        if (database == null) {
            return null;
        }
        try {
            return database.rawQuery(sql, args);
        } catch (SQLiteException e) {
            Log.e(TAG, "query failed: " + sql, e);
            return null;
        }
    }

    /**
     * Opens the app's own database dbName, creating it when it does not exist yet. A bare name is
     * looked up in the app's databases folder, as the other database helpers do, so "User.db" here
     * is the same file they use. Android's SQLite has no user or password, so uid and password are
     * not used, nor is the cache size the old native library took; the file's version is left to
     * the helpers that define its tables.
     *
     * @return whether the database is open
     */
    @Override
    public synchronized boolean executeUpdate(String dbName, String uid, String password, int cacheSize) {
        closeDatabase();
        File file = dbName.startsWith(File.separator) ? new File(dbName) : context.getDatabasePath(dbName);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            Log.e(TAG, "cannot create " + dir);
            return false;
        }
        try {
            database = SQLiteDatabase.openOrCreateDatabase(file, null);
            return true;
        } catch (SQLiteException e) {
            Log.e(TAG, "open of " + dbName + " failed", e);
            return false;
        }
    }

    /**
     * The user_version of the file at path, or -1 when it is missing or cannot be read.
     */
    private static int storedVersion(File file) {
        if (!file.exists()) {
            return -1;
        }
        SQLiteDatabase db = null;
        try {
            db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
            return db.getVersion();
        } catch (SQLiteException e) {
            return -1;
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * Writes input to a temporary file beside target, then puts it in target's place after
     * deleting the old database with its journal files.
     */
    private static void copy(InputStream input, File target) throws IOException {
        File dir = target.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File temp = new File(target.getPath() + ".tmp");
        OutputStream output = new FileOutputStream(temp);
        try {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = input.read(buffer)) > 0) {
                output.write(buffer, 0, length);
            }
        } catch (IOException e) {
            closeQuietly(output);
            temp.delete();
            throw e;
        }
        output.close();
        SQLiteDatabase.deleteDatabase(target);
        if (!temp.renameTo(target)) {
            temp.delete();
            throw new IOException("cannot move " + temp + " to " + target);
        }
    }

    private void closeDatabase() {
        if (database != null) {
            database.close();
            database = null;
        }
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
