package com.baidu.tieba.tbadkCore;

import com.baidu.tbadk.TbPageContext;

/**
 * The name some callers use for LikeForumModel.
 */
public class LikeModel extends LikeForumModel {
    /**
     * Adds nothing to LikeForumModel.
     */
    public LikeModel(TbPageContext<?> pageContext) {
        super(pageContext);
    }
}
