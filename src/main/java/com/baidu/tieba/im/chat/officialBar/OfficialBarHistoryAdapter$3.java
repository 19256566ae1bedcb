package com.baidu.tieba.im.chat.officialBar;

import com.baidu.tieba.im.message.chat.ChatMessage;

class OfficialBarHistoryAdapter$3 extends ChatMessage {
    final /* synthetic */ OfficialBarHistoryAdapter this$0;

    OfficialBarHistoryAdapter$3(OfficialBarHistoryAdapter officialBarHistoryAdapter, int i) {
        super(i);
        this.this$0 = officialBarHistoryAdapter;
    }

    /**
     * Returns null, so this ChatMessage subclass supplies no encoded payload.
     */
    protected Object encode() {
        return null;
    }
}
