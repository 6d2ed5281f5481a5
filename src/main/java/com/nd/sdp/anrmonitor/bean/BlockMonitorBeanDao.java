/*
 * Maps BlockMonitorBean objects to rows of the BLOCK_MONITOR_BEAN SQLite table for greenDAO, and
 * creates and drops that table. Each of the fourteen fields has a fixed ordinal in Properties.
 * Writing binds field n to statement parameter n+1, and reading takes it from cursor column
 * offset+n. The column order in createTable, both bindValues methods and both readEntity methods
 * must therefore stay in step. The stack list is stored as one TEXT value through stackConverter
 * in both directions. The table has no primary key, so the key type is Void and every key method
 * returns null.
 */
package com.nd.sdp.anrmonitor.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BLOCK_MONITOR_BEAN".
 */
public class BlockMonitorBeanDao extends AbstractDao<BlockMonitorBean, Void> {

    /**
     * Table name for greenDAO; createTable and dropTable spell the same name literally, so a
     * rename must change all three places.
     */
    public static final String TABLENAME = "BLOCK_MONITOR_BEAN";

    /**
     * Properties of entity BlockMonitorBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag (false for every
         * column here) and column name. The ordinal is the column's zero-based position used when
         * binding and reading.
         */
        public final static Property System_version = new Property(0, String.class, "system_version", false, "SYSTEM_VERSION");
        public final static Property App_version = new Property(1, String.class, "app_version", false, "APP_VERSION");
        public final static Property Build_version = new Property(2, String.class, "build_version", false, "BUILD_VERSION");
        public final static Property Uid = new Property(3, String.class, "uid", false, "UID");
        public final static Property Type = new Property(4, String.class, "type", false, "TYPE");
        /**
         * Primitive long, int and double types here match the NOT NULL INTEGER and REAL columns; a
         * primitive cannot hold null, so these fields are never null-checked.
         */
        public final static Property Occur_time = new Property(5, long.class, "occur_time", false, "OCCUR_TIME");
        public final static Property Occur_location = new Property(6, String.class, "occur_location", false, "OCCUR_LOCATION");
        public final static Property Free_memory = new Property(7, int.class, "free_memory", false, "FREE_MEMORY");
        public final static Property Free_memory_percent = new Property(8, int.class, "free_memory_percent", false, "FREE_MEMORY_PERCENT");
        public final static Property Free_disk_space = new Property(9, int.class, "free_disk_space", false, "FREE_DISK_SPACE");
        public final static Property Free_disk_space_percent = new Property(10, double.class, "free_disk_space_percent", false, "FREE_DISK_SPACE_PERCENT");
        public final static Property Cpu_usage = new Property(11, double.class, "cpu_usage", false, "CPU_USAGE");
        public final static Property Duration = new Property(12, int.class, "duration", false, "DURATION");
        /**
         * Declared as String because the column holds text, while the entity keeps a List<String>
         * that stackConverter bridges.
         */
        public final static Property Stack = new Property(13, String.class, "stack", false, "STACK");

        public Properties() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

    /**
     * Turns the entity's stack list into the single string stored in STACK and back; this one
     * instance serves every read and write of the DAO.
     */
    private final StringConverter stackConverter = new StringConverter();

    public BlockMonitorBeanDao(DaoConfig config) {
        super(config);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
    
    /**
     * Used by DaoSession, which passes itself so the DAO is tied to that session.
     */
    public BlockMonitorBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Example: ifNotExists true yields CREATE TABLE IF NOT EXISTS "BLOCK_MONITOR_BEAN" (...),
        // which does nothing when the table already exists; with false, SQLite rejects a second
        // create.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Text columns are nullable and numeric columns NOT NULL, following the entity's object
        // and primitive field types; each trailing comment gives the column's ordinal.
        db.execSQL("CREATE TABLE " + constraint + "\"BLOCK_MONITOR_BEAN\" (" +
                "\"SYSTEM_VERSION\" TEXT," + // 0: system_version
                "\"APP_VERSION\" TEXT," + // 1: app_version
                "\"BUILD_VERSION\" TEXT," + // 2: build_version
                "\"UID\" TEXT," + // 3: uid
                "\"TYPE\" TEXT," + // 4: type
                "\"OCCUR_TIME\" INTEGER NOT NULL ," + // 5: occur_time
                "\"OCCUR_LOCATION\" TEXT," + // 6: occur_location
                "\"FREE_MEMORY\" INTEGER NOT NULL ," + // 7: free_memory
                "\"FREE_MEMORY_PERCENT\" INTEGER NOT NULL ," + // 8: free_memory_percent
                "\"FREE_DISK_SPACE\" INTEGER NOT NULL ," + // 9: free_disk_space
                "\"FREE_DISK_SPACE_PERCENT\" REAL NOT NULL ," + // 10: free_disk_space_percent
                "\"CPU_USAGE\" REAL NOT NULL ," + // 11: cpu_usage
                "\"DURATION\" INTEGER NOT NULL ," + // 12: duration
                "\"STACK\" TEXT);"); // 13: stack
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, SQLite reports an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BLOCK_MONITOR_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BlockMonitorBean entity) {
        // A prepared statement is reused across entities, so clearing first resets every parameter
        // to NULL. Without it, a null field would keep the previous entity's bound value.
        stmt.clearBindings();
 
        // Null strings are not bound and stay NULL from clearBindings; parameter indexes are
        // one-based, so ordinal 0 goes to parameter 1.
        String system_version = entity.getSystem_version();
        if (system_version != null) {
            stmt.bindString(1, system_version);
        }
 
        String app_version = entity.getApp_version();
        if (app_version != null) {
            stmt.bindString(2, app_version);
        }
 
        String build_version = entity.getBuild_version();
        if (build_version != null) {
            stmt.bindString(3, build_version);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(4, uid);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }
        // Primitive fields are bound unconditionally; int values widen to long for bindLong.
        stmt.bindLong(6, entity.getOccur_time());
 
        String occur_location = entity.getOccur_location();
        if (occur_location != null) {
            stmt.bindString(7, occur_location);
        }
        stmt.bindLong(8, entity.getFree_memory());
        stmt.bindLong(9, entity.getFree_memory_percent());
        stmt.bindLong(10, entity.getFree_disk_space());
        stmt.bindDouble(11, entity.getFree_disk_space_percent());
        stmt.bindDouble(12, entity.getCpu_usage());
        stmt.bindLong(13, entity.getDuration());
 
        // A null list leaves STACK as NULL, which readEntity turns back into a null list without
        // calling the converter.
        List<String> stack = entity.getStack();
        if (stack != null) {
            stmt.bindString(14, stackConverter.convertToDatabaseValue(stack));
        }
    }

