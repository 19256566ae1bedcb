package cn.peldarel.baobao.sdk;

import android.content.Context;

/**
 * The picture SDK's stored settings (for example "hint", the input's hint text).
 */
public class PrefsHelper {
    public static String getString(Context context, String key) {
        // Null when the key has never been stored.
        return context.getSharedPreferences("baobao_sdk", Context.MODE_PRIVATE).getString(key, null);
    }
}
