/*
 * Decodes the user's group list kept on the device into GroupInfoData items that readers take
 * through getGroups, using Wire and the same protobuf as the server's group query. The list only
 * fills during decodeInBackGround, so it stays empty until then and when the kept bytes have no
 * data part; no error code is read or set.
 */
package com.baidu.tieba.im.message;

import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tieba.im.data.GroupInfoData;
import com.squareup.wire.Wire;

import java.util.ArrayList;
import java.util.List;

import protobuf.GroupInfo;
import protobuf.QueryGroupsByUid.QueryGroupsByUidResIdl;

/** The kept list of the groups the signed-in user is in (2001106); empty when none is kept. */
public class ResponseGroupsByUidLocalMessage extends CustomResponsedMessage<Object> {
    private final List<GroupInfoData> groups = new ArrayList<>();

    public ResponseGroupsByUidLocalMessage() {
        super(2001106);
    }

    public List<GroupInfoData> getGroups() {
        return this.groups;
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] bytes) throws Exception {
        QueryGroupsByUidResIdl res = new Wire(new Class[0]).parseFrom(bytes, QueryGroupsByUidResIdl.class);
        if (res.data != null) {
            for (GroupInfo group : res.data.groups) {
                this.groups.add(new GroupInfoData(group));
            }
        }
    }
}
