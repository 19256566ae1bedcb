package com.baidu.tieba.story;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.lib.cache.KeyValueCache;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.cache.CacheManager;
import com.baidu.tieba.story.process.StoryTask;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The story tasks of each account (key "story_" + account), as the compose service reports them
 * (2921042), kept in the cache "story_tasks" so that they survive a restart: pages can find a
 * task and show how it went, and the pruning (2921045) meets the old ones.
 */
public class StoryTaskManager {
    private static StoryTaskManager instance;
    /**
     * Each key holds one serialized list of StoryTask. Every change reads the whole list and
     * writes it back.
     */
    private final KeyValueCache<byte[]> store = CacheManager.getInstance().getByteCache("story_tasks");

    private StoryTaskManager() {
        // Registered once, on the first getInstance. The instance is never released, so the
        // listener stays for the life of the process.
        MessageManager.getInstance().registerListener(new CustomMessageListener(2921042) {
            @Override
            public void onMessage(CustomResponsedMessage<?> message) {
                String account = TbadkCoreApplication.getCurrentAccount();
                // A report with no signed-in account, or carrying other data, is dropped.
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

    /** Keeps the task under the key, once, in its latest state. */
    private synchronized void putTask(String key, StoryTask task) {
        List<StoryTask> list = loadTasks(key);
        // Matching by id means a newer report replaces the stored one, and the task moves to the
        // end of the list.
        list.removeIf(kept -> kept.id == task.id);
        list.add(task);
        save(key, list);
    }

    /** The task with the id, of any key, or null. */
    public synchronized StoryTask findTask(Long id) {
        // A null id matches nothing, yet every entry is still read.
        for (KeyValueCache.CacheItem<byte[]> item : this.store.getAll()) {
            for (StoryTask task : read(item.value)) {
                if (id != null && task.id == id) {
                    return task;
                }
            }
        }
        return null;
    }

    /** The key's tasks. */
    public synchronized List<StoryTask> loadTasks(String key) {
        return read(this.store.get(key));
    }

    /** Drops every task of the forum. */
    public synchronized void removeTasksByForum(long forumId) {
        for (KeyValueCache.CacheItem<byte[]> item : this.store.getAll()) {
            List<StoryTask> list = read(item.value);
            // Only entries that lost a task are written back.
            if (list.removeIf(task -> task.forumId == forumId)) {
                save(item.key, list);
            }
        }
    }

    /** Drops the task; false when it was not kept. */
    public synchronized boolean deleteTask(StoryTask task) {
        for (KeyValueCache.CacheItem<byte[]> item : this.store.getAll()) {
            List<StoryTask> list = read(item.value);
            // Stops at the first key that held the id. A task with the same id under another key
            // stays.
            if (list.removeIf(kept -> kept.id == task.id)) {
                save(item.key, list);
                return true;
            }
        }
        return false;
    }

    public synchronized void clearTasks(String key) {
        this.store.remove(key);
    }

    /**
     * If serializing fails, nothing is written and the old entry stays as it was.
     */
    private void save(String key, List<StoryTask> list) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            // Copied into an ArrayList so that read gets back a list that removeIf can change.
            out.writeObject(new ArrayList<>(list));
        } catch (IOException e) {
            return;
        }
        this.store.put(key, bytes.toByteArray());
    }

    @SuppressWarnings("unchecked")
    private static List<StoryTask> read(byte[] bytes) {
        if (bytes != null) {
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
                return (List<StoryTask>) in.readObject();
            } catch (IOException | ClassNotFoundException e) {
                // an unreadable entry counts as no tasks
            }
        }
        return new ArrayList<>();
    }
}
