package com.baidu.tbadk.message.websockt;

import com.baidu.adp.framework.message.NetMessage;

/**
 * A request that goes over the socket connection only, under its command id; its body is the
 * protobuf message that encode() gives.
 */
public abstract class TbSocketMessage extends NetMessage {
    public TbSocketMessage(int cmd) {
        // The same id is given for both commands the base takes.
        super(cmd, cmd);
    }

    protected abstract Object encode();

    /**
     * isSocket is ignored, so the body is always the one encode() gives.
     */
    @Override
    protected Object encode(boolean isSocket) {
        return encode();
    }
}
