/*
 * Registers the HTTP task for the interest forums only when MessageManager has none for that
 * command, and listens for its replies through the activity. start stores the listener and sends a
 * request. A successful reply of the TopRecResponsedMessage type hands its forum list to the
 * listener. Only one listener is held, so a later start replaces an earlier one.
 */
package com.baidu.tieba.launcherGuide.model;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.adp.framework.message.HttpMessage;
import com.baidu.adp.framework.message.HttpResponsedMessage;
import com.baidu.tbadk.TbConfig;
import com.baidu.tbadk.task.TbHttpMessageTask;
import com.baidu.tieba.launcherGuide.guide.NewUserGuideActivity;
import com.baidu.tieba.launcherGuide.topRec.TRForumListData;
import com.baidu.tieba.launcherGuide.topRec.TopRecDataModel;

/**
 * Loads the guide's interest forums from the server (HTTP 1002006, c/f/forum/interestfrs, params
 * user_type: 1 a new user, 2 anyone else; offset and rn: the first forum and how many), a reply
 * read as the top forums' list. release drops a load still running.
 */
public class GuideController {
    private static final int CMD_INTEREST_FORUMS = 1002006;
    private final NewUserGuideActivity activity;
    private GuideListener listener;

    public interface GuideListener {
        void onForumsLoaded(TRForumListData.TRForum[] forums);
    }

    public GuideController(NewUserGuideActivity activity) {
        this.activity = activity;
        if (MessageManager.getInstance().findTask(CMD_INTEREST_FORUMS) == null) {
            TbHttpMessageTask task = new TbHttpMessageTask(CMD_INTEREST_FORUMS, TbConfig.SERVER_ADDRESS + "c/f/forum/interestfrs");
            task.setResponsedClass(TopRecDataModel.TopRecResponsedMessage.class);
            MessageManager.getInstance().registerTask(task);
        }
        // The listener is registered through the activity, so it is tied to that activity's
        // listeners.
        activity.registerListener(new HttpMessageListener(CMD_INTEREST_FORUMS, true) {
            @Override
            public void onMessage(HttpResponsedMessage response) {
                // A reply of any other class gives null data and is ignored.
                TRForumListData data = response instanceof TopRecDataModel.TopRecResponsedMessage
                        ? ((TopRecDataModel.TopRecResponsedMessage) response).data : null;
                // Nothing is reported for a failed reply or after release, so the caller hears
                // nothing when loading fails.
                if (GuideController.this.listener != null && response.isSuccess() && data != null) {
                    GuideController.this.listener.onForumsLoaded(data.forum_list);
                }
            }
        });
    }

    public void start(int type, int from, int count, GuideListener listener) {
        // Set before sending, so the reply that comes later reaches this listener.
        this.listener = listener;
        HttpMessage message = new HttpMessage(CMD_INTEREST_FORUMS);
        message.addParam("user_type", type);
        message.addParam("offset", from);
        message.addParam("rn", count);
        this.activity.sendMessage(message);
    }

    public void release() {
        // The request keeps running; only its reply is dropped.
        this.listener = null;
    }
}
