/*
 * Loads the user's thread privacy setting, shows it through ThreadPrivacyIntermediateView, and
 * writes the user's choices back. onCreate builds the view and an empty PrivacyData, registers two
 * listeners and sends the first fetch. mNetMessageListener answers that fetch: it fills, saves and
 * displays privacyData, or shows an error with a refresh view that leads back to loadPrivacyData.
 * Tapping "open" sends a PrivacySettingMessage, which privacyListener confirms or rolls back,
 * while "hide some" opens a select screen whose result returns through onActivityResult.
 * privacyData is the one state object that every handler shares, and onStop broadcasts its type to
 * other parts of the app.
 */
package com.baidu.tieba.setting.threadPrivacy.intermediate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.framework.message.HttpResponsedMessage;
import com.baidu.adp.framework.message.ResponsedMessage;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.adp.lib.util.NetworkUtils;
import com.baidu.adp.lib.util.DisplayUtils;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.atomData.ThreadPrivacySelectActivityConfig;
import com.baidu.tieba.AppResources;
import com.baidu.tieba.setting.im.more.PrivacyData;
import com.baidu.tieba.setting.im.more.PrivacySettingMessage;
import com.baidu.tieba.setting.im.more.PrivateInfoNetMessage;
import com.baidu.tieba.setting.im.more.ResponsedPrivacyHttpMessage;
import com.baidu.tieba.setting.im.more.ResponsedPrivacySocketMessage;

