package com.baidu.tieba.forumMember.bawu;

import com.baidu.tbadk.message.http.TbHttpResponsedMessage;

import tbclient.BawuTeam;

/**
 * The managers team reply over HTTP; a good reply is kept in the team cache.
 */
public class BawuTeamHttpResponseMessage extends TbHttpResponsedMessage {
    private BawuTeam bawuTeam;

    public BawuTeamHttpResponseMessage(int cmd) {
        super(cmd);
    }

    public BawuTeam getBawuTeamInfo() {
        return this.bawuTeam;
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] data) {
        // Shares the socket decode with save on, so a good reply is cached; on an error the team
        // stays null.
        this.bawuTeam = BawuTeamSocketResponseMessage.decode(this, data, true);
    }
}
