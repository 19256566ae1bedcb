package com.baidu.tieba.im.chat;

import com.baidu.tbadk.TbPageContext;

import java.util.ArrayList;

/**
 * The row adapters of a chat's list, handed to the kinds of message (CustomResponsedMessage
 * 2001282) for each to add the adapters of its rows, made for the chat's page.
 */
public class MsgAdapterList extends ArrayList<BaseMsgAdapter<?>> {
    /**
     * The id of the CustomResponsedMessage that carries this list to the adapters' listeners.
     */
    public static final int CMD = 2001282;
    /**
     * The adapters are made with this page, and their rows report to its activity.
     */
    private final TbPageContext<MsglistActivity<?>> pageContext;

    public MsgAdapterList(TbPageContext<MsglistActivity<?>> pageContext) {
        this.pageContext = pageContext;
    }

    public TbPageContext<MsglistActivity<?>> getPageContext() {
        return this.pageContext;
    }
}
