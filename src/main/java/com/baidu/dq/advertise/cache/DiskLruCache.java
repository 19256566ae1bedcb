/*
 * Keeps an access-ordered index from URL keys to cache file paths in one directory, plus a running
 * file count and byte total that evictEldest compares with the size limit. isCached falls back to
 * the disk path from getCachePath and registers any file found there through addEntry, so files
 * already on disk are counted too. clear empties both the directory and the index.
 */
package com.baidu.dq.advertise.cache;

import com.baidu.dq.advertise.util.LogUtil;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class DiskLruCache {

    private final static FilenameFilter fileFilter = new CacheFileFilter();

    private int entryCount = 0; // 存放文件数目
    private int totalSize = 0; // 存放文件总大小
    private final File cacheDir; // 缓存目录
    private long maxSize = 10 * 1024 * 1024;
    /**
     * The third constructor argument true makes iteration follow access order, so the first entry
     * is the least recently used; single calls are synchronized.
     */
    protected final Map<String, String> entries = Collections
            .synchronizedMap(new LinkedHashMap<String, String>(32, 0.75f, true));

    /**
     * 构造函数
     *
     * @param cacheDir 缓存路径
     * @param sizeLimit 缓存总大小
     */
    protected DiskLruCache(File cacheDir, long sizeLimit) {
        this.cacheDir = cacheDir;
        maxSize = sizeLimit;
    }

    /**
     * 添加缓存，并统计目录的大小 totalSize是缓存大小，entryCount是缓存数
     *
     * @param key 文件名
     * @param path 文件路径
     */
    protected final void addEntry(String key, String path) {
        entries.put(key, path);
        entryCount = entries.size();
        // The length is read at call time, so the file must already be written for the total to
        // include it.
        totalSize += new File(path).length();
    }

    /**
     * 控制缓存大小，清除1条缓存记录
     */
    protected final void evictEldest() {
        for (int index = 0; index < 1; index++) {
            // 缓存数量不超过3且缓存大小不超过限定值时不删除
            if (entryCount <= 3 && totalSize <= maxSize)
                break;
            Map.Entry<String, String> es = entries.entrySet().iterator().next();
            File file = new File(es.getValue());
            long length = file.length();
            entries.remove(es.getKey());
            file.delete();
            entryCount = entries.size();
            totalSize -= length;
            LogUtil.d(
                    "DiskLruCache",
                    "flushCache - Removed :" + file.getAbsolutePath() + ", "
                            + length);
        }
    }

    /**
     * 查找该url映射的文件在内存或磁盘中是否存在
     */
    public final boolean isCached(String url) {
        if (entries.containsKey(url)) return true;
        String localPath = getCachePath(url);
        final File file = new File(localPath);
        if (file.exists()) {
            addEntry(url, localPath);
            return true;
        }
        return false;
    }

    /**
     * 清理缓存
     */
    public final void clear() {
        File[] files = cacheDir.listFiles(fileFilter);
        for (int i = 0; i < files.length; i++) {
            files[i].delete();
        }
        entries.clear();
        entryCount = 0;
        totalSize = 0;
    }

    public final String getCachePath(String url) {
        // Example: a url whose hashCode is 12345 maps to cacheDir/cache_12345, so the name depends
        // only on the hash.
        return new StringBuffer().append(cacheDir.getAbsolutePath())
                .append(File.separator).append("cache_").append(url.hashCode()).toString();
    }
}
