package com.baidu.tieba.forumMember.tbtitle.model.req;

import com.baidu.adp.framework.message.CustomMessage;

/**
 * Asks for the level info last received for a forum (2003007); the key is the forum id.
 */
public class GetLevelInfoReadCacheRequestMessage extends CustomMessage<Object> {
    private String cacheKey;

    public GetLevelInfoReadCacheRequestMessage() {
        super(2003007);
    }

    public String getCacheKey() {
        return this.cacheKey;
    }

    /**
     * The forum id as a string, matching the key the level info is cached under.
     */
    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }
}
