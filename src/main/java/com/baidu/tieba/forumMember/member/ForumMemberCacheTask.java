/*
 * Reads a forum's cached member data and turns it into a response message. run handles only
 * ForumMemberReadCacheRequestMessage: it reads the cached bytes for the request's forum name and
 * decodes them under command 2003009.
 */
package com.baidu.tieba.forumMember.member;

import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.framework.task.CustomMessageTask;

public class ForumMemberCacheTask implements CustomMessageTask.CustomRunnable<Object> {
    @Override
    public CustomResponsedMessage<?> run(CustomMessage<Object> customMessage) {
        // Stays null for any other message type, so such a call returns null.
        ForumMemberReadCacheResponseMessage forumMemberReadCacheResponseMessage = null;
        if (customMessage instanceof ForumMemberReadCacheRequestMessage) {
            ForumMemberReadCacheRequestMessage forumMemberReadCacheRequestMessage = (ForumMemberReadCacheRequestMessage) customMessage;
            byte[] readCache = new ForumMemberCache().readCache(forumMemberReadCacheRequestMessage.getForumName());
            forumMemberReadCacheResponseMessage = new ForumMemberReadCacheResponseMessage();
            try {
                forumMemberReadCacheResponseMessage.decodeInBackGround(2003009, readCache);
            } catch (Exception e) {
                // A decode failure is only printed, and the response object is still returned
                // rather than null.
                e.printStackTrace();
            }
        }
        return forumMemberReadCacheResponseMessage;
    }
}
