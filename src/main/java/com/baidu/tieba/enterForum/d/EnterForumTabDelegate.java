/*
 * Abstract hook with one method, through which each subclass gives the page its tab's info.
 */
package com.baidu.tieba.enterForum.d;

/**
 * A tab that a plug-in gives the enter-forum page; getTabInfo() says what the tab is.
 */
public abstract class EnterForumTabDelegate {
    public abstract EnterForumTabInfo getTabInfo();
}
