/*
 * Holds the muted members list's request state and sends its requests through the base model.
 * initWithIntent sets only the group id for a fresh start. initWithBundle restores the group,
 * start, pageNum and total that saveInstance stored under the same four keys. The send methods use
 * only their arguments and update no field, so callers must move start, pageNum and totalMembers
 * through the setters.
 */
package com.baidu.tieba.live.model;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.adp.base.BdBaseModel;
import com.baidu.tbadk.live.message.RequestLiveBlackMembersMessage;
import com.baidu.tbadk.live.message.RequestLiveGroupOwnerGagMessage;
import com.baidu.tieba.live.livelist.BlackMembersListActivity;

/**
 * The muted members list's state: the live group (intent extra GROUP_ID), the paging and how many
 * are muted in all; it sends the list and let-speak requests.
 */
public class LiveBlackMembersListModel extends BdBaseModel<BlackMembersListActivity> {
    public static final String GROUP_ID = "group_id";
    private static final String START = "start";
    private static final String PAGE_NUM = "page_num";
    private static final String TOTAL = "total";
    private int groupId;
    private int start;
    private int pageNum;
    private int totalMembers;

    @SuppressWarnings("unchecked")
    public LiveBlackMembersListModel(BlackMembersListActivity activity) {
        super(activity.getPageContext());
    }

    public void initWithIntent(Intent intent) {
        // A missing extra gives group id 0, and the paging and total stay at 0 on a new model.
        this.groupId = intent.getIntExtra(GROUP_ID, 0);
    }

    /**
     * Keys absent from the bundle read as 0.
     */
    public void initWithBundle(Bundle bundle) {
        this.groupId = bundle.getInt(GROUP_ID);
        this.start = bundle.getInt(START);
        this.pageNum = bundle.getInt(PAGE_NUM);
        this.totalMembers = bundle.getInt(TOTAL);
    }

    public void saveInstance(Bundle bundle) {
        bundle.putInt(GROUP_ID, this.groupId);
        bundle.putInt(START, this.start);
        bundle.putInt(PAGE_NUM, this.pageNum);
        bundle.putInt(TOTAL, this.totalMembers);
    }

    public int getGroupId() {
        return this.groupId;
    }

    public int getStart() {
        return this.start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getPageNum() {
        return this.pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getTotalMembers() {
        return this.totalMembers;
    }

    public void setTotalMembers(int totalMembers) {
        this.totalMembers = totalMembers;
    }

    public void sendMessage(int groupId, int start, int rn) {
        sendMessage(new RequestLiveBlackMembersMessage(groupId, start, rn));
    }

    public void sendUnsetUserMessage(int groupId, int type, String[] userIds, String[] userNames) {
        // The type and both arrays go as given into a single request.
        sendMessage(new RequestLiveGroupOwnerGagMessage(groupId, type, userIds, userNames));
    }

    @Override
    protected boolean LoadData() {
        // Nothing loads on its own; requests go out only through the two send methods.
        return false;
    }

    @Override
    public boolean cancelLoadData() {
        cancelMessage();
        // Reports true whatever cancelMessage did.
        return true;
    }
}
