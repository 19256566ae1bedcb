/*
 * Callbacks a host supplies so TiebaManager can load forum data, open search, forum, login and
 * square screens, and toggle the floating window.
 */
package com.baidu.hao123sdk.module.floating;

import android.content.Context;

public interface TiebaInterface {

    String loadEnterForumData(Context context);

    void jumpToSearch(Context context);

    void jumpToFrs(Context context, String forumName, String forumId);

    void jumpToEnterFourm(Context context);

    void jumpToLogin(Context context);

    void jumpToSquare(Context context);

    void setFloating(Context context, boolean openFlag);
}
