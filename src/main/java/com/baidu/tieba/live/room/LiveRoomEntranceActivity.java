/*
 * Lets the user name a new live group and then opens its chat room. A tap on enter hides the
 * keypad, disables the button, shows progress and sends the trimmed name with the FORUM_ID extra,
 * which is 0 when absent. The socket listener registered in onCreate gets the reply. It hides the
 * progress, enables the button again, and then either toasts the error or opens the chat for the
 * returned group id and closes this screen.
 */
package com.baidu.tieba.live.room;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.baidu.adp.framework.listener.SocketMessageListener;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.atomData.LiveRoomChatActivityConfig;
import com.baidu.tbadk.im.message.RequestAddLiveGroupMessage;
import com.baidu.tbadk.im.message.ResponseAddLiveGroupMessage;
import com.baidu.tieba.R;

/**
 * Creates a live room: the user names it (two characters at least) and enters; the new group
 * (107101), in the forum the intent's FORUM_ID names if any, opens as the user's chat room.
 */
public class LiveRoomEntranceActivity extends BaseActivity<LiveRoomEntranceActivity> implements View.OnClickListener {
    public static final String FORUM_ID = "forum_id";
    private LiveRoomEntranceView mView;

    /**
     * Every reply enables enter again, so a failed request can be sent again.
     */
    private final SocketMessageListener mAddListener = new SocketMessageListener(107101) {
        @Override
        public void onMessage(SocketResponsedMessage message) {
            hideProgressBar();
            mView.getmBtnEnter().setEnabled(true);
            if (!(message instanceof ResponseAddLiveGroupMessage) || message.hasError()) {
                // The generic network error is used when the reply carries no error text.
                showToast(message != null && !TextUtils.isEmpty(message.getErrorString()) ? message.getErrorString() : getString(R.string.neterror));
                return;
            }
            sendMessage(new CustomMessage<>(2002001, new LiveRoomChatActivityConfig(LiveRoomEntranceActivity.this,
                    ((ResponseAddLiveGroupMessage) message).getGroupId())));
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mView = new LiveRoomEntranceView(this);
        this.mView.getmBtnEnter().setEnabled(false);
        registerListener(this.mAddListener);
    }

    @Override
    public void onClick(View v) {
        if (v == this.mView.getmImgBack()) {
            this.mView.HidenSoftKeyPad();
            finish();
        } else if (v == this.mView.getmBtnEnter()) {
            this.mView.HidenSoftKeyPad();
            // Enter stays disabled until the reply arrives, so a second tap can't send a second
            // create request.
            this.mView.getmBtnEnter().setEnabled(false);
            showProgressBar();
            sendMessage(new RequestAddLiveGroupMessage(this.mView.getmHomeNameEdit().getText().toString().trim(),
                    getIntent().getLongExtra(FORUM_ID, 0)));
        }
    }

    @Override
    protected void onChangeSkinType(int skinType) {
        this.mView.onChangeSkinType(skinType);
    }

    @Override
    protected void onDestroy() {
        // The view's resources are released before the base activity tears down.
        this.mView.cleanUpResource();
        super.onDestroy();
    }
}
