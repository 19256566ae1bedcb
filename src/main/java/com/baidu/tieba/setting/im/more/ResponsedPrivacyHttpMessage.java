/*
 * Decodes the HTTP reply to the privacy-info fetch from a Wire GetPrivateInfoResIdl. It copies the
 * error number and message when an error block is present. It then copies each non-null data field
 * (like, group, post, location, user, live, forum_num) into the PrivacyData that
 * SecretSettingActivity reads after a successful reply.
 */
package com.baidu.tieba.setting.im.more;

import com.baidu.adp.framework.message.HttpResponsedMessage;
import com.squareup.wire.Wire;

import tbclient.GetPrivateInfo.GetPrivateInfoResIdl;

public class ResponsedPrivacyHttpMessage
        extends HttpResponsedMessage {

    /**
     * Created up front, so getPrivacyData never returns null; fields missing from the reply keep
     * whatever defaults PrivacyData has.
     */
    private PrivacyData privacyData = new PrivacyData();


    public ResponsedPrivacyHttpMessage(int cmd) {
        super(cmd);
    }

    public PrivacyData getPrivacyData() {
        return privacyData;
    }

    @Override
    public void decodeInBackGround(int reqCmd, byte[] data) throws Exception {

        Wire w = new Wire();
        GetPrivateInfoResIdl idl = w.parseFrom(data, GetPrivateInfoResIdl.class);
        // A null parse result leaves both the error state and privacyData untouched.
        if (idl != null) {
            if (idl.error != null) {
                setError(idl.error.errorno);
                setErrorString(idl.error.errmsg);
            }
            // Each field is copied only when the server sent it, so an absent field never
            // overwrites a default with null.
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
}
