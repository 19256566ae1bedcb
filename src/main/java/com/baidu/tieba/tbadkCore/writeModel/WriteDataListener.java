package com.baidu.tieba.tbadkCore.writeModel;

import com.baidu.tbadk.core.data.AntiData;
import com.baidu.tbadk.coreExtra.data.WriteData;

/** Hears how a post ended: whether it went out, the server's text, what was sent and the anti-spam state. */
public interface WriteDataListener {
    /**
     * message may be null; antiData is null when the answer has no anti object.
     */
    void onPostWriteCallBack(boolean success, String message, WriteData writeData, AntiData antiData);
}
