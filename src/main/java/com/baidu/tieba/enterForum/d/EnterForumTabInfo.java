/*
 * Plain mutable holder with public fields and no checks; any field may be left unset.
 */
package com.baidu.tieba.enterForum.d;

import android.support.v4.app.Fragment;

/**
 * What an enter-forum tab is: its type, its title's string resource and its page.
 */
public class EnterForumTabInfo {
    public int tabType;
    public int titleResId;
    public Fragment fragment;
}
