package com.baidu.tieba.im.message;

import protobuf.GroupInfo;

/** Sets the photos of a group's wall (type 5): their ids, comma separated. */
public class RequestUpdateGroupAlbumMessage extends RequestUpdateGroupMessage {
    private final String album;

    public RequestUpdateGroupAlbumMessage(String album) {
        this.album = album;
        // Type 5 marks which group fields this update carries; only album is filled.
        setType(5);
    }

    @Override
    protected void subEncode(GroupInfo.Builder builder) {
        builder.album = this.album;
    }
}
