package com.baidu.tieba.friendFeed;

import android.app.Activity;

import com.baidu.tbadk.core.data.AntiData;
import com.baidu.tbadk.coreExtra.data.WriteData;
import com.baidu.tieba.R;
import com.baidu.tieba.tbadkCore.writeModel.WriteDataListener;

/**
 * Hears how a reply ended: a sent reply ends as one written on the write screen does (result
 * 12006); a refused one shows the anti-spam screen or the server's text.
 */
class ReplyWriteListener implements WriteDataListener {
    final FriendFeedActivity activity;

    ReplyWriteListener(FriendFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPostWriteCallBack(boolean success, String message, WriteData writeData, AntiData antiData) {
        // Send is enabled again on both outcomes, which also hides the upload progress.
        this.activity.friendFeedView.setSendEnabled(true);
        if (success) {
            // Passes the write screen's result code, so the activity ends this reply as it ends
            // one from that screen.
            this.activity.onActivityResult(12006, Activity.RESULT_OK, null);
            this.activity.friendFeedView.getAdapter().notifyDataSetChanged();
        } else {
            // A null message falls back to the network-error text.
            this.activity.checkAntiBeforeReply(antiData, message != null ? message : this.activity.getString(R.string.neterror));
        }
    }
}
