/*
 * Declares the database contract: open a database from a stream or by name, run queries that
 * return cursors, group statements in transactions, and close.
 */
package com.TortaRex.sqlite;

import com.nd.rj.common.encryptsqlite.CppSqliteCursor;

import java.io.InputStream;

/**
 * Sqlite接口封装
 */
public interface DbHelper {

    boolean openFromStream(InputStream dbInput, String patchName, int size, boolean forceCopy);

    boolean open(String dbName, String uid, String password, int size);

    CppSqliteCursor query(String sql);

    void beginTransaction();

    void commitTransaction();

    void close();
}
