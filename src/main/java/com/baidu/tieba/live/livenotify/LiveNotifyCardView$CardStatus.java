package com.baidu.tieba.live.livenotify;

/**
 * Card states as int constants, from NONE (0) through CLOSE (4).
 */
public class LiveNotifyCardView$CardStatus {
    public static final int CLOSE = 4;
    public static final int COUNTDOWN = 2;
    public static final int FORESHOW = 1;
    public static final int LIVING = 3;
    public static final int NONE = 0;
}
