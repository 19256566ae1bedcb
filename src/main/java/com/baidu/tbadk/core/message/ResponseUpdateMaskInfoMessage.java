/*
 * Decodes the protobuf reply to command 104102. Only its error part is read, so a reply without an
 * error number sets no error.
 */
package com.baidu.tbadk.core.message;

import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.squareup.wire.Wire;

import protobuf.UpdateMaskInfo.UpdateMaskInfoResIdl;

/** The IM server's reply to masking or unmasking (104102). */
public class ResponseUpdateMaskInfoMessage extends SocketResponsedMessage {
    public ResponseUpdateMaskInfoMessage() {
        super(104102);
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] bytes) throws Exception {
        UpdateMaskInfoResIdl res = new Wire(new Class[0]).parseFrom(bytes, UpdateMaskInfoResIdl.class);
        // The error block and its number must both be present; the user-facing text is copied
        // along with the number.
        if (res.error != null && res.error.errorno != null) {
            setError(res.error.errorno);
            setErrorString(res.error.usermsg);
        }
    }
}
