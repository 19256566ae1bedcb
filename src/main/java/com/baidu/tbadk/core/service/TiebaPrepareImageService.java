/*
 * Started through StartService, the service reads the picture at the data address on a background
 * task. The task decodes the picture twice, first for its size and then subsampled, and saves a
 * version scaled to the maximum size. It then broadcasts the outcome with the caller's request
 * code and stops itself for that start. StopService ends it at any time.
 */
package com.baidu.tbadk.core.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.IBinder;

import com.baidu.adp.lib.asyncTask.BdAsyncTask;
import com.baidu.tbadk.TbConfig;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.util.BitmapHelper;
import com.baidu.tbadk.core.util.FileHelper;
import com.baidu.tieba.R;

import java.io.InputStream;

/**
 * Prepares a picked picture: reads it, scales it down to the given size, saves it as
 * "tieba_resized_image" (see FileHelper) and then broadcasts TbConfig.getBroadcastActionImageResized()
 * with "result" true, or false and an "error" text.
 */
public class TiebaPrepareImageService extends Service {
    /**
     * Intent extra keys. REQUEST_CODE is also the key under which the result broadcast echoes the
     * caller's code.
     */
    private static final String REQUEST_CODE = "request_code";
    private static final String MAX_SIZE = "max_size";
    private static final String DISPLAY_SIZE = "display_size";

    /** displaySize is the width the picture is shown at: it is read at no less than that. */
    public static void StartService(int requestCode, Uri uri, int maxSize, int displaySize) {
        // The application context lets any caller start the service without an activity.
        Context context = TbadkCoreApplication.getInst();
        Intent intent = new Intent(context, TiebaPrepareImageService.class);
        intent.setData(uri);
        intent.putExtra(REQUEST_CODE, requestCode);
        intent.putExtra(MAX_SIZE, maxSize);
        intent.putExtra(DISPLAY_SIZE, displaySize);
        context.startService(intent);
    }

    public static void StopService() {
        Context context = TbadkCoreApplication.getInst();
        context.stopService(new Intent(context, TiebaPrepareImageService.class));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getData() != null) {
            // Each start gets its own task carrying its startId, so several pictures can be
            // prepared at once. An intent without data starts nothing and sends no broadcast.
            new PrepareTask(intent, startId).execute();
        }
        // Not sticky: a killed service is not restarted with a null intent.
        return START_NOT_STICKY;
    }

    private class PrepareTask extends BdAsyncTask<Object, Integer, Boolean> {
        private final Intent request;
        private final int startId;

        PrepareTask(Intent request, int startId) {
            this.request = request;
            this.startId = startId;
        }

        @Override
        protected Boolean doInBackground(Object... params) {
            try {
                Uri uri = this.request.getData();
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Bounds-only pass: it fills outWidth and outHeight without allocating pixels.
                options.inJustDecodeBounds = true;
                // The stream is opened again for the second decode because the first one consumes
                // it.
                try (InputStream in = getContentResolver().openInputStream(uri)) {
                    BitmapFactory.decodeStream(in, null, options);
                }
                int displaySize = this.request.getIntExtra(DISPLAY_SIZE, 0);
                int sample = 1;
                // Halves until one more halving would drop the shorter side below displaySize. For
                // 4000x3000 and 700: 3000/2 = 1500 and 3000/4 = 750 pass, but 3000/8 = 375 fails,
                // so sample is 4 and the decode is 1000x750. A displaySize of 0 keeps sample at 1.
                while (displaySize > 0 && Math.min(options.outWidth, options.outHeight) / (sample * 2) >= displaySize) {
                    sample *= 2;
                }
                // Fresh options, so inJustDecodeBounds is off and the second pass decodes pixels.
                options = new BitmapFactory.Options();
                options.inSampleSize = sample;
                Bitmap bitmap;
                try (InputStream in = getContentResolver().openInputStream(uri)) {
                    bitmap = BitmapFactory.decodeStream(in, null, options);
                }
                if (bitmap == null) {
                    return false;
                }
                // The longer side is cut to MAX_SIZE; a MAX_SIZE of 0 or less keeps the decoded
                // size.
                FileHelper.saveBitmap(null, "tieba_resized_image",
                        BitmapHelper.resizeBitmap(bitmap, this.request.getIntExtra(MAX_SIZE, 0)));
                return true;
            } catch (Exception e) {
                // Any failure while opening, decoding or saving is reported only as a false
                // result.
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean ok) {
            Intent result = new Intent(TbConfig.getBroadcastActionImageResized());
            // Limiting the broadcast to this package keeps the result inside the app.
            result.setPackage(getPackageName());
            result.putExtra(REQUEST_CODE, this.request.getIntExtra(REQUEST_CODE, 0));
            result.putExtra("result", ok);
            if (!ok) {
                result.putExtra("error", getString(R.string.image_read_error));
            }
            sendBroadcast(result);
            // stopSelf(startId) stops the service only if this is the latest start, so later
            // requests still running are not cut off.
            stopSelf(this.startId);
        }
    }
}
