package com.baidu.tieba.enterForum.d;

import android.support.v4.app.Fragment;

/**
 * What an enter-forum tab is: its type (aYo), its title's string resource (aYp) and its page
 * (aYq).
 */
public class c {
    /**
     * Plain public fields. The ints start at 0 and aYq starts at null until they are set.
     */
    public int aYo;
    public int aYp;
    public Fragment aYq;
}
