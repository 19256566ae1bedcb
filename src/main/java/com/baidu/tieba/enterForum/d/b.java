package com.baidu.tieba.enterForum.d;

/**
 * A tab that a plug-in gives the enter-forum page; Nf() says what the tab is.
 */
public abstract class b {
    /**
     * Each subclass returns the c that describes its own tab.
     */
    public abstract c Nf();
}
