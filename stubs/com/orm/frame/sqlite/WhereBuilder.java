/*
 * Stand-in for the app's bundled ORM library copy (com.orm.frame, an xUtils-2-style DbUtils), which is
 * not to be had. Written from the app's own calls; only the members the app uses are here.
 */
package com.orm.frame.sqlite;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * A WHERE clause of ANDed conditions. Column names and operators come from the app's code; the
 * values are never put into the SQL text but kept as bound parameters ("?").
 */
public class WhereBuilder {

    private static final List<String> OPERATORS = Arrays.asList("=", "!=", "<>", "<", "<=", ">", ">=", "LIKE");

    private final StringBuilder sql = new StringBuilder();
    private final List<Object> args = new ArrayList<>();

    private WhereBuilder() {
    }

    public static WhereBuilder b(String columnName, String op, Object value) {
        return new WhereBuilder().append(columnName, op, value);
    }

    public WhereBuilder and(String columnName, String op, Object value) {
        return append(columnName, op, value);
    }

    private WhereBuilder append(String columnName, String op, Object value) {
        String operator = op.trim().toUpperCase(Locale.US);
        if (!OPERATORS.contains(operator)) {
            throw new IllegalArgumentException("unsupported operator: " + op);
        }
        if (sql.length() > 0) {
            sql.append(" AND ");
        }
        sql.append('"').append(columnName).append('"');
        if (value == null) {
            // "= null" never matches in SQL, so a null value is compared with IS [NOT] NULL.
            if (operator.equals("=")) {
                sql.append(" IS NULL");
            } else if (operator.equals("!=") || operator.equals("<>")) {
                sql.append(" IS NOT NULL");
            } else {
                throw new IllegalArgumentException("null value with operator " + op);
            }
        } else {
            sql.append(' ').append(operator).append(" ?");
            args.add(value instanceof Boolean ? (((Boolean) value) ? 1 : 0) : value);
        }
        return this;
    }

    /** The condition text with "?" placeholders, without the WHERE keyword. */
    public String toSql() {
        return sql.toString();
    }

    /** The values for the placeholders, in order. */
    public Object[] getArgs() {
        return args.toArray();
    }
}
