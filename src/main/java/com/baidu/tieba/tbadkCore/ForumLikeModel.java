package com.baidu.tieba.tbadkCore;

import com.baidu.tbadk.TbPageContext;

/**
 * The name some callers use for LikeForumModel, with its own name for liking.
 */
public class ForumLikeModel extends LikeForumModel {
    public ForumLikeModel(TbPageContext<?> pageContext) {
        super(pageContext);
    }

    /**
     * Same as likeForum: ignored while an earlier like is still loading.
     */
    public void sendLike(String forumName, String forumId) {
        likeForum(forumName, forumId);
    }
}
