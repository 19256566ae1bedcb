package com.baidu.tbadk.util;

/** The kind of page an action was taken on, for the screens that tell the user about it. */
public enum PageType {
    /**
     * Adding a value before these changes their ordinals, and so changes anything that stores
     * them.
     */
    FRS, PB
}
