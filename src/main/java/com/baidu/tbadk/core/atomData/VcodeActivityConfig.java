package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;
import com.baidu.tbadk.coreExtra.data.WriteData;

/** Opens the verification page for a post whose challenge is a picture code. */
public class VcodeActivityConfig extends IntentConfig {
    public VcodeActivityConfig(Context context, WriteData writeData, int requestCode) {
        super(context);
        // The verification result returns to the caller under this request code.
        setRequestCode(requestCode);
    }
}
