/*
 * Wraps one process-wide SQLiteDatabase behind a lazily created singleton, offering generic
 * insert, update, delete, raw-query and execSQL calls plus a key/value store kept in the
 * configuration table, where column field holds the key and column status holds the value.
 * getInstance must be called first: it builds the helper from the application context, and every
 * other method works on the static mSqliteDb opened there. Writes, execSQL and the transaction
 * calls serialize on the shared _writeLock, while raw queries run without it. Most failures are
 * caught and logged, so callers get 0, null or nothing back instead of an exception.
 */
package com.baidu.hao123sdk.common.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.baidu.hao123sdk.common.util.LogUtil;

public class SqliteHelper implements IDao, IKeyValueDao {
    public static final String TAG = "SqliteHelper";

    /**
     * Holds the application context rather than the caller's, so the singleton does not keep a
     * shorter-lived context alive.
     */
    private static Context mContext = null;
    private static SqliteHelper instance = null;
    /**
     * Opened once and shared by every method; if opening fails it stays null, and later calls then
     * land in their NullPointerException handlers and return their defaults.
     */
    private static SQLiteDatabase mSqliteDb = null;
    /**
     * A zero-length array used only as a monitor for the write paths.
     */
    private static final byte[] _writeLock = new byte[0];

    private SqliteHelper(Context context) {
        if (mSqliteDb == null) {
            DBOpenHelper mDBHelper = new DBOpenHelper(context,
                    "hao123", null, 1);
            try {
                mSqliteDb = mDBHelper.getReadableDatabase();
            } catch (SQLiteException e) {
                LogUtil.i(TAG, "SqliteHelper=SqliteHelper()=" + e);
            } catch (NullPointerException e2) {
                LogUtil.i(TAG, "SqliteHelper=SqliteHelper()=" + e2);
            }
        }
    }

    /**
     * Synchronized so two threads cannot each create an instance; after the first call the context
     * argument is ignored.
     */
    public synchronized static SqliteHelper getInstance(Context context) {
        if (instance == null) {
            mContext = context.getApplicationContext();
            instance = new SqliteHelper(mContext);
        }
        return instance;
    }

    @Override
    public long insertData(String tableName, ContentValues values) {
        // SQLiteDatabase.insert reports its own errors by returning -1, while 0 here means an
        // exception was caught or the database is null.
        long result = 0;
        synchronized (_writeLock) {
            try {
                result = mSqliteDb.insert(tableName, null, values);
            } catch (SQLiteException e) {
                LogUtil.i(TAG, "SqliteHelper=insertData()=" + e);
            } catch (NullPointerException e2) {
                LogUtil.i(TAG, "SqliteHelper=insertData()=" + e2);
            }
        }

        return result;
    }

    @Override
    public int updateData(String tableName, ContentValues values,
                          String whereClause, String[] whereArgs) {
        // The result is the number of affected rows, so 0 means either nothing matched the where
        // clause or the call failed.
        int result = 0;
        synchronized (_writeLock) {
            try {
                result = mSqliteDb.update(tableName, values, whereClause,
                        whereArgs);
            } catch (SQLiteException e) {
                LogUtil.i(TAG, "SqliteHelper=updateData()=" + e);
            } catch (NullPointerException e2) {
                LogUtil.i(TAG, "SqliteHelper=updateData()=" + e2);
            }
        }

        return result;
    }

    @Override
    public int deleteData(String tableName, String whereClause,
                          String[] whereArgs) {
        int result = 0;
        synchronized (_writeLock) {
            try {
                result = mSqliteDb.delete(tableName, whereClause, whereArgs);
            } catch (SQLiteException e) {
                LogUtil.i(TAG, "SqliteHelper=deleteData()=" + e);
            } catch (NullPointerException e2) {
                LogUtil.i(TAG, "SqliteHelper=deleteData()=" + e2);
            }
        }

        return result;
    }


