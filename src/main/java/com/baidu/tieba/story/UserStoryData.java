package com.baidu.tieba.story;

import com.baidu.tbadk.core.data.MetaData;
import com.baidu.tbadk.core.data.ThreadData;

import java.util.List;

/**
 * One user's stories for the viewer: the user, their story segments, and the type of their
 * story (0 the user's own, 1 one they were named in). otherUid is the first user a request asked
 * for; -1 and -2 mark entries the viewer keys by that value.
 */
public class UserStoryData {
    public long otherUid;
    public MetaData storyUser;
    public List<ThreadData> storyList;
    public int storyUserType;
    public boolean isTimeout;
    /**
     * StoryItemView reads this only when storyUserType is 1. Other users start at their first
     * segment.
     */
    public int lastStoryFragIndex;
}
