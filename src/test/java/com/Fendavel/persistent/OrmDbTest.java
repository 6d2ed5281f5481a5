package com.Fendavel.persistent;

import static com.Fendavel.AppTestSupport.resetApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.Fendavel.modules.notify.NotifyRecord;
import com.Fendavel.modules.notify.db.NotifyDb;
import com.Fendavel.persistent.db.CommonDb;
import com.Fendavel.persistent.db.PeopleDb;
import com.orm.frame.sqlite.Selector;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's database classes over the ORM: notify records kept in Common.db through NotifyDb, and
 * the raw-SQL people query of User.db through PeopleDb.
 */
@RunWith(RobolectricTestRunner.class)
public class OrmDbTest {

    /** Stands for a notify type; NotifyRecord names its row after the class's simple name. */
    private static class SolarTermNotify {
    }

    private static class UpdateNotify {
    }

    private Context context;

    @Before
    public void setUp() {
        context = resetApp();
    }

    @Test
    public void notifyRecordIsSavedFoundUpdatedAndDeleted() throws Exception {
        NotifyDb db = new NotifyDb();
        NotifyRecord record = new NotifyRecord(SolarTermNotify.class);
        record.setKeySuffix("2024");
        record.setValue("{\"term\":\"立春\"}");

        assertTrue(db.saveOrUpdate(record));

        List<NotifyRecord> all = db.getAllData(NotifyRecord.class);
        assertEquals(1, all.size());
        assertEquals("SolarTermNotify_2024", all.get(0).getRecordId());
        assertEquals("{\"term\":\"立春\"}", all.get(0).getValue());

        // Looked up by its id column, the way NotifyDb.getNotifyBean selects it.
        NotifyRecord found = CommonDb.getInstance().findFirst(
                Selector.from(NotifyRecord.class).where("id", "=", "SolarTermNotify_2024"));
        assertNotNull(found);
        assertEquals("{\"term\":\"立春\"}", found.getValue());
        // A record that was never stored has no bean.
        assertNull(db.getNotifyBean(new NotifyRecord(UpdateNotify.class), String.class));

        // Saving again under the same id replaces the row.
        record.setValue("{\"term\":\"雨水\"}");
        assertTrue(db.saveOrUpdate(record));
        NotifyRecord other = new NotifyRecord(UpdateNotify.class);
        other.setValue("v2");
        assertTrue(db.saveOrUpdate(other));
        all = db.getAllData(NotifyRecord.class);
        assertEquals(2, all.size());
        found = CommonDb.getInstance().findFirst(
                Selector.from(NotifyRecord.class).where("id", "=", "SolarTermNotify_2024"));
        assertEquals("{\"term\":\"雨水\"}", found.getValue());

        // The table was created with the index its @Table asks for.
        Cursor cursor = CommonDb.getInstance().getDbUtils().execQuery(
                "SELECT name FROM sqlite_master WHERE type = 'index' AND tbl_name = 'notify'");
        boolean hasIndex = false;
        while (cursor.moveToNext()) {
            hasIndex |= "index_notify".equals(cursor.getString(0));
        }
        cursor.close();
        assertTrue(hasIndex);

        assertTrue(db.delete(record));
        all = db.getAllData(NotifyRecord.class);
        assertEquals(1, all.size());
        assertEquals("UpdateNotify", all.get(0).getRecordId());

        assertTrue(db.deleteAllData(NotifyRecord.class));
        assertTrue(db.getAllData(NotifyRecord.class).isEmpty());
    }

    @Test
    public void peopleQueryOfAnotherAccountFindsNothingAndStampsTheVersion() {
        // An older User.db whose PeopInfo rows belong to another account or are already synced.
        SQLiteDatabase legacy = context.openOrCreateDatabase("User.db", Context.MODE_PRIVATE, null);
        legacy.execSQL("CREATE TABLE PeopInfo (lUid TEXT, sGuid TEXT, sPersonName TEXT, iSynchronize INTEGER,"
                + " iDataOpt INTEGER)");
        legacy.execSQL("INSERT INTO PeopInfo VALUES (?, ?, ?, ?, ?)", new Object[]{"7", "g1", "张-三", 0, 0});
        legacy.execSQL("INSERT INTO PeopInfo VALUES (?, ?, ?, ?, ?)", new Object[]{"42", "g2", "李-四", 1, 0});
        legacy.setVersion(99);
        legacy.close();

        // No row of account 42 is unsynced or changed, so no PeopleInfo is built.
        assertTrue(new PeopleDb().queryPeople("42").isEmpty());

        SQLiteDatabase reopened = context.openOrCreateDatabase("User.db", Context.MODE_PRIVATE, null);
        assertEquals(100, reopened.getVersion());
        reopened.close();
    }

    @Test
    public void peopleQueryWithoutThePeopleTableReturnsAnEmptyList() {
        assertTrue(new PeopleDb().queryPeople("42").isEmpty());
    }
}
