package com.baidu.tbadk.core.atomData;

import android.content.Context;
import android.net.Uri;

import com.baidu.tbadk.core.data.AccountData;
import com.baidu.tbadk.core.frameworkData.IntentConfig;

/** Opens the head editor on a picture, to cut it at the given width-to-height ratio; the result comes back under the request code. */
public class EditHeadActivityConfig extends IntentConfig {
    public EditHeadActivityConfig(Context context, int requestCode, int editType, Uri uri, AccountData account, int from, String filePath, float ratio) {
        super(context);
        setRequestCode(requestCode);
        getIntent().putExtra("edit_type", editType);
        // The picture travels as the intent's data, not as an extra, and is read back with
        // getData.
        getIntent().setData(uri);
        // Only the account's id is passed; a null account puts a null extra.
        getIntent().putExtra("account", account == null ? null : account.getID());
        getIntent().putExtra("from", from);
        getIntent().putExtra("file_path", filePath);
        // A float: 1.0 cuts a square, and 2.0 cuts twice as wide as it is high.
        getIntent().putExtra("ratio", ratio);
    }
}
