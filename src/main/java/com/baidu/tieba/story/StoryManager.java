package com.baidu.tieba.story;

import com.baidu.tbadk.core.data.MetaData;

import java.util.HashMap;
import java.util.Map;

/**
 * What the page that opens the story viewer hands it: the signed-in user, the stories it has
 * already loaded by user id, and the segment the user last watched. The viewer takes them and
 * clears them. The pages that fill it (the forum and home lists) are not in this tree.
 */
public class StoryManager {
    /**
     * One instance for the whole process, built at class load. Its fields are not synchronized.
     */
    private static final StoryManager INSTANCE = new StoryManager();
    private final Map<Long, UserStoryData> storyData = new HashMap<>();
    private MetaData currentUser;
    private int lastStoryFragIndex;

    public static StoryManager getInstance() {
        return INSTANCE;
    }

    public MetaData getCurrentUser() {
        return this.currentUser;
    }

    /**
     * Null when no stories are held for the uid.
     */
    public UserStoryData getStoryData(long uid) {
        return this.storyData.get(uid);
    }

    public int getLastStoryFragIndex() {
        return this.lastStoryFragIndex;
    }

    /**
     * Only the map and the user are dropped. lastStoryFragIndex keeps its value.
     */
    public void clear() {
        this.storyData.clear();
        this.currentUser = null;
    }
}
