package com.baidu.tieba.story;

import com.baidu.tbadk.core.data.MetaData;

import java.util.ArrayList;

/** Loads the stories of users for a page outside the story viewer. */
public interface StoryModel {
    void requestStoryByMetaData(ArrayList<MetaData> users, int position, long forumId, long threadId, StoryDataListener listener);
}
