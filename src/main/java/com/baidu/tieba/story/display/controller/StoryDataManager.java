/*
 * Holds the users and story data for the story page. readIntent reads the user list, start index,
 * forum and thread ids and source from the launching Intent, copies each user's data from the
 * StoryManager singleton into a local cache, then clears the singleton. Loads go through
 * StoryPageModel instances cached by a key built from the uid list, and results go to the
 * StoryDataListener given at construction. remove and removeStory change the user list and the
 * cached story lists in place.
 */
package com.baidu.tieba.story.display.controller;

import android.content.Intent;

import com.baidu.adp.lib.util.StringUtils;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.atomData.StoryPageActivityConfig;
import com.baidu.tbadk.core.data.MetaData;
import com.baidu.tbadk.core.data.ThreadData;
import com.baidu.tbadk.core.util.ListUtils;
import com.baidu.tieba.story.StoryDataListener;
import com.baidu.tieba.story.StoryManager;
import com.baidu.tieba.story.StoryUtil;
import com.baidu.tieba.story.UserStoryData;
import com.baidu.tieba.story.display.model.StoryPageModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class StoryDataManager {
    /**
     * Keyed by user id; entries can be null because readIntent stores whatever StoryManager
     * returns.
     */
    private final Map<Long, UserStoryData> userStoryCache = new HashMap();
    /**
     * One model per uid-list key, reused by later requests for the same users.
     */
    private final Map<String, StoryPageModel> pageModelCache = new HashMap();
    private BaseActivity activity;
    private MetaData currentUser;
    private ArrayList<MetaData> userList;
    private long mForumId;
    private long mThreadId;
    private StoryDataListener eventHandler;
    private int index;
    private int mFrom;

    public StoryDataManager(BaseActivity activity, StoryDataListener eventHandler) {
        this.activity = activity;
        this.eventHandler = eventHandler;
    }

    public int getIndex() {
        return this.index;
    }

    public void readIntent() {
        Intent intent = this.activity.getIntent();
        if (intent != null) {
            this.userList = (ArrayList) intent.getSerializableExtra("user_list");
            this.index = intent.getIntExtra("index", 0);
            // Both ids are -1 when the Intent lacks them and are passed to every story request.
            this.mForumId = intent.getLongExtra("forum_id", -1L);
            this.mThreadId = intent.getLongExtra("thread_id", -1L);
            String from = intent.getStringExtra("from");
            if (!StringUtils.isNull(from)) {
                // Any other source leaves mFrom at its default of 0.
                if (from.equals("FrsActivity")) {
                    this.mFrom = StoryPageActivityConfig.FromType.FROM_FRS;
                } else if (from.equals("MainTabActivity")) {
                    this.mFrom = StoryPageActivityConfig.FromType.FROM_MAIN_TAB;
                }
            }
        }
        int size = ListUtils.getCount(this.userList);
        // Out-of-range indexes fall back to 0. With 3 users index 5 becomes 0, and with an empty
        // list any index becomes 0.
        if (this.index < 0 || this.index > size - 1) {
            this.index = 0;
        }
        this.currentUser = StoryManager.getInstance().getCurrentUser();
        if (this.userList != null) {
            Iterator<MetaData> it = this.userList.iterator();
            while (it.hasNext()) {
                MetaData md = it.next();
                long uid = md.getUserIdLong();
                putStoryData(uid, StoryManager.getInstance().getStoryData(uid));
            }
        }
        // Must come after the copy loop, or the per-user data would be gone before it was copied.
        StoryManager.getInstance().clear();
        // The activity is finished when no users came in, but this method still returns normally.
        if (ListUtils.isEmpty(this.userList)) {
            this.activity.finish();
        }
    }

    public MetaData getCurrentUser() {
        return this.currentUser;
    }

    public ArrayList<MetaData> getUserList() {
        return this.userList;
    }

    public void loadStories(List<Long> uidList) {
        String key = StoryUtil.buildMessageKey(uidList);
        StoryPageModel model = this.pageModelCache.get(key);
        if (model == null) {
            model = new StoryPageModel(this.activity.getPageContext());
            model.setListener(this.eventHandler);
        }
        // A model already loading for this key is left alone, so duplicate requests are dropped; a
        // model is cached once it starts a request.
        if (!model.isLoading()) {
            model.requestStory(uidList, this.mForumId, this.mThreadId);
            this.pageModelCache.put(key, model);
        }
    }

    public void loadStory(long uid) {
        List<Long> list = new ArrayList<>();
        list.add(Long.valueOf(uid));
        loadStories(list);
    }

    public void putStoryData(long uid, UserStoryData data) {
        trimToSize();
        this.userStoryCache.put(Long.valueOf(uid), data);
    }

    private void trimToSize() {
    }

    public UserStoryData getStoryData(long uid) {
        return this.userStoryCache.get(Long.valueOf(uid));
    }

    /**
     * Removes every matching user, not just the first, and drops that user's cached data.
     */
    public void remove(long uid) {
        if (!ListUtils.isEmpty(this.userList)) {
            Iterator<MetaData> iterator = this.userList.iterator();
            while (iterator.hasNext()) {
                MetaData data = iterator.next();
                if (data != null && data.getUserIdLong() == uid) {
                    iterator.remove();
                }
            }
        }
        this.userStoryCache.remove(Long.valueOf(uid));
    }

    /**
     * Matches by thread id and removes only the first match. Returns false for a null segment, an
     * unknown user, an empty list or no match.
     */
    public boolean removeStory(long uid, ThreadData storySegment) {
        if (storySegment == null) {
            return false;
        }
        UserStoryData data = getStoryData(uid);
        if (data == null || ListUtils.isEmpty(data.storyList)) {
            return false;
        }
        Iterator<ThreadData> iterator = data.storyList.iterator();
        while (iterator.hasNext()) {
            ThreadData item = iterator.next();
            if (item != null && storySegment.getTid() == item.getTid()) {
                iterator.remove();
                return true;
            }
        }
        return false;
    }

    public int getFrom() {
        return this.mFrom;
    }

    /**
     * Clears the singleton again, destroys every cached model and empties the story cache; the
     * model map itself keeps its entries.
     */
    public void onDestroy() {
        StoryManager.getInstance().clear();
        destroyModels();
        this.userStoryCache.clear();
    }

    private void destroyModels() {
        if (this.pageModelCache != null) {
            for (Map.Entry<String, StoryPageModel> entry : this.pageModelCache.entrySet()) {
                entry.getValue().onDestory();
            }
        }
    }
}
