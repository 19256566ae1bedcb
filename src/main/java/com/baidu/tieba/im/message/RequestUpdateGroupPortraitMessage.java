/*
 * Extends RequestUpdateGroupMessage to change a group's portrait. The constructor keeps the
 * portrait value and sets type 3, and subEncode writes only that value into the GroupInfo builder
 * it is given.
 */
package com.baidu.tieba.im.message;

import protobuf.GroupInfo;

/** Makes a photo of the group's wall its portrait (type 3). */
public class RequestUpdateGroupPortraitMessage extends RequestUpdateGroupMessage {
    private final String portrait;

    public RequestUpdateGroupPortraitMessage(String portrait) {
        this.portrait = portrait;
        setType(3);
    }

    public String getPortrait() {
        return this.portrait;
    }

    @Override
    protected void subEncode(GroupInfo.Builder builder) {
        builder.portrait = this.portrait;
    }
}
