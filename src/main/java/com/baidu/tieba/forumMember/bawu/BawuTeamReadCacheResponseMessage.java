package com.baidu.tieba.forumMember.bawu;

import com.baidu.adp.framework.message.CustomResponsedMessage;

import tbclient.BawuTeam;

/**
 * The managers team last received for a forum (2003005): null when nothing was cached.
 */
public class BawuTeamReadCacheResponseMessage extends CustomResponsedMessage<Object> {
    private BawuTeam bawuTeam;

    public BawuTeamReadCacheResponseMessage() {
        super(2003005);
    }

    public BawuTeam getBawuTeamInfo() {
        return this.bawuTeam;
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] data) {
        // With no cached bytes, the team stays null. save is off so bytes read from the cache are
        // not written back.
        if (data != null) {
            this.bawuTeam = BawuTeamSocketResponseMessage.decode(this, data, false);
        }
    }
}
