package com.baidu.tieba.frs;

/** The groups tab of a forum page, as the page drives it. */
public interface FrsGroupCallback {
    void init();

    void setDataCallback(FrsGroupDataCallback callback);

    /**
     * cmd and type are as in FrsGroupDataCallback. Results arrive through the callback set above.
     */
    void loadGroups(int cmd, int type, FrsGroupRequestData data);

    void unregisterListeners();
}
