/*
 * Reads one user's person records straight from "User.db" with raw SQL and maps each row into a
 * PeopleInfo by column name. Only rows with iSynchronize 0 or a nonzero iDataOpt are returned, and
 * each result is marked unsynchronized. A DbException is printed and leaves the list empty, so the
 * result is never null.
 */
package com.Fendavel.persistent.db;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.support.annotation.NonNull;

import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.component.ComponentConfig;
import com.Fendavel.persistent.db.interfaces.IExtendDb;
import com.orm.frame.DbUtils;
import com.orm.frame.exception.DbException;

import java.util.ArrayList;
import java.util.List;

public class PeopleDb implements IExtendDb {

    private DbUtils dbUtils;

    public PeopleDb() {
        // This handle is opened separately from the DbHelper-based stores, and its empty callback
        // runs no migration when the version changes.
        dbUtils = DbUtils.create(ComponentConfig.getAppContext(),
                "User.db", 100, new DbUtils.DbUpgradeListener() {
                    @Override
                    public void onUpgrade(DbUtils db, int oldVersion, int newVersion) {

                    }
                });
    }

    /**
     * The helpers look the column up by name on each call, so the column order of select * does
     * not matter.
     */
    private int getInt(Cursor cursor,String column) {
        return cursor.getInt(cursor.getColumnIndex(column));
    }

    private String getString(Cursor cursor,String column) {
        return cursor.getString(cursor.getColumnIndex(column));
    }

    private Boolean getBoolean(Cursor cursor, String column) {
        // Booleans are stored as integers: 1 gives true, and 0 or any other value gives false.
        return cursor.getInt(cursor.getColumnIndex(column)) == 1;
    }

    @NonNull
    public List<PeopleInfo> queryPeople(@NonNull String uid) {
        // uid 以 SQL 字面量转义后拼接，防止注入
        String sql = "select * from PeopInfo where lUid = " + DatabaseUtils.sqlEscapeString(String.valueOf(uid)) +
                " and (iSynchronize = 0 or iDataOpt <> 0)";
        List<PeopleInfo> peopleInfos = new ArrayList<>();
        try {
            Cursor cursor = dbUtils.execQuery(sql);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    PeopleInfo info = new PeopleInfo();
                    info.sGuid = getString(cursor,"sGuid");
                    info.sPersonName = getString(cursor,"sPersonName");
                    info.sPersonTitle = getString(cursor,"sPersonTitle");
                    info.sSex = getString(cursor,"sSex");
                    info.sBirthplace = getString(cursor,"sBirthplace");
                    info.bIsHost = getBoolean(cursor, "bIsHost");
                    info.iYear = getInt(cursor,"iYear");
                    info.iMonth = getInt(cursor,"iMonth");
                    info.iDay = getInt(cursor,"iDay");
                    info.iHour = getInt(cursor,"iHour");
                    info.iMinute = getInt(cursor,"iMinute");
                    info.iLlYear = getInt(cursor,"iLlYear");
                    info.iLlMonth = getInt(cursor,"iLlMonth");
                    info.iLlDay = getInt(cursor,"iLlDay");
                    info.sLlHour = getString(cursor,"sLlHour");
                    info.bLeap = getBoolean(cursor, "bLeap");
                    // The iDataOpt column is copied into iDelFlag.
                    info.iDelFlag = getInt(cursor,"iDataOpt");
                    // Each returned row is flagged unsynchronized, including rows picked only for
                    // a nonzero iDataOpt.
                    info.setSynchronize(false);
                    peopleInfos.add(info);
                }
                cursor.close();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        // Empty when the cursor is null or the query throws DbException.
        return peopleInfos;
    }

}
