package cn.peldarel.baobao.sdk;

import android.content.Context;

/**
 * The picture SDK's entry: it opens the text-on-picture screen. mNeedDownloadFont makes the screen
 * fetch the SDK's font when it is not stored yet.
 */
public class BBSdk {
    private static BBSdk instance;
    public boolean mNeedDownloadFont = false;

    /**
     * Made on the first call; synchronized so that two threads never create two instances.
     */
    public static synchronized BBSdk getInstance() {
        if (instance == null) {
            instance = new BBSdk();
        }
        return instance;
    }

    public static void startMatchImage(Context context, String title, int requestCode) {
        MatcherActivity.start(context, title, requestCode);
    }
}
