/*
 * Stand-in for the app's bundled ORM library copy (com.orm.frame, an xUtils-2-style DbUtils), which is
 * not to be had. Written from the app's own calls; only the members the app uses are here.
 */
package com.orm.frame;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.orm.frame.annotation.Column;
import com.orm.frame.annotation.Id;
import com.orm.frame.annotation.NoAutoIncrement;
import com.orm.frame.annotation.NotNull;
import com.orm.frame.annotation.Table;
import com.orm.frame.annotation.Transient;
import com.orm.frame.exception.DbException;
import com.orm.frame.sqlite.Selector;
import com.orm.frame.sqlite.WhereBuilder;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * One SQLite database file (Context.openOrCreateDatabase, so it lives under getDatabasePath) with
 * one table per entity class. A table is created the first time its class is used. Every failure
 * is reported as a DbException.
 */
public class DbUtils {

    public interface DbUpgradeListener {
        void onUpgrade(DbUtils db, int oldVersion, int newVersion);
    }

    /** Open databases by file path, so two callers naming the same file share one connection. */
    private static final Map<String, DbUtils> OPEN = new HashMap<>();

    private final String path;
    private final SQLiteDatabase database;
    private final Map<Class<?>, TableInfo> tables = new HashMap<>();

    private DbUtils(String path, SQLiteDatabase database) {
        this.path = path;
        this.database = database;
    }

