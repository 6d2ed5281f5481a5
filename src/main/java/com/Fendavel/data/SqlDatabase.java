package com.Fendavel.data;

import android.database.Cursor;

import java.io.InputStream;

/**
 * Database access that the repositories use; rawQuery binds args to the SQL's ? placeholders.
 */
public interface SqlDatabase {
    int importDatabase(InputStream input, String databasePath, int index, String filename);
    Cursor rawQuery(String sql, String[] args);
    boolean executeUpdate(String s, String nameField, String s1, int id);
}
