/*
 * Singleton binding to the native CppSqlite3 library. Creating the instance loads the library.
 * Each database operation is a native method keyed by the integer handle that OpenDB writes into
 * its result object. CppSqliteDatabase holds that handle and checks it before each call.
 */
package com.nd.rj.common.encryptsqlite;

import com.nd.sdp.imapp.fix.Hack;

public class sqliteJni {
    private sqliteJni() {
        // The library is loaded in this constructor, which runs only on the first getInstance
        // call.
        System.loadLibrary("CppSqlite3");
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private static sqliteJni _instance;

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static sqliteJni getInstance() {
        if (_instance == null)
            _instance = new sqliteJni();
        return _instance;
    }

    //Transaction Methods
    public native int BeginTransaction(int sqlitePos);
    public native int CommitTrans(int sqlitePos, boolean bCommit);

    //DB Operation Methods
    public native void OpenDB(String dbFile, String szKey, Object oRet);
    public native void CloseDB(int sqlitePos);
    public native int ExecSql(int sqlitePos, String szSql);
    public native int QuerySql(int sqlitePos, String szSql);
    public native int ResetKey(int sqlitePos, String szKey);

    public native void ClearResult(int sqlitePos);
    public native boolean IsOpen(int sqlitePos);

    public native void SetTmpFilePath(String szTmpFilePath);

    //getMethods
    public native double GetDoubleByName(int sqlitePos, String szCol);
    public native double GetDoubleByIndex(int sqlitePos, int nCol);
    public native int GetIntByName(int sqlitePos, String szCol);
    public native int GetIntByIndex(int sqlitePos, int nCol);
    public native String GetStringByName(int sqlitePos, String szCol);
    public native String GetStringByIndex(int sqlitePos, int nCol);
    public native String GetBlobByName(int sqlitePos, String szCol);
    public native String GetBlobByIndex(int sqlitePos, int nCol);

    public native String GetFieldName(int sqlitePos, int nCol);
    public native String GetFieldDeclType(int sqlitePos, int nCol);
    public native int GetFieldDataType(int sqlitePos, int nCol);
    public native int GetFieldIndex(int sqlitePos, String szCol);
    public native int NumFields(int sqlitePos);

    /**
     * CppSqliteCursor keeps reading rows while this returns true.
     */
    public native boolean More(int sqlitePos);

}
