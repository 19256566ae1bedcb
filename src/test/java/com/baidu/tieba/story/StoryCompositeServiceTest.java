/*
 * Robolectric tests of StoryCompositeService, each started with an intent from job for forum 5
 * named bar. Listeners registered before each test record every StoryTask state sent with 2921042
 * and every MediaItem sent with 2921036; tearDown removes them. A picture job must report states 1
 * then 2, announce the picture and post it to c/c/thread/add. Video jobs with a sticker go through
 * a bound VideoCompositeService. A plain video must be announced only after it is fully copied. A
 * second job whose plugin never reports before disconnecting must not add an item.
 */
package com.baidu.tieba.story;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tieba.LoopbackServer;
import com.baidu.tieba.story.process.StoryCompositeService;
import com.baidu.tieba.story.process.StoryTask;
import com.baidu.tieba.story.record.ablum.MediaItem;
import com.baidu.tieba.video.composite.VideoCompositeService;
import com.baidu.tieba.video.convert.IVideoCompositeService;
import com.baidu.tieba.video.convert.IVideoConvertListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The compose-and-publish service takes a picture to the server and a video through the plugin. */
@RunWith(RobolectricTestRunner.class)
public class StoryCompositeServiceTest {
    /**
     * States in the order the 2921042 messages arrive.
     */
    private final List<Integer> states = new ArrayList<>();
    /**
     * Items in the order the 2921036 messages arrive; tests read index 0 as the first saved
     * result.
     */
    private final List<MediaItem> album = new ArrayList<>();
    private final CustomMessageListener stateListener = new CustomMessageListener(2921042) {
        @Override
        public void onMessage(CustomResponsedMessage<?> message) {
            states.add(((StoryTask) message.getData()).state);
        }
    };
    private final CustomMessageListener albumListener = new CustomMessageListener(2921036) {
        @Override
        public void onMessage(CustomResponsedMessage<?> message) {
            album.add((MediaItem) message.getData());
        }
    };

    /**
     * Registering per test, and unregistering in tearDown, keeps one test's listeners from
     * collecting another test's messages.
     */
    @Before
    public void setUp() throws Exception {
        LoopbackServer.start();
        MessageManager.getInstance().registerListener(this.stateListener);
        MessageManager.getInstance().registerListener(this.albumListener);
    }

    @After
    public void tearDown() {
        MessageManager.getInstance().unRegisterListener(this.stateListener);
        MessageManager.getInstance().unRegisterListener(this.albumListener);
    }

