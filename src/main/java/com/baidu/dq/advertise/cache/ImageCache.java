/*
 * Keeps ad pictures as PNG files in a DiskLruCache under the app cache folder, with a limit of 10
 * * 1024 * 1024. putBitmap writes the file, registers the entry and then trims old entries;
 * getBitmap decodes the file only when the cache reports the URL as cached, else returns null.
 */
package com.baidu.dq.advertise.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.baidu.dq.advertise.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Ad pictures on disk (app cache folder "bc_ad_images"), keyed by their URL. */
public class ImageCache extends DiskLruCache {

    public ImageCache(Context context) {
        // The folder is created inside the super call's argument, before DiskLruCache sees it.
        super(mkdirs(new File(context.getCacheDir(), "bc_ad_images")), 10 * 1024 * 1024);
    }

    private static File mkdirs(File dir) {
        dir.mkdirs();
        return dir;
    }

    public void putBitmap(String url, Bitmap bitmap) {
        String path = getCachePath(url);
        try {
            FileOutputStream out = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            // Registered only after the file is written and closed; a throw in the write skips
            // addEntry and evictEldest.
            addEntry(url, path);
            evictEldest();
        } catch (IOException e) {
            LogUtil.e(e);
        }
    }

    public Bitmap getBitmap(String url) {
        return isCached(url) ? BitmapFactory.decodeFile(getCachePath(url)) : null;
    }
}
