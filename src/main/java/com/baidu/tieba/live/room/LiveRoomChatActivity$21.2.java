/*
 * Sends a live report whose type comes from the chosen list item, then shows a toast.
 */
package com.baidu.tieba.live.room;

import android.content.DialogInterface;

import com.baidu.adp.lib.util.NetworkUtils;
import com.baidu.tieba.R;

class LiveRoomChatActivity$21 implements DialogInterface.OnClickListener {
    final LiveRoomChatActivity activity;

    LiveRoomChatActivity$21(LiveRoomChatActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Item indexes map to report types from 3 upward, capped at 4: index 0 gives 3, and index
        // 1 or higher gives 4.
        int reportType = which + 3;
        if (reportType > 4) {
            reportType = 4;
        }
        this.activity.mCopyModel.sendLiveReportMessage(reportType);
        // The toast reflects only the local network state at send time, not a server reply.
        if (NetworkUtils.isNetOk()) {
            this.activity.showToast(R.string.live_room_report_success);
        } else {
            this.activity.showToast(R.string.neterror);
        }
    }
}
