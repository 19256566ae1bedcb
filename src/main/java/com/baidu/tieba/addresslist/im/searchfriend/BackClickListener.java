/*
 * Click handler that closes the search-friend page by calling finish on the activity it was built
 * with.
 */
package com.baidu.tieba.addresslist.im.searchfriend;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final SearchFriendActivity activity;

    BackClickListener(SearchFriendActivity searchFriendActivity) {
        this.activity = searchFriendActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
