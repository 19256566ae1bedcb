package com.baidu.tieba.live.livelist;

/**
 * Kind of list footer: a plain line, more to load, or no more.
 */
public enum HotLiveListAdapter$BOTTOM_TYPE {
    LINE,
    HAVE_MORE,
    NO_MORE
}
