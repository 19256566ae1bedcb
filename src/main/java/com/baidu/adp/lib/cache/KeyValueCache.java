/*
 * Keeps every cache's entries in one shared table, told apart by the name column, so put, remove
 * and every read filter by this cache's name. put writes one row with CONFLICT_REPLACE and records
 * when it was saved and when it expires. Reads go through query, which skips rows whose expiry has
 * passed rather than deleting them, and builds each result with newItem so a subclass can supply
 * its own item type. The bytes flag set at construction decides how values are stored: raw byte
 * arrays, or strings stored as UTF-8 bytes.
 */
package com.baidu.adp.lib.cache;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * A named, persistent key-value cache (one table of BdCacheService's database, shared by all
 * caches). Values are byte arrays or strings; an entry put with an expiry is gone once it has
 * passed. Listing gives the newest entries first.
 */
public class KeyValueCache<T> {
    private final BdCacheService service;
    private final String name;
    /**
     * True when T is byte[], so values are stored and returned unchanged. False stores
     * value.toString() as UTF-8 and reads it back as a String. If the flag does not match T, put's
     * byte[] cast or the caller's use of the value throws ClassCastException.
     */
    private final boolean bytes;

    public static class CacheItem<T> {
        public String key;
        public T value;
        public long saveTime;
    }

    protected KeyValueCache(BdCacheService service, String name, boolean bytes) {
        this.service = service;
        this.name = name;
        this.bytes = bytes;
    }

    public String getName() {
        return this.name;
    }

    /**
     * query calls this once per row, so a subclass override makes getItem and getAll return its
     * own item type.
     */
    protected CacheItem<T> newItem() {
        return new CacheItem<>();
    }

    public T get(String key) {
        CacheItem<T> item = getItem(key);
        return item == null ? null : item.value;
    }

    public CacheItem<T> getItem(String key) {
        List<CacheItem<T>> items = query("key = ?", key);
        // If more than one live row matches, the newest by save_time is returned.
        return items.isEmpty() ? null : items.get(0);
    }

    /** Every live entry, newest first. */
    public List<CacheItem<T>> getAll() {
        return query(null, null);
    }

    public void put(String key, T value) {
        put(key, value, 0);
    }

    /** Keeps the entry for the given milliseconds; 0 keeps it until it is removed. */
    public void put(String key, T value, long expireMillis) {
        long now = System.currentTimeMillis();
        ContentValues row = new ContentValues();
        row.put("name", this.name);
        row.put("key", key);
        if (value != null) {
            // A null value leaves the column unset, so get later returns null while getItem still
            // returns an item.
            row.put("value", this.bytes ? (byte[]) value : value.toString().getBytes(StandardCharsets.UTF_8));
        }
        row.put("save_time", now);
        // The expiry is stored as an absolute time, and 0 means it never expires. A put at
        // now=1000 with 500 stores 1500, and query stops returning the row once the clock reaches
        // 1500. A zero or negative duration stores 0.
        row.put("expire_time", expireMillis > 0 ? now + expireMillis : 0);
        this.service.getDatabase().insertWithOnConflict(BdCacheService.TABLE, null, row, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void remove(String key) {
        this.service.getDatabase().delete(BdCacheService.TABLE, "name = ? AND key = ?", new String[]{this.name, key});
    }

    @SuppressWarnings("unchecked")
    private List<CacheItem<T>> query(String where, String arg) {
        long now = System.currentTimeMillis();
        // The extra where clause comes after the name and expiry filters, so its arg must be the
        // third selection argument.
        String selection = "name = ? AND (expire_time = 0 OR expire_time > ?)" + (where == null ? "" : " AND " + where);
        String[] args = where == null ? new String[]{this.name, String.valueOf(now)} : new String[]{this.name, String.valueOf(now), arg};
        List<CacheItem<T>> items = new ArrayList<>();
        try (Cursor cursor = this.service.getDatabase().query(BdCacheService.TABLE, new String[]{"key", "value", "save_time"},
                selection, args, null, null, "save_time DESC, rowid DESC")) {
            while (cursor.moveToNext()) {
                CacheItem<T> item = newItem();
                item.key = cursor.getString(0);
                // isNull is checked first so a null column becomes a null value.
                byte[] value = cursor.isNull(1) ? null : cursor.getBlob(1);
                item.value = value == null ? null : (T) (this.bytes ? value : new String(value, StandardCharsets.UTF_8));
                item.saveTime = cursor.getLong(2);
                items.add(item);
            }
        }
        return items;
    }
}
