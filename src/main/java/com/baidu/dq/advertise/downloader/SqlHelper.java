/*
 * Wraps one writable SQLite connection, opened in the constructor, with synchronized insert,
 * delete, update and query helpers, each run inside its own transaction. Conditions come as
 * parallel arrays of column names and values. buildWhereClause turns the names into "col=? AND
 * col=?", and the values are bound as arguments. Exceptions are printed and swallowed, so callers
 * get 0 or a null cursor instead of an error.
 */
package com.baidu.dq.advertise.downloader;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class SqlHelper extends SQLiteOpenHelper {

    private SQLiteDatabase db;

    public SqlHelper(Context context, String name, int version) {
        super(context, name, null, version);
        // Opening the database here makes the subclass's onCreate or onUpgrade run during super(),
        // before the subclass constructor body executes.
        db = this.getWritableDatabase();
    }

    /**
     * Returns the new row id on success. Returns 0 if an exception was swallowed.
     */
    public synchronized long insertRow(String tableName, ContentValues values) {
        db.beginTransaction();
        long result = 0;
        try {
            result = db.insert(tableName, null, values);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
        return result;
    }

    /**
     * With a null or empty where array, the clause is null, so every row of the table is deleted.
     */
    public synchronized int deleteRows(String tableName, String[] where,
                                       String[] args) {
        int result = 0;
        db.beginTransaction();
        try {
            String sql = buildWhereClause(where);
            result = db.delete(tableName, sql, args);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
        return result;
    }

    public synchronized int updateRows(String tableName, ContentValues values,
                                       String[] where, String[] args) {
        int result = 0;
        db.beginTransaction();
        try {
            String sql = buildWhereClause(where);
            result = db.update(tableName, values, sql, args);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
        return result;
    }

    public synchronized Cursor queryRows(String tableName, String[] columns,
                                         String[] where, String[] args, String groupBy, String having,
                                         String orderBy) {
        Cursor result = null;
        // The cursor is created inside a transaction but read by the caller after endTransaction,
        // and the caller must close it.
        db.beginTransaction();
        try {
            String sql = buildWhereClause(where);
            result = db.query(tableName, columns, sql, args, groupBy, having,
                    orderBy);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
        return result;
    }

    /**
     * Null or empty input yields null, which the SQLite calls treat as no filter. For example,
     * {"packageName","threadId"} gives "packageName=? AND threadId=?". Only the values are bound;
     * column names go into the SQL text as given.
     */
    private String buildWhereClause(String[] where) {
        String result = null;
        if (null != where && where.length != 0) {
            StringBuffer whereString = new StringBuffer("");
            for (int i = 0, len = where.length; i < len; i++) {
                if (i > 0) {
                    whereString.append(" AND ");
                }
                whereString.append(where[i]).append("=?");
            }
            result = whereString.toString();
        }
        return result;
    }
}
