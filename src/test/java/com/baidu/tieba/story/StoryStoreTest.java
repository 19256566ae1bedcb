/*
 * Robolectric tests of the story model factory and StoryTaskManager, driven entirely through
 * MessageManager commands. One CustomMessageListener records responses on three commands in
 * arrival order, and tests wait on its size and read it by index. Each test puts tasks into the
 * store by dispatching them as responses on 2921042 before sending the commands that act on them.
 * The tieba.uid property is set to "42" for the length of each test, and the "story_42" key and
 * the "42" argument below are built to match it.
 */
package com.baidu.tieba.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.data.MetaData;
import com.baidu.tieba.LoopbackServer;
import com.baidu.tieba.story.process.StoryTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tbclient.Storypage.DataRes;
import tbclient.Storypage.Story;
import tbclient.Storypage.StorypageResIdl;

/** The story model factory (2016552), the story task store (2921039/044/045/056/057). */
@RunWith(RobolectricTestRunner.class)
public class StoryStoreTest {
    /**
     * Arrival order is relied upon: tests read index 0 and then index 1.
     */
    private final List<CustomResponsedMessage<?>> heard = new ArrayList<>();
    /**
     * The constructor's 0 is not one of the commands used here. setUp registers this instance on
     * specific commands explicitly.
     */
    private final CustomMessageListener listener = new CustomMessageListener(0) {
        @Override
        public void onMessage(CustomResponsedMessage<?> message) {
            heard.add(message);
        }
    };

    @Before
    public void setUp() throws Exception {
        LoopbackServer.start();
        // It is cleared in tearDown so the uid does not leak into other test classes running in
        // the same JVM.
        System.setProperty("tieba.uid", "42");
        // These are the commands whose responses the tests assert on, including the 2921046 that
        // follows the message sent on 2921057.
        for (int cmd : new int[]{2921039, 2921044, 2921046}) {
            MessageManager.getInstance().registerListener(cmd, this.listener);
        }
    }

    @After
    public void tearDown() {
        MessageManager.getInstance().unRegisterListener(this.listener);
        System.clearProperty("tieba.uid");
    }

    @Test
    public void theFactoryGivesAModelThatLoadsTheUsersStories() throws Exception {
        // One story from user 7 named "amy", holding one picture thread with tid 100. The
        // assertions at the end trace back to these values.
        LoopbackServer.SOCKET.put(309472, body -> {
            Story.Builder story = new Story.Builder();
            story.story_user_type = 0;
            story.story_user = StoryTestSupport.user(7, "amy");
            story.story_list = Arrays.asList(StoryTestSupport.pictureThread(100, story.story_user, "http://127.0.0.1/p.png"));
            DataRes.Builder data = new DataRes.Builder();
            data.story = Arrays.asList(story.build(false));
            StorypageResIdl.Builder res = new StorypageResIdl.Builder();
            res.data = data.build(false);
            return res.build(false).toByteArray();
        });
        // runTask answers synchronously. The factory is the data of the response it returns.
        StoryModelFactory factory = MessageManager.getInstance().runTask(2016552, StoryModelFactory.class).getData();
        // TbPageContext needs a real activity, so one is built and set up.
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        MetaData amy = new MetaData();
        amy.setUserId("7");
        List<List<UserStoryData>> loaded = new ArrayList<>();
        // The callback only collects the list. The test then waits until the loopback reply has
        // been parsed and delivered.
        factory.createModel(new TbPageContext<>(page, page)).requestStoryByMetaData(new ArrayList<>(Arrays.asList(amy)), 0, 5, 100,
                (code, info, user, list) -> loaded.add(list));
        LoopbackServer.await(() -> !loaded.isEmpty());
        // "amy" comes from StoryTestSupport.user(7, "amy") and tid "100" from pictureThread(100,
        // …). This shows the reply is mapped field by field.
        assertEquals("amy", loaded.get(0).get(0).storyUser.getName_show());
        assertEquals("100", loaded.get(0).get(0).storyList.get(0).getTid());
    }