    @Override
    public Cursor selectData(String selectSQL, String[] selectionArgs) {
        // Runs without _writeLock; the caller owns the returned cursor, must close it, and must
        // check for null on failure.
        Cursor cursor = null;
        try {
            cursor = mSqliteDb.rawQuery(selectSQL, selectionArgs);
        } catch (SQLiteException e) {
            LogUtil.i(TAG, "SqliteHelper=selectData()=" + e);
        } catch (NullPointerException e2) {
            LogUtil.i(TAG, "SqliteHelper=selectData()=" + e2);
        }
        return cursor;
    }

    @Override
    public void execSQL(String sql) {
        // Any exception is caught and logged at verbose level, so a failed statement is invisible
        // to the caller.
        try {
            synchronized (_writeLock) {
                mSqliteDb.execSQL(sql);
            }
        } catch (Exception e) {
            LogUtil.v(TAG, e.toString());
        }
    }

    /**
     * Use as begin, then setTransactionSuccessful, then endTransaction; endTransaction commits
     * only if it was marked successful. The lock is held for each single call, not for the span
     * between begin and end, and none of these three calls catches exceptions.
     */
    public void beginTransaction() {
        synchronized (_writeLock) {
            mSqliteDb.beginTransaction();
        }
    }

    public void endTransaction() {
        synchronized (_writeLock) {
            mSqliteDb.endTransaction();
        }
    }

    public void setTransactionSuccessful() {
        synchronized (_writeLock) {
            mSqliteDb.setTransactionSuccessful();
        }
    }

    @SuppressWarnings("unused")
    private void close() {
        if (mSqliteDb != null && mSqliteDb.isOpen()) {
            mSqliteDb.close();
            mSqliteDb = null;
        }
    }


    @Override
    public String getValue(String key) {
        try {
            String[] args = {key};

            Cursor cursor = mSqliteDb
                    .rawQuery(
                            "SELECT status FROM configuration WHERE field = ? ", args);
            if (cursor != null) {
                String value = null;
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    value = cursor.getString(0);
                }
                cursor.close();
                return value;
            }
        } catch (Exception ex) {
        }
        return null;
    }


    @Override
    public String getValue(String key, String orValue) {
        // Only null falls back: a key stored with a null value was saved as "" by setValue, so
        // getValue("k", "x") then returns "" rather than "x".
        String value = getValue(key);
        return value == null ? orValue : value;
    }

    @Override
    public void setValue(String key, String value) {
        // This check sits before the try, so a null key is the one failure that reaches the
        // caller.
        if (key == null)
            throw new IllegalArgumentException(
                    "the argument key can not be null");

        // Stored as "" because the lookup treats null as missing.
        if (value == null) {
            value = "";
        }

        try {
            // Updating an existing field and inserting only a new one keeps a single row per key
            // when the same key is set again; any exception from either path is printed and
            // dropped.
            if (keyExist(key)) {
                updateValue(key, value);
            } else {
                insertValue(key, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Also returns false when the query fails, which sends setValue down the insert path.
     */
    private boolean keyExist(String key) {
        try {
            Cursor cursor = mSqliteDb.rawQuery(
                    "SELECT * FROM configuration WHERE field = ? ",
                    new String[]{key});

            if (cursor != null) {
                boolean exist = cursor.getCount() > 0;
                cursor.close();
                return exist;
            }
        } catch (Exception ex) {
        }
        return false;
    }


    /**
     * Returns the new row id, or -1 from insert on error; exceptions propagate to setValue, which
     * catches them.
     */
    private long insertValue(String key, String value) {
        ContentValues values = new ContentValues();
        values.put("field", key);
        values.put("status", value);

        long nRet = 0;
        synchronized (_writeLock) {
            nRet = mSqliteDb.insert("configuration", null, values);
        }
        return nRet;
    }

    private int updateValue(String key, String value) {
        ContentValues values = new ContentValues();
        values.put("status", value);

        int nRet = 0;
        String where = "field = ?";
        String[] whereargs = {key};
        values.put("field", key);
        synchronized (_writeLock) {
            nRet = mSqliteDb.update("configuration", values, where, whereargs);
        }

        return nRet;
    }

}
