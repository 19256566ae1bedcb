/*
 * Custom message with command 2003016 whose string payload is the cache key sent to the
 * cached-list task.
 */
package com.baidu.tieba.togetherhiMain.frs;

import com.baidu.adp.framework.message.CustomMessage;

public class FrsThRequestCacheMessage extends CustomMessage<String> {
    public FrsThRequestCacheMessage(String param) {
        super(2003016, param);
    }
}
