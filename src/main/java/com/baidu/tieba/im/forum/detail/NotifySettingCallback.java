package com.baidu.tieba.im.forum.detail;

import com.baidu.tbadk.util.UiDataCallback;

/** Puts the stored message setting of the forum on the message block's switch. */
class NotifySettingCallback implements UiDataCallback<Boolean> {
    private final ItemMsgManage msgManage;

    NotifySettingCallback(ItemMsgManage msgManage) {
        this.msgManage = msgManage;
    }

    @Override
    public void onReturnDataInUI(Boolean on) {
        // A null result counts as off.
        this.msgManage.setSwitch(Boolean.TRUE.equals(on));
    }
}
