/*
 * Decodes the socket reply to the privacy-info fetch, on command 303016, from a Wire
 * GetPrivateInfoResIdl. It sets the error number and message from the error block. It copies each
 * non-null data field into the PrivacyData returned by getPrivacyData, which SecretSettingActivity
 * copies into its own state.
 */
package com.baidu.tieba.setting.im.more;

import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.squareup.wire.Wire;

import tbclient.GetPrivateInfo.GetPrivateInfoResIdl;

public class ResponsedPrivacySocketMessage
        extends SocketResponsedMessage {

    /**
     * Allocated at construction, so getPrivacyData is non-null even if decoding never runs.
     */
    private PrivacyData privacyData = new PrivacyData();


    public ResponsedPrivacySocketMessage() {
        // Same socket command id as PrivateInfoNetMessage and the activity's NetMessageListener.
        super(303016);
    }

    public PrivacyData getPrivacyData() {
        return privacyData;
    }

    @Override
    public void decodeInBackGround(int reqCmd, byte[] data) throws Exception {
        Wire w = new Wire();
        GetPrivateInfoResIdl idl = w.parseFrom(data, GetPrivateInfoResIdl.class);
        // Unlike the HTTP variant, idl is dereferenced without a null check.
        if (idl.error != null) {
            setError(idl.error.errorno);
            setErrorString(idl.error.errmsg);
        }
        // Only fields present in the reply are copied, leaving absent ones at PrivacyData
        // defaults.
        if (idl.data != null) {
            if (idl.data.like != null) {
                privacyData.setLike(idl.data.like);
            }
            if (idl.data.group != null) {
                privacyData.setGroup(idl.data.group);
            }
            if (idl.data.post != null) {
                privacyData.setPost(idl.data.post);
            }
            if (idl.data.location != null) {
                privacyData.setLocation(idl.data.location);
            }
            if (idl.data.user != null) {
                privacyData.setUser(idl.data.user);
            }
            if (idl.data.live != null) {
                privacyData.setLive(idl.data.live);
            }
            if (idl.data.forum_num != null) {
                privacyData.setForumNum(idl.data.forum_num);
            }
        }
    }

}
