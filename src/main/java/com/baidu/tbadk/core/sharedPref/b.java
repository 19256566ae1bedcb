package com.baidu.tbadk.core.sharedPref;

/** The name some callers use for SharedPrefHelper; og() is the one helper. */
public class b extends SharedPrefHelper {
    /**
     * An instance separate from SharedPrefHelper.getInstance(), but over the same store.
     */
    private static final b INSTANCE = new b();

    public static b og() {
        return INSTANCE;
    }
}
