/*
 * Creates a StoryPageModel for a page context; each call builds a new model, which registers its
 * own listener and tasks.
 */
package com.baidu.tieba.story.display.model;

import com.baidu.adp.base.BdPageContext;
import com.baidu.tieba.story.StoryModel;
import com.baidu.tieba.story.StoryModelFactory;

public class StoryPageModelFactory implements StoryModelFactory {
    @Override // com.baidu.tieba.story.StoryModelFactory
    public StoryModel createModel(BdPageContext<?> pageContext) {
        return new StoryPageModel(pageContext);
    }
}
