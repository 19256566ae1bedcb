/*
 * Stand-in for the video plugin's compress screen (a separate plugin APK that no registry
 * serves): it compresses nothing and closes at once with the video it was given.
 */
package com.baidu.tieba.video.composite;

import android.app.Activity;
import android.os.Bundle;

public class LocalVideoCompressActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, getIntent());
        finish();
    }
}
