/*
 * Shows freshly loaded notification records in the list, then broadcasts a summary of the newest
 * entry and closes the screen when no entries remain.
 */
package com.baidu.tieba.live.livenotify;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tieba.im.data.UpdatesItemData;
import com.baidu.tieba.im.db.pojo.GroupNewsPojo;
import com.baidu.tieba.im.db.pojo.ImMessageCenterPojo;
import com.baidu.tbadk.util.UiDataCallback;

import java.util.LinkedList;
import java.util.List;

class LiveNotifyActivity$3 implements UiDataCallback<LinkedList<GroupNewsPojo>> {
    final LiveNotifyActivity activity;

    LiveNotifyActivity$3(LiveNotifyActivity liveNotifyActivity) {
        this.activity = liveNotifyActivity;
    }

    @Override
    public void onReturnDataInUI(LinkedList<GroupNewsPojo> linkedList) {
        // Converted once here to build the summary, while the view gets its own separate
        // conversion of the same list on the next line.
        List<UpdatesItemData> convertToUpdatesItemData = LiveNotifyModel.convertToUpdatesItemData(linkedList);
        this.activity.liveNotifyView.setData(LiveNotifyModel.convertToUpdatesItemData(linkedList));
        this.activity.liveNotifyView.setLoadProgressBarVisable(false);
        ImMessageCenterPojo imMessageCenterPojo = null;
        // The first converted item supplies the summary, so for entries [A, B] the last content
        // and time come from A.
        if (convertToUpdatesItemData != null && convertToUpdatesItemData.size() > 0) {
            imMessageCenterPojo = new ImMessageCenterPojo();
            imMessageCenterPojo.setLast_content(convertToUpdatesItemData.get(0).getContent());
            imMessageCenterPojo.setLast_content_time(convertToUpdatesItemData.get(0).getTime());
        }
        // Dispatched even when no summary was built, in which case the message carries null.
        MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage(2001218, imMessageCenterPojo));
        // Finishes only on a non-null, empty result: a null conversion leaves the screen open,
        // while an empty list closes it after the null summary has gone out.
        if (convertToUpdatesItemData != null && convertToUpdatesItemData.size() == 0) {
            this.activity.finish();
        }
    }
}
