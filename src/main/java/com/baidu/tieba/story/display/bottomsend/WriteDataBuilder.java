/*
 * Turns a thread into fresh reply write data for the comment box. A null thread yields null, which
 * sendComment checks before posting.
 */
package com.baidu.tieba.story.display.bottomsend;

import com.baidu.tbadk.core.data.ThreadData;
import com.baidu.tbadk.coreExtra.data.WriteData;

public class WriteDataBuilder {
    private ThreadData thread = null;

    public WriteDataBuilder(ThreadData threadData) {
        thread = threadData;
    }

    public WriteData getWriteData() {
        WriteData writeData = null;
        if (thread == null) {
            return writeData;
        } else {
            writeData = new WriteData();
            // A no-forum thread gets forum id "0", an empty forum name and the can-no-forum flag.
            // Any other thread carries its fid as a string and its forum name. Every result has
            // type 1 and the ad flag off.
            if (thread.isNoForum()) {
                writeData.setForumId("0");
                writeData.setForumName("");
                writeData.setCanNoForum(true);
            } else {
                writeData.setForumId(String.valueOf(thread.getFid()));
                writeData.setForumName(thread.getForumName());
                writeData.setCanNoForum(false);
            }
            writeData.setThreadId(thread.getId());
            writeData.setIsAd(false);
            writeData.setType(1);
        }

        return writeData;
    }
}