    /**
     * Same binding as the DatabaseStatement overload but on a raw Android statement; the two must
     * change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BlockMonitorBean entity) {
        stmt.clearBindings();
 
        String system_version = entity.getSystem_version();
        if (system_version != null) {
            stmt.bindString(1, system_version);
        }
 
        String app_version = entity.getApp_version();
        if (app_version != null) {
            stmt.bindString(2, app_version);
        }
 
        String build_version = entity.getBuild_version();
        if (build_version != null) {
            stmt.bindString(3, build_version);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(4, uid);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }
        stmt.bindLong(6, entity.getOccur_time());
 
        String occur_location = entity.getOccur_location();
        if (occur_location != null) {
            stmt.bindString(7, occur_location);
        }
        stmt.bindLong(8, entity.getFree_memory());
        stmt.bindLong(9, entity.getFree_memory_percent());
        stmt.bindLong(10, entity.getFree_disk_space());
        stmt.bindDouble(11, entity.getFree_disk_space_percent());
        stmt.bindDouble(12, entity.getCpu_usage());
        stmt.bindLong(13, entity.getDuration());
 
        List<String> stack = entity.getStack();
        if (stack != null) {
            stmt.bindString(14, stackConverter.convertToDatabaseValue(stack));
        }
    }

    /**
     * With no key column, the SQLite row id is not written back to the entity.
     */
    @Override
    protected final Void updateKeyAfterInsert(BlockMonitorBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    /**
     * Always null because the entity has no primary key property.
     */
    @Override
    public Void getKey(BlockMonitorBean entity) {
        return null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Builds a new entity from fourteen consecutive columns starting at offset. For example, with
     * offset 3 the stack is read from column 16. Text columns map SQL NULL to null, while numeric
     * columns are read directly and rely on their NOT NULL constraint.
     */
    @Override
    public BlockMonitorBean readEntity(Cursor cursor, int offset) {
        BlockMonitorBean entity = new BlockMonitorBean(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // system_version
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // app_version
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // build_version
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // uid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // type
            cursor.getLong(offset + 5), // occur_time
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // occur_location
            cursor.getInt(offset + 7), // free_memory
            cursor.getInt(offset + 8), // free_memory_percent
            cursor.getInt(offset + 9), // free_disk_space
            cursor.getDouble(offset + 10), // free_disk_space_percent
            cursor.getDouble(offset + 11), // cpu_usage
            cursor.getInt(offset + 12), // duration
            cursor.isNull(offset + 13) ? null : stackConverter.convertToEntityProperty(cursor.getString(offset + 13)) // stack
        );
        return entity;
    }
     
    /**
     * Refills an existing entity in place, using the same column mapping as the constructor-based
     * readEntity.
     */
    @Override
    public void readEntity(Cursor cursor, BlockMonitorBean entity, int offset) {
        entity.setSystem_version(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setApp_version(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBuild_version(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOccur_time(cursor.getLong(offset + 5));
        entity.setOccur_location(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFree_memory(cursor.getInt(offset + 7));
        entity.setFree_memory_percent(cursor.getInt(offset + 8));
        entity.setFree_disk_space(cursor.getInt(offset + 9));
        entity.setFree_disk_space_percent(cursor.getDouble(offset + 10));
        entity.setCpu_usage(cursor.getDouble(offset + 11));
        entity.setDuration(cursor.getInt(offset + 12));
        entity.setStack(cursor.isNull(offset + 13) ? null : stackConverter.convertToEntityProperty(cursor.getString(offset + 13)));
     }
    
    /**
     * There is no key column to read, so the key is null.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

}
