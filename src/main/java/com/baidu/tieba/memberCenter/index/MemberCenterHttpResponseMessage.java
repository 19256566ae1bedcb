package com.baidu.tieba.memberCenter.index;

import com.baidu.tbadk.message.http.JsonHttpResponsedMessage;
import com.baidu.tieba.memberCenter.index.data.MemberCenterData;

import org.json.JSONObject;

/**
 * The reply to the member-center request (MembercenterStatic.CMD_MEMBER_CENTER): the data is
 * read when the server reports no error.
 */
public class MemberCenterHttpResponseMessage extends JsonHttpResponsedMessage {
    /**
     * Null until a reply arrives without error.
     */
    private MemberCenterData data;

    public MemberCenterHttpResponseMessage(int cmd) {
        super(cmd);
    }

    @Override
    public void decodeLogicInBackGround(int cmd, JSONObject json) {
        // On a server error the data stays null, so getData must be checked before use.
        if (getError() == 0) {
            this.data = new MemberCenterData();
            this.data.parseJson(json);
        }
    }

    public MemberCenterData getData() {
        return this.data;
    }
}