public class ThreadPrivacyIntermediateActivity extends BaseActivity implements ThreadPrivacyIntermediateListener {
    private ThreadPrivacyIntermediateView view;
    /**
     * The one in-memory privacy state that is read and written by the fetch handler, the setting
     * handler, onActivityResult and onStop; copyFrom fills it in place, so this instance is never
     * replaced.
     */
    private PrivacyData privacyData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = new ThreadPrivacyIntermediateView(this, this);
        privacyData = new PrivacyData();
        setContentView(view.getRootView());
        // Both listeners are registered before loadPrivacyData sends the first request, so its
        // reply already has a receiver.
        registerListener(mNetMessageListener);
        registerListener(privacyListener);
        loadPrivacyData();
    }

    @Override
    protected void onChangeSkinType(int skinType) {
        super.onChangeSkinType(skinType);
        view.onChangeSkinType();
    }

    @Override
    public void onOpenClick() {
        // The progress bar is hidden again by privacyListener when the reply comes, whether it
        // succeeds or fails. The value 1 sent here is what privacyListener stores on success.
        showProgressBar();
        sendMessage(new PrivacySettingMessage("post", 1));
    }

    @Override
    public void onHideSomeClick() {
        // With no network a toast is shown and the select screen is not opened.
        if (!NetworkUtils.isNetOk()) {
            DisplayUtils.showToast(this, AppResources.ResString.send_error);
            return;
        }
        ThreadPrivacySelectActivityConfig config = new ThreadPrivacySelectActivityConfig(this);
        // The config travels as a custom message; the result this activity handles comes back
        // through onActivityResult.
        sendMessage(new CustomMessage(2002001, config));
    }

    protected void onNetRefreshButtonClicked() {
        // Repeats the same fetch as onCreate, so a retry is answered by mNetMessageListener again.
        loadPrivacyData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with request code 25029 changes state. Missing extras default to 0,
        // and a type of 0 falls into the default branch of refreshPrivacyView, which checks
        // hide-some. For example, mask_type 4 with forum_count 3 shows the "N forums hidden" text
        // with 3.
        if (resultCode == Activity.RESULT_OK && requestCode == 25029) {
            int good_forums = data.getIntExtra("forum_count", 0);
            int mask_type = data.getIntExtra("mask_type", 0);
            // This changes only the in-memory copy and the view, and it is what onStop broadcasts
            // next.
            privacyData.setThreadPrivacyType(mask_type);
            privacyData.setHiddenForumCount(good_forums);
            view.refreshPrivacyView(privacyData);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Runs on every stop, including the one after the back button calls finish, so listeners
        // for 2921065 receive the latest type.
        int type = privacyData.getThreadPrivacyType();
        CustomResponsedMessage customResponsedMessage = new CustomResponsedMessage(2921065, type);
        MessageManager.getInstance().dispatchResponsedMessage(customResponsedMessage);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void loadPrivacyData() {
        PrivateInfoNetMessage privacyMessage = new PrivateInfoNetMessage();
        sendMessage(privacyMessage);
        // The loading overlay stays until mNetMessageListener receives any reply, including a null
        // one.
        showLoadingView(view.getRootView());
    }

    /**
     * Listens on one HTTP and one socket command id, so this single handler serves whichever
     * transport answers, and the branches below read data from the matching message type.
     */
    private com.baidu.adp.framework.listener.NetMessageListener mNetMessageListener = new com.baidu.adp.framework.listener.NetMessageListener(1002501, 303016) {
        public void onMessage(ResponsedMessage<?> responsedMessage) {
            // Both indicators are hidden before the null check, so neither stays on screen.
            hideProgressBar();
            hideLoadingView(view.getRootView());
            if (responsedMessage == null) {
                return;
            }
            // A server error or a nonzero code counts as failure. An empty error text is replaced
            // by the generic neterror string, and showNetError hides both rows.
            if (responsedMessage.hasError() || responsedMessage.getError() != 0) {
                String errorString = null;
                if (StringUtils.isNull(responsedMessage.getErrorString())) {
                    errorString = getResources().getString(AppResources.ResString.neterror);
                } else {
                    errorString = responsedMessage.getErrorString();
                }
                view.showNetError(errorString);
            } else {
                view.showContent();
                PrivacyData data = null;
                if (responsedMessage instanceof ResponsedPrivacyHttpMessage) {
                    data = ((ResponsedPrivacyHttpMessage) responsedMessage).getPrivacyData();
                }
                if (responsedMessage instanceof ResponsedPrivacySocketMessage) {
                    data = ((ResponsedPrivacySocketMessage) responsedMessage).getPrivacyData();
                }
                // data stays null when the reply is neither message type; the rows are then shown
                // but the check boxes stay unchanged.
                if (data != null) {
                    privacyData.copyFrom(data);
                    privacyData.save();
                    view.refreshPrivacyView(privacyData);
                }
            }
        }
    };

    private HttpMessageListener privacyListener = new HttpMessageListener(1001506, true) {
        @Override
        public void onMessage(HttpResponsedMessage responsedMessage) {
            // A null reply returns before hideProgressBar, so the progress bar from onOpenClick
            // stays up.
            if (responsedMessage == null) {
                return;
            }
            hideProgressBar();
            // Replies whose original message is not a PrivacySettingMessage are ignored apart from
            // hiding the progress bar.
            if (responsedMessage.getOrginalMessage() instanceof PrivacySettingMessage) {
                PrivacySettingMessage settingMessgae = (PrivacySettingMessage) responsedMessage.getOrginalMessage();
                // The type comes from the sent message, not the reply, so success stores what was
                // asked for, e.g. 1 from onOpenClick.
                int type = settingMessgae.getType();
                if (responsedMessage.getError() != 0) {
                    String errorString = null;
                    if (StringUtils.isNull(responsedMessage.getErrorString())) {
                        errorString = getResources().getString(AppResources.ResString.neterror);
                    } else {
                        errorString = responsedMessage.getErrorString();
                    }
                    showToast(errorString);
                    // privacyData is still unchanged here, so redrawing from it undoes the
                    // optimistic check the view made; e.g. with a stored type of 4 the hide-some
                    // box is checked again.
                    view.refreshPrivacyView(privacyData);
                } else {
                    privacyData.setThreadPrivacyType(type);
                    privacyData.save();
                }
            }
        }
    };

}
