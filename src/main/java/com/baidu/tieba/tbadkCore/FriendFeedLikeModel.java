package com.baidu.tieba.tbadkCore;

import com.baidu.tbadk.TbPageContext;

/** The name the friend feed uses for PraiseController. */
public class FriendFeedLikeModel extends PraiseController {
    /**
     * Adds nothing. The callback only hears answers once registerListener has been called.
     */
    public FriendFeedLikeModel(TbPageContext<?> pageContext, PraiseCallback callback) {
        super(pageContext, callback);
    }
}
