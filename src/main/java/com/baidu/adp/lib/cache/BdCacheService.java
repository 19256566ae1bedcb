/*
 * A process-wide singleton that owns one SQLite database with a single table, in which rows are
 * told apart by cache name and key. It passes itself to each cache object it creates, and
 * deleteCache removes rows by the cache's name.
 */
package com.baidu.adp.lib.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.baidu.tbadk.core.TbadkCoreApplication;

/**
 * Owns the database behind every KeyValueCache and hands out caches by name.
 */
public class BdCacheService {
    static final String TABLE = "kv_cache";
    /**
     * Built on the first getInstance call from the application context, so it does not hold any
     * activity.
     */
    private static BdCacheService instance;
    private final SQLiteOpenHelper helper;

    private BdCacheService(Context context) {
        this.helper = new SQLiteOpenHelper(context, "kv_cache.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // The composite key allows the same key in different caches, but only once within
                // each cache.
                db.execSQL("CREATE TABLE " + TABLE + " (name TEXT NOT NULL, key TEXT NOT NULL, value BLOB,"
                        + " save_time INTEGER, expire_time INTEGER, PRIMARY KEY (name, key))");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized BdCacheService getInstance() {
        if (instance == null) {
            instance = new BdCacheService(TbadkCoreApplication.getInst());
        }
        return instance;
    }

    SQLiteDatabase getDatabase() {
        // The first call creates the database file and table, which does disk work on the calling
        // thread.
        return this.helper.getWritableDatabase();
    }

    public CacheStore<byte[]> getByteCache(String name) {
        // A new object on every call; rows are matched by name, so every object made with the same
        // name shares them.
        return new CacheStore<>(this, name, true);
    }

    public BdCache<String> getStringCache(String name) {
        return new BdCache<>(this, name, false);
    }

    /** Removes every entry of the cache. */
    public void deleteCache(KeyValueCache<?> cache) {
        if (cache != null) {
            // A null cache is ignored.
            getDatabase().delete(TABLE, "name = ?", new String[]{cache.getName()});
        }
    }
}
