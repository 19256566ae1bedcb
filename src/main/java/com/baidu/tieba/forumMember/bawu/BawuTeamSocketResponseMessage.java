package com.baidu.tieba.forumMember.bawu;

import com.baidu.adp.framework.message.ResponsedMessage;
import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.squareup.wire.Wire;

import tbclient.BawuTeam;
import tbclient.GetBawuInfo.GetBawuInfoResIdl;

/**
 * The managers team reply over the socket; a good reply is kept in the team cache.
 */
public class BawuTeamSocketResponseMessage extends SocketResponsedMessage {
    private BawuTeam bawuTeam;

    public BawuTeamSocketResponseMessage() {
        super(301007);
    }

    public BawuTeam getBawuTeamInfo() {
        return this.bawuTeam;
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] data) {
        this.bawuTeam = decode(this, data, true);
    }

    /**
     * Sets the message's error from a reply body and returns its team, or null on an error. With
     * save, the body of a good reply is cached under the requested forum id.
     */
    static BawuTeam decode(ResponsedMessage<?> message, byte[] data, boolean save) {
        GetBawuInfoResIdl idl = new Wire(new Class[0]).parseFrom(data, GetBawuInfoResIdl.class);
        // The error is taken from the body only when errorno is present.
        if (idl.error != null && idl.error.errorno != null) {
            message.setError(idl.error.errorno);
            message.setErrorString(idl.error.usermsg);
        }
        // An error or a missing data part returns null and caches nothing.
        if (message.getError() != 0 || idl.data == null) {
            return null;
        }
        // Caching needs the original request to know the forum. The whole reply body is stored, so
        // a cache read parses it with this same method.
        if (save && message.getOrginalMessage() instanceof BawuTeamRequestMessage) {
            new BawuTeamInfoCache().saveBytes("" + ((BawuTeamRequestMessage) message.getOrginalMessage()).getForumId(), data);
        }
        // This can still be null when the reply has data without bawu_team_info.
        return idl.data.bawu_team_info;
    }
}
