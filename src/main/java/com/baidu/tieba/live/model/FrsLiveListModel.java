/*
 * Holds the forum live list's request state and sends its requests through the base model. On a
 * fresh start initWithIntent sets the forum and the manager flag and leaves the paging at 0. After
 * recreation initWithBundle restores the four values that saveInstance wrote under the same keys.
 * The send methods use only their arguments and change no field, so callers must keep start and
 * pageNum current through the setters.
 */
package com.baidu.tieba.live.model;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.adp.base.BdBaseModel;
import com.baidu.tbadk.live.message.RequestFrsLiveListMessage;
import com.baidu.tbadk.live.message.RequestOperateFrsLiveListMessage;
import com.baidu.tieba.live.livelist.FrsLiveListActivity;

/**
 * The forum live list's state: the forum (intent extra FORUM_ID), whether the user manages it
 * (IS_MANAGER), and the paging (start, pages loaded); it sends the list and flag requests.
 */
public class FrsLiveListModel extends BdBaseModel<FrsLiveListActivity> {
    public static final String FORUM_ID = "forum_id";
    public static final String IS_MANAGER = "is_manager";
    private static final String START = "start";
    private static final String PAGE_NUM = "page_num";
    private String forumId;
    private boolean frsManager;
    private int start;
    private int pageNum;

    @SuppressWarnings("unchecked")
    public FrsLiveListModel(FrsLiveListActivity activity) {
        super(activity.getPageContext());
    }

    public void initWithIntent(Intent intent) {
        this.forumId = intent.getStringExtra(FORUM_ID);
        // Without the extra the user is taken as not a manager, and a missing forum id leaves
        // null.
        this.frsManager = intent.getBooleanExtra(IS_MANAGER, false);
    }

    /**
     * Keys absent from the bundle read as null, false or 0.
     */
    public void initWithBundle(Bundle bundle) {
        this.forumId = bundle.getString(FORUM_ID);
        this.frsManager = bundle.getBoolean(IS_MANAGER);
        this.start = bundle.getInt(START);
        this.pageNum = bundle.getInt(PAGE_NUM);
    }

    public void saveInstance(Bundle bundle) {
        bundle.putString(FORUM_ID, this.forumId);
        bundle.putBoolean(IS_MANAGER, this.frsManager);
        bundle.putInt(START, this.start);
        bundle.putInt(PAGE_NUM, this.pageNum);
    }

    public boolean isFrsManager() {
        return this.frsManager;
    }

    public String getForumId() {
        return this.forumId;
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

    public void sendMessage(String forumId, int start, int rn, int type) {
        sendMessage(new RequestFrsLiveListMessage(forumId, start, rn, type));
    }

    public void sendOperateMessage(String forumId, String groupId, int type, int oldType) {
        sendMessage(new RequestOperateFrsLiveListMessage(forumId, groupId, type, oldType));
    }

    @Override
    protected boolean LoadData() {
        // Nothing loads on its own; requests go out only through sendMessage and
        // sendOperateMessage.
        return false;
    }

    @Override
    public boolean cancelLoadData() {
        cancelMessage();
        // Reports true whatever cancelMessage did.
        return true;
    }
}
