/*
 * Socket counterpart of the HTTP reply: it decodes the same StorypageResIdl body with Wire, copies
 * any error number and text onto the message, and keeps the data block.
 */
package com.baidu.tieba.story.display.message;

import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.squareup.wire.Wire;

import tbclient.Storypage.DataRes;
import tbclient.Storypage.StorypageResIdl;

public class StoryPageSocketResponsedMessage extends SocketResponsedMessage {
    public DataRes dataRes;

    public StoryPageSocketResponsedMessage() {
        super(309472);
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] data) throws Exception {
        StorypageResIdl storypageResIdl = (StorypageResIdl) new Wire(new Class[0]).parseFrom(data, StorypageResIdl.class);
        // A null parse leaves dataRes null, which the model reports as a failure with no user and
        // no stories.
        if (storypageResIdl != null) {
            if (storypageResIdl.error != null) {
                setError(storypageResIdl.error.errorno.intValue());
                setErrorString(storypageResIdl.error.errmsg);
            }
            this.dataRes = storypageResIdl.data;
        }
    }
}
