package com.baidu.tbadk.core.util;

import android.content.Context;
import android.media.MediaScannerConnection;

/** Has the system's media store take in a saved file. */
public class MediaScannerHelper {
    private final Context context;

    public MediaScannerHelper(Context context) {
        this.context = context;
    }

    public void scanFile(String path, String mimeType) {
        // Runs asynchronously with no callback, so callers are not told when the file reaches the
        // store.
        MediaScannerConnection.scanFile(this.context, new String[]{path}, new String[]{mimeType}, null);
    }
}
