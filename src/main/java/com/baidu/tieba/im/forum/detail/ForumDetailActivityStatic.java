package com.baidu.tieba.im.forum.detail;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.framework.task.CustomMessageTask;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.ForumDetailActivityConfig;
import com.baidu.tbadk.core.cache.CacheManager;
import com.baidu.tbadk.core.message.ResponseUpdateMaskInfoMessage;
import com.baidu.tieba.im.MessageTypeRegistry;
import com.baidu.tieba.tbadkCore.task.TaskRegisterHelper;

/**
 * Registers the forum detail screen and what it asks: the detail (HTTP 1002509, its path is this
 * build's, and socket 303021), masking an official bar's messages (104102), and cleaning the
 * messages of a bar kept on the phone (2001155; the data is the forum's id).
 */
public class ForumDetailActivityStatic {
    static {
        // Runs once, when the class is loaded; nothing here is registered before that.
        TbadkCoreApplication.getInst().RegisterIntent(ForumDetailActivityConfig.class, ForumDetailActivity.class);
        // This is the same command pair ForumDetailRequestMessage carries, so a detail request can
        // go over either HTTP or the socket.
        TaskRegisterHelper.registerHttpTask(303021, 1002509, "c/f/forum/getforumdetail", ForumDetailHttpResponse.class, false, false, false, false);
        TaskRegisterHelper.registerSocketTask(303021, ForumDetailSocketResponse.class, false);
        // Replies to the mask request are decoded as ResponseUpdateMaskInfoMessage.
        MessageTypeRegistry.registerResponseMessage(104102, ResponseUpdateMaskInfoMessage.class, false);
        MessageManager.getInstance().registerTask(new CustomMessageTask(2001155, new CustomMessageTask.CustomRunnable<String>() {
            @Override
            public CustomResponsedMessage<?> run(CustomMessage<String> message) {
                // The key is account@forumId; account "u1" and forum "52" give "u1@52". A null
                // account becomes "null" in the key. Only the current account's entry is removed.
                CacheManager.getInstance().getByteCache("tb.im_official_history").remove(TbadkCoreApplication.getCurrentAccount() + "@" + message.getData());
                // The reply carries no data; only its command tells that cleaning ran.
                return new CustomResponsedMessage<>(2001155);
            }
        }));
    }
}
