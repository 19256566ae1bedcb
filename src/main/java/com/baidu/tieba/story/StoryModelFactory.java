package com.baidu.tieba.story;

import com.baidu.adp.base.BdPageContext;

/** Makes a StoryModel for a page (task 2016552 gives one). */
public interface StoryModelFactory {
    StoryModel createModel(BdPageContext<?> pageContext);
}
