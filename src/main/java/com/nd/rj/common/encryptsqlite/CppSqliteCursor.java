/*
 * An in-memory snapshot cursor over a native query result. The constructor copies every row of the
 * database's current result into lists of strings and then clears the native result, so QuerySql
 * must run before the cursor is built. Afterwards the cursor no longer depends on the database.
 * The position starts at -1, and the move methods keep mRowIndex within [0, mRowCount). Typed
 * getters parse the stored strings and return 0 for missing or empty values.
 */
package com.nd.rj.common.encryptsqlite;

import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;

public class CppSqliteCursor {
    /**
     * -1 serves as both the starting position before any move and the column index returned for an
     * unknown name.
     */
    private int CPPSQLITE_ERRPR = -1;
    private int mRowIndex = CPPSQLITE_ERRPR;
    private int mRowCount = 0;
    private int mColCount = 0;
    private ArrayList<String> mColumns;
    private ArrayList<ArrayList<String>> mQryData;
    /**
     * Set to true only by a failed moveToNext. Every successful move resets it to false.
     */
    private boolean mIsAfterLast = false;

    public CppSqliteCursor(CppSqliteDatabase oSqliteDb) {

        try {
            // NumFields returns -1 when the database is not open. The column loop then adds
            // nothing and More returns false, so the cursor is empty and getColumnCount reports
            // -1.
            mColCount = oSqliteDb.NumFields();
            mColumns = new ArrayList<String>();
            for (int i = 0; i < mColCount; i++) {
                mColumns.add(oSqliteDb.GetFieldName(i));
            }

            mQryData = new ArrayList<ArrayList<String>>();
            while (oSqliteDb.More()) {
                ArrayList<String> acol = new ArrayList<String>();
                for (int i = 0; i < mColCount; i++) {
                    acol.add(oSqliteDb.GetStringByIndex(i));
                }
                mQryData.add(acol);
                mRowCount++;
            }
        } finally {
            oSqliteDb.ClearResult();
        }
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Returns null before the first move, while the index is -1, or for a column out of range. For
     * example, with 3 columns, nCol 3 gives null.
     */
    private String getColValue(int nCol) {
        if (mRowIndex < 0 || nCol < 0 || nCol >= mColCount) {
            return null;
        }
        return mQryData.get(mRowIndex).get(nCol);
    }

    private String getColValue(String szCol) {
        if (mColumns != null) {
            // An unknown name gives indexOf -1, which the index overload turns into null.
            return getColValue(mColumns.indexOf(szCol));
        }
        return null;
    }

    /**
     * Empties the stored rows and column names. mRowCount, mColCount and mRowIndex keep their
     * values.
     */
    public void close() {
        if (mQryData != null) {
            mQryData.clear();
        }
        if (mColumns != null) {
            mColumns.clear();
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    public int getColumnCount() {
        return mColCount;
    }

    public int getColumnIndex(String name) {
        if (mColumns != null) {
            return mColumns.indexOf(name);
        }
        return CPPSQLITE_ERRPR;
    }

    public String getColumnName(int nIndex) {
        if (mColumns != null) {
            // Unlike the value getters, this does no bounds check, so an index out of range throws
            // IndexOutOfBoundsException.
            return mColumns.get(nIndex);
        }
        return null;
    }

    public int getCount() {
        return mRowCount;
    }

    public double getDouble(int nCol) {
        String szVal = getColValue(nCol);
        // Null (no row or no such column) and empty text read as 0. Any other non-numeric text
        // makes parseDouble throw NumberFormatException.
        if (szVal == null || szVal.equals("")) {
            return 0;
        }
        return Double.parseDouble(szVal);
    }

    public double getDouble(String szCol) {
        String szVal = getColValue(szCol);
        if (szVal == null || szVal.equals("")) {
            return 0;
        }
        return Double.parseDouble(szVal);
    }

    public int getInt(int nCol) {
        String szVal = getColValue(nCol);
        if (szVal == null || szVal.equals("")) {
            return 0;
        }
        // For example, "42" gives 42, while "4.2" throws because Integer.parseInt accepts only
        // whole numbers.
        return Integer.parseInt(szVal);
    }

    public int getInt(String szCol) {
        String szVal = getColValue(szCol);
        if (szVal == null || szVal.equals("")) {
            return 0;
        }
        return Integer.parseInt(szVal);
    }

    public long getLong(int nCol) {
        String szVal = getColValue(nCol);
        if (szVal == null || szVal.equals("")) {
            return 0;
        }
        return Long.parseLong(szVal);
    }

    public long getLong(String szCol) {
        String szVal = getColValue(szCol);
        if (szVal == null || szVal.equals("")) {
            return 0;
        }
        return Long.parseLong(szVal);
    }

    public int getPosition() {
        return mRowIndex;
    }

    public String getString(int nCol) {
        return getColValue(nCol);
    }

    public String getString(String szCol) {
        return getColValue(szCol);
    }

    public boolean isAfterLast() {
        return mIsAfterLast;
    }

    public boolean moveToFirst() {
        if (mRowCount > 0) {
            mIsAfterLast = false;
            mRowIndex = 0;
            return true;
        }
        return false;
    }

    public boolean moveToLast() {
        if (mRowCount > 0) {
            mIsAfterLast = false;
            mRowIndex = mRowCount - 1;
            return true;
        }
        return false;
    }

    /**
     * From the starting -1, the first call moves to row 0, so a while (moveToNext()) loop visits
     * every row. Past the end, the index stays on the last row and mIsAfterLast becomes true.
     */
    public boolean moveToNext() {
        int temp = mRowIndex + 1;
        if (temp >= 0 && temp < mRowCount) {
            mIsAfterLast = false;
            mRowIndex = temp;
            return true;
        }
        mIsAfterLast = true;
        return false;
    }

    public boolean moveToPosition(int i) {
        if (i < 0 || i >= mRowCount) {
            return false;
        }
        mIsAfterLast = false;
        mRowIndex = i;
        return true;
    }

    /**
     * A failed step, at row 0 or at -1, leaves both the index and mIsAfterLast unchanged.
     */
    public boolean moveToPrevious() {
        int temp = mRowIndex - 1;
        if (temp >= 0 && temp < mRowCount) {
            mIsAfterLast = false;
            mRowIndex = temp;
            return true;
        }
        return false;
    }


}
