package com.baidu.tieba.tbadkCore;

import com.baidu.tbadk.coreExtra.data.WriteData;

/** A page that hears the saved draft of the thread it replies to (ReplyDraftManager.register). */
public interface ReplyCallback {
    /**
     * Called on the main thread with the saved draft, or with null when the thread has none.
     */
    void onDraftLoaded(WriteData writeData);
}
