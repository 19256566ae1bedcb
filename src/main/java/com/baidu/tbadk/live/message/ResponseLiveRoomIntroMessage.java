/*
 * Decodes a 107004 reply down to one string: after any server error is copied, the intro is taken
 * from the data's group, and getIntro hands it out.
 */
package com.baidu.tbadk.live.message;

import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.squareup.wire.Wire;

import protobuf.LiveRoomIntro.LiveRoomIntroResIdl;

/** The server's reply with a live room's intro (107004). */
public class ResponseLiveRoomIntroMessage extends SocketResponsedMessage {
    private String intro;

    public ResponseLiveRoomIntroMessage() {
        super(107004);
    }

    public String getIntro() {
        return this.intro;
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] bytes) throws Exception {
        LiveRoomIntroResIdl res = new Wire(new Class[0]).parseFrom(bytes, LiveRoomIntroResIdl.class);
        if (res.error != null && res.error.errorno != null) {
            setError(res.error.errorno);
            setErrorString(res.error.usermsg);
        }
        // Either the data block or its group may be absent, and in both cases intro stays null.
        if (res.data != null && res.data.group != null) {
            this.intro = res.data.group.intro;
        }
    }
}
