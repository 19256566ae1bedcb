/*
 * Contract for the SDK database's table access: insert, update and delete by table name with where
 * clauses, raw queries that return a cursor, and plain SQL execution.
 */
package com.baidu.hao123sdk.common.db;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * Table access of the SDK's database.
 */
public interface IDao {
    long insertData(String tableName, ContentValues values);

    int updateData(String tableName, ContentValues values, String whereClause, String[] whereArgs);

    int deleteData(String tableName, String whereClause, String[] whereArgs);

    Cursor selectData(String selectSQL, String[] selectionArgs);

    void execSQL(String sql);
}
