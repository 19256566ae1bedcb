/*
 * Shares id 2001191 with the read request; datas is final and starts empty, so the history is
 * added into it, never assigned.
 */
package com.baidu.tieba.mainentrance;

import com.baidu.adp.framework.message.CustomResponsedMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The person-search history, newest first.
 */
public class ResponseSearchPersonHistoryReadMessage extends CustomResponsedMessage<Object> {
    public final List<String> datas = new ArrayList<>();

    public ResponseSearchPersonHistoryReadMessage() {
        super(2001191);
    }
}
