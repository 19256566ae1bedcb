package com.baidu.tieba.friendFeed;

import com.baidu.adp.lib.asyncTask.BdAsyncTask;
import com.baidu.tbadk.coreExtra.data.WriteData;
import com.baidu.tieba.tbadkCore.ReplyDraftManager;

/** Reads the draft of the thread being replied to again, so its pictures come back to the editor. */
class LoadDraftImagesTask extends BdAsyncTask<Void, Void, WriteData> {
    final FriendFeedActivity activity;
    private final String threadId;

    LoadDraftImagesTask(FriendFeedActivity activity) {
        this.activity = activity;
        // The thread id is read when the task is made, so a later change of reply thread does not
        // change which draft is loaded.
        this.threadId = activity.replyThread == null ? null : activity.replyThread.getTid();
    }

    @Override
    protected WriteData doInBackground(Void... params) {
        // With no reply thread, onDraftLoaded receives a null draft.
        return this.threadId == null ? null : ReplyDraftManager.load(this.threadId);
    }

    @Override
    protected void onPostExecute(WriteData draft) {
        this.activity.onDraftLoaded(draft);
    }
}
