package com.baidu.tieba.channel.message;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.HttpMessage;
import com.baidu.tbadk.TbConfig;
import com.baidu.tbadk.task.TbHttpMessageTask;

/**
 * A request of the channel screens; every reply is a ChannelResponseMessage. The code names no
 * command ids or server paths for them, so this class does, and registers their tasks once.
 */
public class ChannelRequestMessage extends HttpMessage {
    /** The signed-in user's channels: user_id, pn. */
    public static final int CMD_LIST = 1003411;
    /** A channel's home: channel_id, pn. */
    public static final int CMD_HOME = 1003412;
    /** A channel's fans: channel_id, pn. */
    public static final int CMD_FANS = 1003413;
    /** The user's videos that may be added to a channel: channel_id, pn. */
    public static final int CMD_USER_VIDEOS = 1003414;
    /** Adds videos: channel_id, thread_ids (comma separated). */
    public static final int CMD_ADD_VIDEOS = 1003415;
    /** Subscribes (op 1) or leaves (op 0): channel_id, op. */
    public static final int CMD_SUBSCRIBE = 1003416;
    /** Saves the description and new pictures (Base64): channel_id, description, cover, avatar. */
    public static final int CMD_SAVE = 1003417;
    /** Pins (op "top") or removes (op "remove") a video: channel_id, thread_id, op. */
    public static final int CMD_VIDEO_OP = 1003418;

    static {
        // Runs once, when the class is first loaded, so each command gets a single task. Each path
        // is appended to TbConfig.SERVER_ADDRESS as is, so that address has to supply the
        // separating slash.
        register(CMD_LIST, "c/f/channel/list");
        register(CMD_HOME, "c/f/channel/home");
        register(CMD_FANS, "c/f/channel/fans");
        register(CMD_USER_VIDEOS, "c/f/channel/userVideos");
        register(CMD_ADD_VIDEOS, "c/c/channel/addVideos");
        register(CMD_SUBSCRIBE, "c/c/channel/subscribe");
        register(CMD_SAVE, "c/c/channel/update");
        register(CMD_VIDEO_OP, "c/c/channel/videoOp");
    }

    /**
     * Every channel command decodes into the same ChannelResponseMessage, and each screen picks
     * out its own fields.
     */
    private static void register(int cmd, String path) {
        TbHttpMessageTask task = new TbHttpMessageTask(cmd, TbConfig.SERVER_ADDRESS + path);
        task.setResponsedClass(ChannelResponseMessage.class);
        MessageManager.getInstance().registerTask(task);
    }

    /**
     * Use one of the CMD_ constants above, because those are the commands this class registers a
     * task for.
     */
    public ChannelRequestMessage(int cmd) {
        super(cmd);
    }
}
