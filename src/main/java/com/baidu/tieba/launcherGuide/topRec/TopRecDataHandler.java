/*
 * Passes the model's load result to the screen: on success it stores the forums on the activity
 * and redraws the list, and in both cases it hides the loading sign.
 */
package com.baidu.tieba.launcherGuide.topRec;

import android.text.TextUtils;

import com.baidu.tieba.R;

/** Shows the loaded forums, or a toast when they could not load. */
class TopRecDataHandler implements TopRecDataListener {
    private final TopRecActivity activity;

    TopRecDataHandler(TopRecActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataLoaded(TRForumListData data) {
        // This is stored before notifying because the adapter reads forumData from the activity.
        this.activity.forumData = data;
        this.activity.headerView.showLoading(false);
        this.activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onDataFailed(String error) {
        this.activity.headerView.showLoading(false);
        // A null or empty error falls back to the network error text.
        this.activity.showToast(TextUtils.isEmpty(error) ? this.activity.getString(R.string.neterror) : error);
    }
}
