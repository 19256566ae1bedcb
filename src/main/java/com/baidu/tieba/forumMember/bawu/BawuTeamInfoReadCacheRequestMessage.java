package com.baidu.tieba.forumMember.bawu;

import com.baidu.adp.framework.message.CustomMessage;

/**
 * Asks for the managers team last received for a forum (2003005); the key is the forum id.
 */
public class BawuTeamInfoReadCacheRequestMessage extends CustomMessage<Object> {
    private String cacheKey;

    public BawuTeamInfoReadCacheRequestMessage() {
        super(2003005);
    }

    public String getCacheKey() {
        return this.cacheKey;
    }

    /**
     * The forum id as a decimal string, which is the form decode saves under, for example "123".
     */
    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }
}
