package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

/**
 * Opens the album to choose pictures; the chosen ones come back as a WriteImagesInfo JSON string
 * under ALBUM_RESULT.
 */
public class AlbumActivityConfig extends IntentConfig {
    public static final String WRITE_IMAGES_INFO = "write_images_info";
    public static final String ALBUM_RESULT = "album_result";

    public AlbumActivityConfig(Context context, String writeImagesInfo) {
        super(context);
        // Passed as a JSON string, the same form in which the chosen pictures return under
        // ALBUM_RESULT.
        getIntent().putExtra(WRITE_IMAGES_INFO, writeImagesInfo);
    }
}
