package com.baidu.tieba.launcherGuide.topRec;

/** Told when the recommended forums have loaded, or why they have not. */
interface TopRecDataListener {
    /**
     * When called from TopRecDataModel, data is never null.
     */
    void onDataLoaded(TRForumListData data);

    /**
     * error may be null or empty.
     */
    void onDataFailed(String error);
}
