/*
 * Loads a forum's cached official-bar menu from "tb.official_bar_menu" and decodes it as command
 * 2001177.
 */
package com.baidu.tieba.im.localtask;

import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.framework.task.CustomMessageTask;
import com.baidu.tbadk.core.cache.CacheManager;
import com.baidu.tieba.im.message.RequestOfficialBarMenuLocalMessage;
import com.baidu.tieba.im.message.ResponseOfficialBarMenuLocalMessage;

public class OfficialBarMenuLocalTask implements CustomMessageTask.CustomRunnable<Object> {
    public CustomResponsedMessage<?> run(CustomMessage<Object> msg) {
        if (msg == null || !(msg instanceof RequestOfficialBarMenuLocalMessage)) {
            return null;
        }
        // The key is "official_bar_menu_" followed by the forum id.
        String _id = "official_bar_menu_" + ((RequestOfficialBarMenuLocalMessage) msg).getForum_id();
        ResponseOfficialBarMenuLocalMessage localMessage = new ResponseOfficialBarMenuLocalMessage();
        byte[] data = (byte[]) CacheManager.getInstance().getByteCache("tb.official_bar_menu").get(_id);
        // The bytes are passed on even when the cache has no entry. Any exception from decoding is
        // logged, and the response is still returned.
        try {
            localMessage.decodeInBackGround(2001177, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return localMessage;
    }
}