    @Test
    public void theStoreKeepsTheServicesTasksAndFindsAndDeletesThem() throws Exception {
        StoryTask task = new StoryTask();
        task.type = 1;
        task.state = 2;
        File clip = File.createTempFile("clip", ".dat");
        task.clip_data_path = clip.getPath();
        // Dispatching the task as a response is what registers it in the store, with its id and
        // clip file.
        MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage<>(2921042, task));

        // Only the id is sent. The reply must carry a task with that same id, so this is a lookup.
        MessageManager.getInstance().sendMessage(new CustomMessage<>(2921044, task.id));
        LoopbackServer.await(() -> !this.heard.isEmpty());
        assertEquals(task.id, ((StoryTask) this.heard.get(0).getData()).id);

        // Sending the whole task is expected to produce a 2921039 response, delete clip_data_path,
        // and make findTask return null.
        MessageManager.getInstance().sendMessage(new CustomMessage<>(2921039, task));
        LoopbackServer.await(() -> this.heard.size() == 2);
        assertEquals(2921039, this.heard.get(1).getCmd());
        assertFalse(clip.exists());
        assertNull(StoryTaskManager.getInstance().findTask(task.id));
    }

    @Test
    public void anAccountChangeClearsItsTasksAndTellsTheQueueToStop() throws Exception {
        StoryTask task = new StoryTask();
        // An empty task is enough, because the test only checks that the store ends up empty.
        MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage<>(2921042, task));
        MessageManager.getInstance().sendMessage(new CustomMessage<>(2921057));
        LoopbackServer.await(() -> !this.heard.isEmpty());
        assertEquals(2921046, this.heard.get(0).getCmd());
        // "story_42" matches the tieba.uid of "42" set in setUp.
        assertTrue(StoryTaskManager.getInstance().loadTasks("story_42").isEmpty());
    }

    @Test
    public void aDayOldTaskAndItsFileAreGoneAfterARestart() throws Exception {
        // 25 hours back puts the task more than a full day in the past.
        long dayAgo = System.currentTimeMillis() - 25 * 60 * 60 * 1000L;
        StoryTask task = new StoryTask();
        task.forumId = 9;
        task.timestamp = "" + dayAgo;
        // The video sits in StoryPaths.storyCacheDir under a name built from the task id. mkdirs
        // is needed because that directory may not exist yet in a fresh test run.
        File video = new File(StoryPaths.storyCacheDir, task.id + "_story.mp4");
        video.getParentFile().mkdirs();
        // The file's modification time is set to the same moment as task.timestamp, so both look a
        // day old.
        assertTrue(video.createNewFile() && video.setLastModified(dayAgo));
        task.outputVideoPath = video.getPath();
        MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage<>(2921042, task));

        // Nulling the private singleton field makes the next getInstance build a new manager,
        // which imitates a restart. Finding forumId 9 afterwards shows the task was reloaded from
        // outside the old instance.
        Field instance = StoryTaskManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        assertEquals(9, StoryTaskManager.getInstance().findTask(task.id).forumId);
        // The "42" sent here matches the uid. The test waits for the stale task to be dropped and
        // then checks that its file is gone.
        MessageManager.getInstance().sendMessage(new CustomMessage<>(2921045, "42"));
        LoopbackServer.await(() -> StoryTaskManager.getInstance().findTask(task.id) == null);
        assertFalse(video.exists());
    }

    @Test
    public void aSavedVideosLeftoversGoButAFailedPicturesKeepItsFiles() throws Exception {
        StoryTask saved = new StoryTask();
        saved.type = 1;
        saved.state = 5;
        File mp4 = File.createTempFile("export", ".mp4");
        File gif = File.createTempFile("export", ".gif");
        saved.export_mp4_path = mp4.getPath();
        saved.export_gif_path = gif.getPath();
        // Type 1 with state 5 is sent directly on 2921056. The test expects the mp4 export to be
        // deleted and the gif export to survive.
        MessageManager.getInstance().sendMessage(new CustomMessage<>(2921056, saved));
        // Waiting on the mp4 first means the gif check only runs after the cleanup has acted.
        LoopbackServer.await(() -> !mp4.exists());
        assertTrue(gif.exists());
    }
}
