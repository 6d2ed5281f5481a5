/*
 * Stand-in for the app's bundled ORM library copy (com.orm.frame, an xUtils-2-style DbUtils), which is
 * not to be had. Written from the app's own calls; only the members the app uses are here.
 */
package com.orm.frame.sqlite;

/** A query on the table of one entity class, with an optional condition. */
public class Selector {

    private final Class<?> entityType;
    private WhereBuilder whereBuilder;

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    public Selector where(WhereBuilder whereBuilder) {
        this.whereBuilder = whereBuilder;
        return this;
    }

    public Selector where(String columnName, String op, Object value) {
        this.whereBuilder = WhereBuilder.b(columnName, op, value);
        return this;
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    /** Null when every row is selected. */
    public WhereBuilder getWhereBuilder() {
        return whereBuilder;
    }
}
