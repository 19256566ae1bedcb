/*
 * Each call starts its own BdAsyncTask. The background step opens the URL and decodes the stream
 * into a Bitmap wrapped in ImageData. onPostExecute then hands the result, or null, to the
 * callback.
 */
package com.baidu.adp.lib.loader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.lib.asyncTask.BdAsyncTask;
import com.baidu.adp.widget.image.ImageData;

import java.io.InputStream;
import java.net.URL;

/**
 * Fetches pictures by URL in the background. The type, size and page id are the caller's hints;
 * a null callback only fetches (to have the picture sooner later).
 */
public class ResourceLoader {
    private static final ResourceLoader INSTANCE = new ResourceLoader();

    public static ResourceLoader getInstance() {
        return INSTANCE;
    }

    public void loadResource(String url, int type, LoadCallback<? super ImageData> callback, BdUniqueId pageId) {
        loadResource(url, type, callback, 0, 0, pageId);
    }

    public void loadResource(final String url, int type, final LoadCallback<? super ImageData> callback, int width,
            int height, BdUniqueId pageId, Object... extra) {
        new BdAsyncTask<Void, Void, ImageData>() {
            @Override
            protected ImageData doInBackground(Void... params) {
                try (InputStream in = new URL(url).openStream()) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    // decodeStream returns null for data it cannot decode, and that becomes a null
                    // image rather than an exception.
                    return bitmap == null ? null : new ImageData(bitmap);
                } catch (Exception e) {
                    // Any failure to open or read the URL, including a malformed one, is reported
                    // as a null image.
                    return null;
                }
            }

            @Override
            protected void onPostExecute(ImageData image) {
                if (callback != null) {
                    // Progress is reported as 100 because the callback is called only once, after
                    // the fetch has ended.
                    callback.onLoaded(image, url, 100);
                }
            }
        }.execute();
    }
}
