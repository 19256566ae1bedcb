/*
 * Opens a member's profile when a row of the black-members list is tapped, unless the list's
 * adapter is in edit status.
 */
package com.baidu.tieba.live.livelist;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.tbadk.core.atomData.PersonInfoActivityConfig;
import com.baidu.tbadk.core.data.UserData;

class BlackMembersListActivity$3 implements AdapterView.OnItemClickListener {
    final BlackMembersListActivity activity;

    BlackMembersListActivity$3(BlackMembersListActivity blackMembersListActivity) {
        this.activity = blackMembersListActivity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // While editing, taps are left to the edit controls, so nothing is sent and no profile
        // opens.
        if (!this.activity.mView.getAdapter().isEditStatus()) {
            Object item = this.activity.mView.getAdapter().getItem(i);
            // Rows whose item is not a UserData are ignored, so non-user rows never trigger
            // navigation.
            if (item instanceof UserData) {
                UserData userData = (UserData) item;
                // The profile screen starts by sending command 2002003 with a config that carries
                // the page activity, the user id and the user name, rather than by starting an
                // activity directly.
                MessageManager.getInstance().sendMessage(new CustomMessage(2002003, new PersonInfoActivityConfig(this.activity.getPageContext().getPageActivity(), userData.getUserId(), userData.getUserName())));
            }
        }
    }
}
