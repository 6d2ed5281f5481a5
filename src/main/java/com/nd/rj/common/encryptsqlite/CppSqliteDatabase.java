/*
 * Wraps a native SQLite library that opens databases with a key. The constructor opens dbFile
 * through the sqliteJni singleton and keeps the returned native handle in mSqlitePos. Every other
 * method passes that handle on. A handle of 0 means not open: each method checks it first and
 * returns -1, "" or false instead of calling native code. To read rows, call QuerySql, then build
 * a CppSqliteCursor, which pulls the rows through the protected More, NumFields, GetFieldName and
 * GetStringByIndex methods and calls ClearResult.
 */
package com.nd.rj.common.encryptsqlite;

import com.nd.sdp.imapp.fix.Hack;

public class CppSqliteDatabase {
    /**
     * Remembered so that ResetKey can skip the native call when the key is unchanged.
     */
    private String mDbKey = "";
    private sqliteJni mSqliteJni = null;
    private int mSqlitePos = 0;
    private final int mCppSqliteError = -1;

    public CppSqliteDatabase(String dbFile, String dbKey) {
        // OpenDB fills oRet, and only a return code of 0 stores the key and handle. A failed open
        // leaves mSqlitePos at 0, so every later call takes its not-open branch.
        OpenRetObject oRet = new OpenRetObject();
        mSqliteJni = sqliteJni.getInstance();
        mSqliteJni.OpenDB(dbFile, dbKey, oRet);
        if (oRet.aRetCode == 0) {
            mDbKey = dbKey;
            mSqlitePos = oRet.aSqlitePos;
        }
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public int BeginTransaction() {
        if (mSqlitePos == 0) {
            return -1;
        }
        return mSqliteJni.BeginTransaction(mSqlitePos);
    }

    protected void ClearResult() {
        if (mSqlitePos != 0) {
            mSqliteJni.ClearResult(mSqlitePos);
        }
    }

    public void CloseDB() {
        // Resetting the handle makes later calls return their not-open values, so a repeated
        // CloseDB does nothing.
        if (mSqlitePos != 0) {
            mSqliteJni.CloseDB(mSqlitePos);
            mDbKey = "";
            mSqlitePos = 0;
        }
    }

    public int CommitTrans(boolean bCommit) {
        if (mSqlitePos == 0) {
            return -1;
        }
        return mSqliteJni.CommitTrans(mSqlitePos, bCommit);
    }

    public int ExecSql(String szSql) {
        if (mSqlitePos == 0) {
            return -1;
        }
        return mSqliteJni.ExecSql(mSqlitePos, szSql);
    }

    /**
     * The blob getters return Strings from native code. When the database is not open they return
     * "", the same as an empty value.
     */
    protected String GetBlobByIndex(int nCol) {
        if (mSqlitePos == 0) {
            return "";
        }
        return mSqliteJni.GetBlobByIndex(mSqlitePos, nCol);
    }

    protected String GetBlobByName(String szCol) {
        if (mSqlitePos == 0) {
            return "";
        }
        return mSqliteJni.GetBlobByName(mSqlitePos, szCol);
    }

    /**
     * The numeric getters return -1 when the database is not open.
     */
    protected double GetDoubleByIndex(int nCol) {
        if (mSqlitePos == 0) {
            return -1;
        }
        return mSqliteJni.GetDoubleByIndex(mSqlitePos, nCol);
    }

    protected double GetDoubleByName(String szCol) {
        if (mSqlitePos == 0) {
            return -1;
        }
        return mSqliteJni.GetDoubleByName(mSqlitePos, szCol);
    }

    protected int GetFieldDataType(int nCol) {
        if (mSqlitePos == 0) {
            return -1;
        }
        return mSqliteJni.GetFieldDataType(mSqlitePos, nCol);
    }

    protected String GetFieldDeclType(int nCol) {
        if (mSqlitePos == 0) {
            return "";
        }
        return mSqliteJni.GetFieldDeclType(mSqlitePos, nCol);
    }

    protected int GetFieldIndex(String szCol) {
        if (mSqlitePos == 0) {
            return -1;
        }
        return mSqliteJni.GetFieldIndex(mSqlitePos, szCol);
    }

    protected String GetFieldName(int nCol) {
        if (mSqlitePos == 0) {
            return "";
        }
        return mSqliteJni.GetFieldName(mSqlitePos, nCol);
    }

    protected int GetIntByIndex(int nCol) {
        if (mSqlitePos == 0) {
            return -1;
        }
        return mSqliteJni.GetIntByIndex(mSqlitePos, nCol);
    }

    protected int GetIntByName(String szCol) {
        if (mSqlitePos == 0) {
            return -1;
        }
        return mSqliteJni.GetIntByName(mSqlitePos, szCol);
    }

    protected String GetStringByIndex(int nCol) {
        if (mSqlitePos == 0) {
            return "";
        }
        return mSqliteJni.GetStringByIndex(mSqlitePos, nCol);
    }

    protected String GetStringByName(String szCol) {
        if (mSqlitePos == 0) {
            return "";
        }
        return mSqliteJni.GetStringByName(mSqlitePos, szCol);
    }

    public boolean IsOpen() {
        if (mSqlitePos == 0) {
            return false;
        }
        return mSqliteJni.IsOpen(mSqlitePos);
    }

    /**
     * CppSqliteCursor calls this once per row and reads one row after each true result.
     */
    protected boolean More() {
        if (mSqlitePos == 0) {
            return false;
        }
        return mSqliteJni.More(mSqlitePos);
    }

    protected int NumFields() {
        if (mSqlitePos == 0) {
            return -1;
        }
        return mSqliteJni.NumFields(mSqlitePos);
    }


    public int QuerySql(String szSql) {
        if (mSqlitePos == 0) {
            return -1;
        }
        return mSqliteJni.QuerySql(mSqlitePos, szSql);
    }

    /**
     * The key comparison runs before the open check, so passing the current key returns 0 without
     * any native call. A null dbKey makes compareTo throw NullPointerException.
     */
    public int ResetKey(String dbKey) {
        if (mDbKey.compareTo(dbKey) == 0) {
            return 0;
        }
        if (mSqlitePos == 0) {
            return -1;
        }
        int nRet = mSqliteJni.ResetKey(mSqlitePos, dbKey);
        // The stored key changes only when the native call returns 0, so a failed reset keeps the
        // old key for later comparisons.
        if (nRet == 0) {
            mDbKey = dbKey;
        }
        return nRet;
    }

    /**
     * Takes no handle, so it runs without the open check and always returns true.
     */
    public boolean SetTmpFilePath(String szTmpFile) {
        mSqliteJni.SetTmpFilePath(szTmpFile);
        return true;
    }

    /**
     * Gives the same result as IsOpen, which repeats the handle check.
     */
    public boolean checkIsOpen() {
        if (mSqlitePos == 0) {
            return false;
        }
        return IsOpen();
    }

}
