package com.baidu.tieba.story.process;

import android.content.Intent;

/**
 * One story job of StoryCompositeService: a picture (type 0) or a video (type 1) to save or to
 * publish, read from the service's intent. state: 0 new, 1 sending, 2 sent, 3 failed, 5 saved,
 * 6 not saved. The snake_case paths are the files of tasks kept in the task store.
 */
public class StoryTask implements java.io.Serializable {
    public long id;
    public int type;
    public int state;
    public String timestamp;
    public long forumId;
    public String forumName;
    public int pageFrom;
    public boolean needPublish;
    public boolean needMute;
    public boolean needProcess;
    public boolean processed;
    public String picturePath;
    public String inputVideoPath;
    public String outputVideoPath;
    public String stickerPath;
    public String stickerConfig;
    public int stickerX;
    public int stickerY;
    public int stickerWidth;
    public int stickerHeight;
    public String clip_data_path;
    public String export_mp4_path;
    public String export_gif_path;
    public String video_path;

    public StoryTask() {
        // The id is the creation time in ms, so two tasks made in the same millisecond share an
        // id.
        this.id = System.currentTimeMillis();
    }

    /** Takes the job from the intent that StoryCompositeLauncher starts the service with. */
    public void readIntent(Intent intent) {
        // With a null intent every field keeps its default, including needProcess and processed
        // both false.
        if (intent == null) {
            return;
        }
        this.type = intent.getIntExtra("key_input_type", 0);
        this.picturePath = intent.getStringExtra("key_input_picture_path");
        this.stickerPath = intent.getStringExtra("key_sticker_path");
        this.inputVideoPath = intent.getStringExtra("key_input_video_path");
        this.needMute = intent.getBooleanExtra("key_need_mute", false);
        this.needPublish = intent.getBooleanExtra("key_need_publish", false);
        // A missing page origin counts as 1. The other ints default to 0, so a missing state means
        // new.
        this.pageFrom = intent.getIntExtra("key_page_from", 1);
        this.forumName = intent.getStringExtra("key_forum_name");
        this.forumId = intent.getLongExtra("key_forum_id", 0L);
        this.state = intent.getIntExtra("key_story_state", 0);
        // A job that needs no composing counts as processed and goes straight to publishing.
        this.needProcess = intent.getBooleanExtra("key_need_composite", true);
        this.processed = !this.needProcess;
        // Target size and location extras become the sticker's size and position.
        this.stickerWidth = intent.getIntExtra("key_target_width", 0);
        this.stickerHeight = intent.getIntExtra("key_target_height", 0);
        this.stickerX = intent.getIntExtra("key_locate_x", 0);
        this.stickerY = intent.getIntExtra("key_locate_y", 0);
    }
}
