/*
 * Loads the current account's cached list of groups from "tb.im_entergroup" and decodes it as
 * command 2001106.
 */
package com.baidu.tieba.im.localtask;

import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.framework.task.CustomMessageTask;
import com.baidu.tbadk.TbadkApplication;
import com.baidu.tbadk.core.cache.CacheManager;
import com.baidu.tieba.im.message.GroupsByUidLocalMessage;
import com.baidu.tieba.im.message.ResponseGroupsByUidLocalMessage;

public class GroupsByUidLocalTask implements CustomMessageTask.CustomRunnable<Object> {
    public CustomResponsedMessage<?> run(CustomMessage<Object> msg) {
        if (msg == null || !(msg instanceof GroupsByUidLocalMessage)) {
            // Only a request of the wrong type gets null; every other path returns a response.
            return null;
        }
        ResponseGroupsByUidLocalMessage localMessage = new ResponseGroupsByUidLocalMessage();
        // The key depends only on the account id and has no per-request part. With no account it
        // is just "p_group_info".
        String key = "p_group_info" + (TbadkApplication.getCurrentAccountObj() != null ? TbadkApplication.getCurrentAccountObj().getID() : "");
        byte[] data = (byte[]) CacheManager.getInstance().getByteCache("tb.im_entergroup").get(key);
        // With no cached bytes, or when decoding throws, the response is returned undecoded and no
        // error code is set.
        if (data != null) {
            try {
                localMessage.decodeInBackGround(2001106, data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return localMessage;
    }
}
