package com.baidu.tieba;

/**
 * The app's strings under the names some callers use: each entry is the R string of the same
 * name.
 */
public final class Strings {
    /**
     * Each entry is R's string id, not text. A caller still resolves it through a Context, and the
     * entry compares equal to the R string of the same name.
     */
    public static final int top_rec_like_finish_a = R.string.top_rec_like_finish_a;
    public static final int top_rec_like_finish_b = R.string.top_rec_like_finish_b;
    public static final int share_alert_success = R.string.share_alert_success;
    public static final int share_alert_fail = R.string.share_alert_fail;
    public static final int cancel = R.string.cancel;
    public static final int isopen = R.string.isopen;
    public static final int location_app_permission_prompt = R.string.location_app_permission_prompt;
    public static final int location_system_permission_prompt = R.string.location_system_permission_prompt;
    public static final int login_to_use = R.string.login_to_use;
}
