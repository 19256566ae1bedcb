/*
 * The activity implements this contract. Cards and adapters hold it to report checks and hide-all
 * changes and to ask about the selection limit. Load and save outcomes also arrive through it.
 */
package com.baidu.tieba.setting.threadPrivacy.select;

import java.util.List;

import tbclient.GetForumPrivateInfo.DataRes;

public interface ThreadPrivacySelectCallback {
    void onRefreshClicked();

    void onForumInfoLoaded(int errorCode, String msg, DataRes data);

    void onSaveResult(boolean isSuccess, String errMsg, int errorCode);

    boolean isMaxSelectReached();

    void saveForums(List<String> forumIds);

    void onForumChecked(boolean isChecked);

    void onHideAllChecked(boolean isChecked);
}
