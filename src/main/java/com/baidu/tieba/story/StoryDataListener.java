package com.baidu.tieba.story;

import com.baidu.tbadk.core.data.MetaData;

import java.util.List;

/** Told when stories loaded: the error code and text, the requesting user and each user's stories. */
public interface StoryDataListener {
    void onStoryDataLoaded(int statusCode, String errorInfo, MetaData user, List<UserStoryData> list);
}
