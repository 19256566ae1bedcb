package com.baidu.tieba;

/**
 * The app's strings under the names some callers use: each entry is the R string of the same
 * name.
 */
public final class Strings {
    public static final int top_rec_like_finish_a = R.string.top_rec_like_finish_a;
    public static final int top_rec_like_finish_b = R.string.top_rec_like_finish_b;
    public static final int share_alert_success = R.string.share_alert_success;
    public static final int share_alert_fail = R.string.share_alert_fail;
}
