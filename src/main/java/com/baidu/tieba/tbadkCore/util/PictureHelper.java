package com.baidu.tieba.tbadkCore.util;

import android.content.Intent;

import java.util.ArrayList;

/** Reads the pictures another screen handed back. */
public class PictureHelper {
    public static final String PICTURE_LIST = "picture_list";

    /** The files of the pictures in the result (extra "picture_list"), or null. */
    public static ArrayList<String> getPictureList(Intent intent) {
        // A null intent, or one without the extra, gives null rather than an empty list.
        return intent == null ? null : intent.getStringArrayListExtra(PICTURE_LIST);
    }
}
