/*
 * The only setting made is the request code, under which the caller receives the verification
 * page's result.
 */
package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;
import com.baidu.tbadk.coreExtra.data.WriteData;

/** Opens the verification page for the newer challenges. */
public class NewVcodeActivityConfig extends IntentConfig {
    public NewVcodeActivityConfig(Context context, int requestCode, WriteData writeData, boolean isReply, String vcodeType) {
        super(context);
        setRequestCode(requestCode);
    }
}
