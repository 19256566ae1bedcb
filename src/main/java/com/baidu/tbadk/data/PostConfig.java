package com.baidu.tbadk.data;

/** Limits of the post lists. */
public class PostConfig {
    /** The most posts a thread's page keeps loaded. */
    public static int getMaxPostCount() {
        // A fixed figure; nothing here changes it at run time.
        return 300;
    }
}
