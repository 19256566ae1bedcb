package com.baidu.dq.advertise.cache;

import java.io.File;
import java.io.FilenameFilter;

/** The files DiskLruCache writes: "cache_" and the key's hash. */
class CacheFileFilter implements FilenameFilter {
    @Override
    public boolean accept(File dir, String name) {
        // Only the prefix is checked, so other files in the folder are skipped.
        return name.startsWith("cache_");
    }
}
