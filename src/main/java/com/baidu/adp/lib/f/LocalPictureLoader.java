/*
 * One shared loader decodes a file on a BdAsyncTask background thread, scaled so both sides fit
 * 1280 pixels, and hands the bitmap, path and type to the callback in onPostExecute on the main
 * thread.
 */
package com.baidu.adp.lib.f;

import android.graphics.Bitmap;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.lib.asyncTask.BdAsyncTask;
import com.baidu.tbadk.core.util.BitmapHelper;

/** Loads a picture file off the main thread, at no more than a screen's size: getInstance() is the one loader. */
public class LocalPictureLoader {
    private static final LocalPictureLoader INSTANCE = new LocalPictureLoader();
    /**
     * Pixel limit on both width and height, passed to BitmapHelper.loadResizedBitmap.
     */
    private static final int MAX_SIZE = 1280;

    /** Hears the picture on the main thread (null when the file can't be read), with its path and type. */
    public interface Callback {
        void onLoaded(Bitmap bitmap, String key, int type);
    }

    public static LocalPictureLoader getInstance() {
        return INSTANCE;
    }

    /** Loads the file at the path; the page id names the page that asked. */
    public void load(final String path, final int type, final Callback callback, BdUniqueId pageId) {
        // Each call starts a new task, so loading the same path twice decodes it twice; with a
        // null callback the decoded bitmap is discarded.
        new BdAsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                return BitmapHelper.loadResizedBitmap(path, MAX_SIZE, MAX_SIZE);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                if (callback != null) {
                    callback.onLoaded(bitmap, path, type);
                }
            }
        }.execute();
    }
}