    /**
     * Every job asks for compositing; the forum id 5 and name bar reappear in the posted body as
     * fid=5&kw=bar.
     */
    private static Intent job(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoryCompositeService.class);
        intent.putExtra("key_input_type", type);
        intent.putExtra("key_forum_id", 5L);
        intent.putExtra("key_forum_name", "bar");
        intent.putExtra("key_need_composite", true);
        return intent;
    }

    @Test
    public void aPostedPictureGoesToTheAlbumAndToTheServerAsAStory() throws Exception {
        // Writes a real 4x4 PNG, so the picture file holds a decodable image.
        File picture = File.createTempFile("story", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> posted = new ArrayList<>();
        LoopbackServer.HTTP.put("c/c/thread/add", body -> {
            posted.add(new String(body, StandardCharsets.UTF_8));
            // A success reply naming thread 9 and post 90.
            return "{\"error_code\":0,\"tid\":\"9\",\"pid\":\"90\"}".getBytes(StandardCharsets.UTF_8);
        });
        Intent intent = job(0);
        intent.putExtra("key_input_picture_path", picture.getPath());
        intent.putExtra("key_need_publish", true);
        Robolectric.buildService(StoryCompositeService.class, intent).create().startCommand(0, 1);
        // Waits for two state messages, which must be 1 and then 2.
        LoopbackServer.await(() -> this.states.size() == 2);
        assertEquals(List.of(1, 2), this.states);
        assertEquals(picture.getPath(), this.album.get(0).getFilePath());
        // The posted form must hold the forum fields, empty content and is_story=1, followed by
        // the pic field.
        assertTrue(posted.get(0).contains("fid=5&kw=bar&can_no_forum=0&content=&is_story=1&pic="));
    }

    @Test
    public void aSavedVideoWithAStickerIsMadeByTheVideoPlugin() throws Exception {
        File video = File.createTempFile("story", ".mp4");
        // Three known bytes, so the saved result can be compared byte for byte.
        Files.write(video.toPath(), new byte[]{1, 2, 3});
        // Creates the folder the saved copy is expected to land in.
        new File(StoryPaths.externalDcimTiebaDir).mkdirs();
        ComponentName plugin = new ComponentName(RuntimeEnvironment.getApplication(), VideoCompositeService.class);
        // Binding to the plugin component yields a real VideoCompositeService binder, so the story
        // service talks to it in-process.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(plugin,
                Robolectric.buildService(VideoCompositeService.class).create().get().onBind(null));
        Intent intent = job(1);
        intent.putExtra("key_input_video_path", video.getPath());
        intent.putExtra("key_sticker_path", File.createTempFile("sticker", ".png").getPath());
        Robolectric.buildService(StoryCompositeService.class, intent).create().startCommand(0, 1);
        // Runs pending main-thread work, so the bind and the plugin's job take place.
        ShadowLooper.idleMainLooper();
        // The plugin's process ends when its job is done.
        for (ServiceConnection connection : new ArrayList<>(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections())) {
            connection.onServiceDisconnected(plugin);
        }
        MediaItem saved = this.album.get(0);
        assertEquals(1, saved.getType());
        // The saved item must hold the input's three bytes and sit under the DCIM Tieba folder.
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(new File(saved.getFilePath()).toPath()));
        assertTrue(saved.getFilePath().startsWith(StoryPaths.externalDcimTiebaDir));
    }

    @Test
    public void aPlainSavedVideoGoesToTheAlbumOnceItIsCopied() throws Exception {
        File video = File.createTempFile("story", ".mp4");
        // 8 << 20 is 8,388,608 bytes; the last byte is set to 7, so a copy cut short fails the
        // content check.
        byte[] content = new byte[8 << 20];
        content[content.length - 1] = 7;
        Files.write(video.toPath(), content);
        new File(StoryPaths.externalDcimTiebaDir).mkdirs();
        List<Long> lengthWhenAnnounced = new ArrayList<>();
        // Records the file's length at the moment each item is announced.
        CustomMessageListener listener = new CustomMessageListener(2921036) {
            @Override
            public void onMessage(CustomResponsedMessage<?> message) {
                lengthWhenAnnounced.add(new File(((MediaItem) message.getData()).getFilePath()).length());
            }
        };
        MessageManager.getInstance().registerListener(listener);
        Intent intent = job(1);
        intent.putExtra("key_input_video_path", video.getPath());
        Robolectric.buildService(StoryCompositeService.class, intent).create().startCommand(0, 1);
        LoopbackServer.await(() -> this.album.size() == 1);
        MessageManager.getInstance().unRegisterListener(listener);
        // One announcement, with the full 8,388,608 bytes already on disk, shows the item is
        // announced only after the copy is complete.
        assertEquals(List.of((long) content.length), lengthWhenAnnounced);
        assertArrayEquals(content, Files.readAllBytes(new File(this.album.get(0).getFilePath()).toPath()));
    }

    @Test
    public void aVideoWhosePluginDiesAfterAnEarlierSuccessIsNotSaved() throws Exception {
        File video = File.createTempFile("story", ".mp4");
        Files.write(video.toPath(), new byte[]{1, 2, 3});
        new File(StoryPaths.externalDcimTiebaDir).mkdirs();
        ComponentName plugin = new ComponentName(RuntimeEnvironment.getApplication(), VideoCompositeService.class);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(plugin,
                Robolectric.buildService(VideoCompositeService.class).create().get().onBind(null));
        Intent intent = job(1);
        intent.putExtra("key_input_video_path", video.getPath());
        intent.putExtra("key_sticker_path", File.createTempFile("sticker", ".png").getPath());
        // Keeps the controller, so the same service instance can take a second start command.
        ServiceController<StoryCompositeService> service = Robolectric.buildService(StoryCompositeService.class, intent).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper();
        for (ServiceConnection connection : new ArrayList<>(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections())) {
            connection.onServiceDisconnected(plugin);
        }
        // The first job saved exactly one item.
        assertEquals(1, this.album.size());
        // The plugin's process dies before it reports on the next video.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(plugin, new IVideoCompositeService.Stub() {
            @Override
            public void addSticker(String source, String output, String sticker, String config, int x, int y, int width, int height) {
            }

            @Override
            public void setIVideoConvertListener(IVideoConvertListener listener) {
            }

            @Override
            public void abortConvert() {
            }
        });
        // Restarts the same service with the same intent as start id 2.
        service.withIntent(intent).startCommand(0, 2);
        ShadowLooper.idleMainLooper();
        for (ServiceConnection connection : new ArrayList<>(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections())) {
            connection.onServiceDisconnected(plugin);
        }
        // Still one item: the earlier success does not cause the second video to be saved.
        assertEquals(1, this.album.size());
    }
}
