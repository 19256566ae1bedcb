/*
 * Wires the settings screens into the app's navigation and messaging when the class is first
 * loaded. The static block maps each screen's config class to its activity, then registers one
 * network task per request type. Each task binds a command number to a server path and a reply
 * class, so a later sendMessage with that command is routed and decoded. One local task is also
 * registered, for mute and un-mute, so those requests run in the app instead of going straight to
 * the network. The block runs only once per class load, so each registration happens once per
 * process.
 */
package com.baidu.tieba.setting.more;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.HttpResponsedMessage;
import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.baidu.adp.framework.task.CustomMessageTask;
import com.baidu.tbadk.TbConfig;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.MoreActivityConfig;
import com.baidu.tbadk.core.atomData.ThreadPrivacyIntermediateActivityConfig;
import com.baidu.tbadk.core.atomData.ThreadPrivacySelectActivityConfig;
import com.baidu.tbadk.message.http.JsonHttpResponsedMessage;
import com.baidu.tbadk.task.TbHttpMessageTask;
import com.baidu.tbadk.task.TbSocketMessageTask;
import com.baidu.tieba.setting.BrowseSettingActivityConfig;
import com.baidu.tieba.setting.MsgRemindActivityConfig;
import com.baidu.tieba.setting.SecretSettingActivityConfig;
import com.baidu.tieba.setting.im.more.MemberCloseAdHttpResponseMessage;
import com.baidu.tieba.setting.im.more.MemberCloseAdSocketResponseMessage;
import com.baidu.tieba.setting.im.more.ResponsedPrivacyHttpMessage;
import com.baidu.tieba.setting.im.more.ResponsedPrivacySocketMessage;
import com.baidu.tieba.setting.im.more.SecretSettingActivity;
import com.baidu.tieba.setting.threadPrivacy.intermediate.ThreadPrivacyIntermediateActivity;
import com.baidu.tieba.setting.threadPrivacy.select.ThreadPrivacySelectActivity;
import com.baidu.tieba.setting.threadPrivacy.select.model.message.GetForumPrivateInfoHttpResponsedMsg;
import com.baidu.tieba.setting.threadPrivacy.select.model.message.GetForumPrivateInfoSocketResponsedMsg;
import com.baidu.tieba.setting.usermutelist.UserMuteQueryHttpResponsedMessage;
import com.baidu.tieba.setting.usermutelist.UserMuteQuerySocketResponsedMessage;
import com.baidu.tieba.usermute.UserMuteAddAndDelTask;

/**
 * Registers the settings screens and the network tasks they send: privacy load (1002501/303016)
 * and save (1001506), the forum-privacy pages (1003372/309517), the muted users (1003026/303028),
 * the user-mute module's mute and un-mute (2001510, sent as 1003027) and the member close-ad switch.
 */
public class SettingStatic {
    /**
     * The http and socket command numbers of the close-ad switch; requests and reply classes must
     * use this same pair.
     */
    public static final int CMD_CLOSE_AD_HTTP = 1003374;
    public static final int CMD_CLOSE_AD_SOCKET = 309518;

    static {
        // The application object keeps the intent map; each RegisterIntent lets the matching
        // config class open its activity.
        TbadkCoreApplication app = TbadkCoreApplication.getInst();
        app.RegisterIntent(MoreActivityConfig.class, MoreActivity.class);
        app.RegisterIntent(BrowseSettingActivityConfig.class, BrowseSettingActivity.class);
        app.RegisterIntent(MsgRemindActivityConfig.class, MsgRemindActivity.class);
        app.RegisterIntent(SecretSettingActivityConfig.class, SecretSettingActivity.class);
        app.RegisterIntent(ThreadPrivacyIntermediateActivityConfig.class, ThreadPrivacyIntermediateActivity.class);
        app.RegisterIntent(ThreadPrivacySelectActivityConfig.class, ThreadPrivacySelectActivity.class);
        // Loading the privacy settings works over both transports: 1002501 goes to the http path
        // and 303016 goes to the socket.
        registerTasks(1002501, 303016, "c/u/user/getPrivateInfo", ResponsedPrivacyHttpMessage.class, ResponsedPrivacySocketMessage.class);
        // A socket number of 0 with a null socket class registers only the http task, so saving
        // privacy goes over http alone.
        registerTasks(1001506, 0, "c/c/user/setUserPrivate", JsonHttpResponsedMessage.class, null);
        registerTasks(1003372, 309517, "c/u/user/getForumPrivateInfo", GetForumPrivateInfoHttpResponsedMsg.class, GetForumPrivateInfoSocketResponsedMsg.class);
        registerTasks(1003026, 303028, "c/u/user/userMuteQuery", UserMuteQueryHttpResponsedMessage.class, UserMuteQuerySocketResponsedMessage.class);
        // Registered over http only; the command number comes from UserMuteAddAndDelTask so that
        // class and this registration stay in step.
        registerTasks(UserMuteAddAndDelTask.CMD_USER_MUTE, 0, "c/c/user/userMute", JsonHttpResponsedMessage.class, null);
        // Messages with command 2001510 are handed to UserMuteAddAndDelTask in the app rather than
        // to a network task.
        MessageManager.getInstance().registerTask(new CustomMessageTask(2001510, new UserMuteAddAndDelTask()));
        registerTasks(CMD_CLOSE_AD_HTTP, CMD_CLOSE_AD_SOCKET, "c/c/user/closeAd", MemberCloseAdHttpResponseMessage.class, MemberCloseAdSocketResponseMessage.class);
    }

    /**
     * Always registers the http task at TbConfig.SERVER_ADDRESS plus path. It adds a socket task
     * only when socketClass is not null, so socketCmd is ignored whenever socketClass is null.
     */
    private static void registerTasks(int httpCmd, int socketCmd, String path, Class<? extends HttpResponsedMessage> httpClass,
                                      Class<? extends SocketResponsedMessage> socketClass) {
        TbHttpMessageTask httpTask = new TbHttpMessageTask(httpCmd, TbConfig.SERVER_ADDRESS + path);
        httpTask.setResponsedClass(httpClass);
        MessageManager.getInstance().registerTask(httpTask);
        if (socketClass != null) {
            TbSocketMessageTask socketTask = new TbSocketMessageTask(socketCmd);
            socketTask.setResponsedClass(socketClass);
            MessageManager.getInstance().registerTask(socketTask);
        }
    }
}
