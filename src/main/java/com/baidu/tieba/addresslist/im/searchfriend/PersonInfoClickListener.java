/*
 * Opens a user's profile when a recommended-user row is tapped. The row's tag must be a
 * FriendUser. With the network available, it posts command 2002003 carrying a
 * PersonInfoActivityConfig with source "add_frd"; otherwise it shows the default error toast.
 */
package com.baidu.tieba.addresslist.im.searchfriend;

import android.view.View;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.lib.util.NetUtil;
import com.baidu.tbadk.core.atomData.PersonInfoActivityConfig;
import com.baidu.tieba.R;
import com.baidu.tieba.addresslist.im.searchfriend.data.FriendUser;

class PersonInfoClickListener implements View.OnClickListener {
    final SearchFriendAdapter adapter;

    PersonInfoClickListener(SearchFriendAdapter adapter) {
        this.adapter = adapter;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (v.getTag() instanceof FriendUser) {
            FriendUser user = (FriendUser) v.getTag();
            // Network availability is checked before any message is built, so no profile page is
            // requested while offline and the user sees a toast instead.
            if (!NetUtil.isNetAvailable() || user == null) {
                this.adapter.activity.showToast(R.string.im_error_default);
            } else {
                MessageManager.getInstance().sendMessage(new CustomMessage(2002003, new PersonInfoActivityConfig(this.adapter.activity.getPageContext().getPageActivity(), String.valueOf(user.getUserId()), user.getName(), null, "add_frd")));
            }
        }
    }
}
