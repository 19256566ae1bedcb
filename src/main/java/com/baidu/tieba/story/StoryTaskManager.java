package com.baidu.tieba.story;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tieba.story.process.StoryTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The story tasks of each account (key "story_" + account), as the compose service reports them
 * (2921042), kept while the app runs, so that pages can find a task and show how it went.
 */
public class StoryTaskManager {
    private static StoryTaskManager instance;
    private final Map<String, List<StoryTask>> tasks = new LinkedHashMap<>();

    private StoryTaskManager() {
        MessageManager.getInstance().registerListener(new CustomMessageListener(2921042) {
            @Override
            public void onMessage(CustomResponsedMessage<?> message) {
                String account = TbadkCoreApplication.getCurrentAccount();
                if (message.getData() instanceof StoryTask && account != null) {
                    putTask("story_" + account, (StoryTask) message.getData());
                }
            }
        });
    }

    public static synchronized StoryTaskManager getInstance() {
        if (instance == null) {
            instance = new StoryTaskManager();
        }
        return instance;
    }

    /** Keeps the task under the key, once. */
    private synchronized void putTask(String key, StoryTask task) {
        List<StoryTask> list = this.tasks.computeIfAbsent(key, k -> new ArrayList<>());
        if (!list.contains(task)) {
            list.add(task);
        }
    }

    /** The task with the id, of any key, or null. */
    public synchronized StoryTask findTask(Long id) {
        for (List<StoryTask> list : this.tasks.values()) {
            for (StoryTask task : list) {
                if (id != null && task.id == id) {
                    return task;
                }
            }
        }
        return null;
    }

    /** A copy of the key's tasks. */
    public synchronized List<StoryTask> loadTasks(String key) {
        List<StoryTask> list = this.tasks.get(key);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /** Drops every task of the forum. */
    public synchronized void removeTasksByForum(long forumId) {
        for (List<StoryTask> list : this.tasks.values()) {
            list.removeIf(task -> task.forumId == forumId);
        }
    }

    /** Drops the task; false when it was not kept. */
    public synchronized boolean deleteTask(StoryTask task) {
        for (Iterator<List<StoryTask>> it = this.tasks.values().iterator(); it.hasNext(); ) {
            if (it.next().remove(task)) {
                return true;
            }
        }
        return false;
    }

    public synchronized void clearTasks(String key) {
        this.tasks.remove(key);
    }
}