    /**
     * Opens (or creates) the named database. When the stored version differs from dbVersion, the
     * listener's onUpgrade runs (not for a brand-new file, whose stored version is 0) and the new
     * version is stored.
     */
    public static DbUtils create(Context context, String dbName, int dbVersion, DbUpgradeListener listener) {
        synchronized (OPEN) {
            String path = context.getDatabasePath(dbName).getPath();
            DbUtils db = OPEN.get(path);
            if (db == null || !db.database.isOpen()) {
                db = new DbUtils(path, context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
                OPEN.put(path, db);
            }
            int oldVersion = db.database.getVersion();
            if (oldVersion != dbVersion) {
                // With a null listener a changed version is only stored here, while xUtils 2's
                // DbUtils drops every table before storing it; like xUtils 2, a stored version of
                // 0 skips both.
                if (oldVersion != 0 && listener != null) {
                    listener.onUpgrade(db, oldVersion, dbVersion);
                }
                db.database.setVersion(dbVersion);
            }
            return db;
        }
    }

    /** First row matching the selector, or null. */
    @SuppressWarnings("unchecked")
    public <T> T findFirst(Selector selector) throws DbException {
        List<Object> rows = query(selector, true);
        return rows.isEmpty() ? null : (T) rows.get(0);
    }

    /** Every row matching the selector; an empty list when none match. */
    @SuppressWarnings("unchecked")
    public <T> List<T> findAll(Selector selector) throws DbException {
        return (List<T>) query(selector, false);
    }

    public void deleteAll(Class<?> entityType) throws DbException {
        delete(entityType, null);
    }

    /** Deletes the rows matching where; a null where deletes every row. */
    public void delete(Class<?> entityType, WhereBuilder where) throws DbException {
        TableInfo table = table(entityType);
        try {
            String sql = "DELETE FROM " + quote(table.name);
            if (where != null && where.toSql().length() > 0) {
                database.execSQL(sql + " WHERE " + where.toSql(), where.getArgs());
            } else {
                database.execSQL(sql);
            }
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    /** Deletes the row with the entity's id. */
    public void delete(Object entity) throws DbException {
        TableInfo table = table(entity.getClass());
        try {
            Object id = table.idField().get(entity);
            if (id == null) {
                throw new DbException("id of " + entity.getClass().getName() + " is null");
            }
            database.execSQL("DELETE FROM " + quote(table.name) + " WHERE " + quote(table.idColumn()) + " = ?",
                    new Object[]{id});
        } catch (DbException e) {
            throw e;
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    /**
     * Inserts the entity, replacing the row with the same id. An auto-increment id that is still 0
     * or null is left to the database, and the new id is written back into the entity.
     */
    public void saveOrUpdate(Object entity) throws DbException {
        TableInfo table = table(entity.getClass());
        try {
            Field idField = table.idField();
            Object id = idField.get(entity);
            boolean newAutoId = table.autoId && (id == null || ((Number) id).longValue() == 0);
            StringBuilder names = new StringBuilder();
            StringBuilder marks = new StringBuilder();
            List<Object> values = new ArrayList<>();
            for (int i = 0; i < table.fields.size(); i++) {
                if (newAutoId && i == table.idIndex) {
                    continue;
                }
                if (values.size() > 0) {
                    names.append(", ");
                    marks.append(", ");
                }
                names.append(quote(table.columns.get(i)));
                marks.append('?');
                Object value = table.fields.get(i).get(entity);
                values.add(value instanceof Boolean ? (((Boolean) value) ? 1 : 0) : value);
            }
            SQLiteStatement statement = database.compileStatement("INSERT OR REPLACE INTO " + quote(table.name)
                    + " (" + names + ") VALUES (" + marks + ")");
            try {
                for (int i = 0; i < values.size(); i++) {
                    DatabaseUtils.bindObjectToProgram(statement, i + 1, values.get(i));
                }
                long rowId = statement.executeInsert();
                if (newAutoId) {
                    Class<?> type = idField.getType();
                    idField.set(entity, type == int.class || type == Integer.class ? (Object) (int) rowId : (Object) rowId);
                }
            } finally {
                statement.close();
            }
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    /** saveOrUpdate of every entity in one transaction: all are written or none. */
    public void saveOrUpdateAll(List<?> entities) throws DbException {
        try {
            database.beginTransaction();
        } catch (Exception e) {
            throw new DbException(e);
        }
        try {
            for (Object entity : entities) {
                saveOrUpdate(entity);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /** Runs raw SQL; the caller closes the cursor. */
    public Cursor execQuery(String sql) throws DbException {
        try {
            return database.rawQuery(sql, null);
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public void close() {
        synchronized (OPEN) {
            if (OPEN.get(path) == this) {
                OPEN.remove(path);
            }
            database.close();
        }
    }

    private List<Object> query(Selector selector, boolean firstOnly) throws DbException {
        TableInfo table = table(selector.getEntityType());
        List<Object> result = new ArrayList<>();
        try {
            String sql = "SELECT * FROM " + quote(table.name);
            String[] args = null;
            WhereBuilder where = selector.getWhereBuilder();
            if (where != null && where.toSql().length() > 0) {
                sql += " WHERE " + where.toSql();
                Object[] values = where.getArgs();
                args = new String[values.length];
                for (int i = 0; i < values.length; i++) {
                    args[i] = String.valueOf(values[i]);
                }
            }
            if (firstOnly) {
                sql += " LIMIT 1";
            }
            Cursor cursor = database.rawQuery(sql, args);
            try {
                while (cursor.moveToNext()) {
                    result.add(table.read(cursor));
                }
            } finally {
                cursor.close();
            }
        } catch (Exception e) {
            throw new DbException(e);
        }
        return result;
    }

    /** The description of the entity's table, creating the table on first use. */
    private synchronized TableInfo table(Class<?> entityType) throws DbException {
        TableInfo table = tables.get(entityType);
        if (table == null) {
            try {
                table = new TableInfo(entityType);
                createTableIfMissing(table);
            } catch (DbException e) {
                throw e;
            } catch (Exception e) {
                throw new DbException(e);
            }
            tables.put(entityType, table);
        }
        return table;
    }

    private void createTableIfMissing(TableInfo table) {
        Cursor cursor = database.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{table.name});
        boolean exists;
        try {
            exists = cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
        if (exists) {
            return;
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(table.name)).append(" (");
        for (int i = 0; i < table.fields.size(); i++) {
            Field field = table.fields.get(i);
            if (i > 0) {
                sql.append(", ");
            }
            sql.append(quote(table.columns.get(i))).append(' ').append(sqlType(field.getType()));
            if (i == table.idIndex) {
                sql.append(table.autoId ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
            }
            if (field.isAnnotationPresent(NotNull.class)) {
                sql.append(" NOT NULL");
            }
        }
        sql.append(')');
        database.beginTransaction();
        try {
            database.execSQL(sql.toString());
            if (table.execAfterTableCreated.length() > 0) {
                database.execSQL(String.format(Locale.US, table.execAfterTableCreated, table.name, table.name));
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    private static String quote(String name) {
        return '"' + name + '"';
    }

    /** SQLite type of a supported field type, or null for a type that is not stored. */
    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return "REAL";
        }
        return null;
    }

    /** Table name, persistent fields with their columns, and the id of one entity class. */
    private static final class TableInfo {
        final Class<?> type;
        final String name;
        final String execAfterTableCreated;
        final List<Field> fields = new ArrayList<>();
        final List<String> columns = new ArrayList<>();
        int idIndex = -1;
        boolean autoId;

        TableInfo(Class<?> type) throws DbException {
            this.type = type;
            Table table = type.getAnnotation(Table.class);
            name = table != null && table.name().length() > 0 ? table.name() : type.getName().replace('.', '_');
            execAfterTableCreated = table != null ? table.execAfterTableCreated() : "";
            int namedId = -1;
            for (Field field : type.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || field.isAnnotationPresent(Transient.class) || sqlType(field.getType()) == null) {
                    continue;
                }
                field.setAccessible(true);
                Id id = field.getAnnotation(Id.class);
                Column column = field.getAnnotation(Column.class);
                String columnName = id != null && id.column().length() > 0 ? id.column()
                        : column != null ? column.column() : field.getName();
                if (id != null) {
                    idIndex = fields.size();
                } else if (field.getName().equals("id") || (namedId < 0 && field.getName().equals("_id"))) {
                    namedId = fields.size();
                }
                fields.add(field);
                columns.add(columnName);
            }
            if (idIndex < 0) {
                idIndex = namedId;
            }
            if (idIndex < 0) {
                throw new DbException("no id field in " + type.getName());
            }
            Field id = fields.get(idIndex);
            Class<?> idType = id.getType();
            autoId = !id.isAnnotationPresent(NoAutoIncrement.class) && (idType == int.class
                    || idType == Integer.class || idType == long.class || idType == Long.class);
        }

        Field idField() {
            return fields.get(idIndex);
        }

        String idColumn() {
            return columns.get(idIndex);
        }

        /** A new instance (no-arg constructor) holding the cursor's current row. */
        Object read(Cursor cursor) throws ReflectiveOperationException {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object entity = constructor.newInstance();
            for (int i = 0; i < fields.size(); i++) {
                int index = cursor.getColumnIndex(columns.get(i));
                if (index < 0) {
                    continue;
                }
                Field field = fields.get(i);
                Class<?> fieldType = field.getType();
                if (cursor.isNull(index)) {
                    if (!fieldType.isPrimitive()) {
                        field.set(entity, null);
                    }
                } else if (fieldType == String.class) {
                    field.set(entity, cursor.getString(index));
                } else if (fieldType == int.class || fieldType == Integer.class) {
                    field.set(entity, cursor.getInt(index));
                } else if (fieldType == long.class || fieldType == Long.class) {
                    field.set(entity, cursor.getLong(index));
                } else if (fieldType == boolean.class || fieldType == Boolean.class) {
                    field.set(entity, cursor.getInt(index) == 1);
                } else if (fieldType == double.class || fieldType == Double.class) {
                    field.set(entity, cursor.getDouble(index));
                } else {
                    field.set(entity, cursor.getFloat(index));
                }
            }
            return entity;
        }
    }
}
