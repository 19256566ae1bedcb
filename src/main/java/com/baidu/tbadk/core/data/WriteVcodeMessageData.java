package com.baidu.tbadk.core.data;

import com.baidu.tbadk.coreExtra.data.VcodeData;
import com.baidu.tbadk.coreExtra.data.WriteData;

/**
 * Carried by the messages between a post that needs a verification step and the page that runs
 * it: the post, the challenge, the account's access state, and whether the post went through.
 */
public class WriteVcodeMessageData {
    /**
     * Public fields set by whoever sends the message; any of them may be null.
     */
    public WriteData writeData;
    public VcodeData vcodeData;
    public String accessState;
    public boolean postSucceeded;
}
