package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;
import com.baidu.tbadk.img.WriteImagesInfo;

/** Opens the editor of the picked pictures at one of them; the edited pictures come back for the request code. */
public class WriteMulitImageActivityConfig extends IntentConfig {
    public static final String IMAGES = "write_images";
    public static final String INDEX = "index";

    public WriteMulitImageActivityConfig(Context context, int requestCode, WriteImagesInfo images, int index) {
        super(context);
        // index picks the picture shown first, counted from 0 within images.
        getIntent().putExtra(IMAGES, images);
        getIntent().putExtra(INDEX, index);
        // The edited pictures come back only under this request code.
        setRequestCode(requestCode);
    }
}
