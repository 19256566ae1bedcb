/*
 * Click handler that dismisses the soft keyboard by delegating to the activity's search header,
 * which owns the input field.
 */
package com.baidu.tieba.addresslist.im.searchfriend;

import android.view.View;

class HideKeyboardListener implements View.OnClickListener {
    final SearchFriendActivity activity;

    HideKeyboardListener(SearchFriendActivity searchFriendActivity) {
        this.activity = searchFriendActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.searchHeader.hideInputMethod();
    }
}
