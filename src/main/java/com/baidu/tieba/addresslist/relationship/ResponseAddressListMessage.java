package com.baidu.tieba.addresslist.relationship;

import com.baidu.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONObject;

/** The server's address list of the signed-in user; its address_list is kept as it is decoded. */
public class ResponseAddressListMessage extends JsonHttpResponsedMessage {
    public ResponseAddressListMessage() {
        super(RelationshipStatic.CMD_ADDRESS_LIST);
    }

    @Override
    public void decodeLogicInBackGround(int cmd, JSONObject json) throws Exception {
        // Only an error-free reply replaces the stored contacts. A reply without address_list
        // passes null, since optJSONArray returns null for a missing key.
        if (getError() == 0) {
            RelationshipManager.getInstance().setContacts(json.optJSONArray("address_list"));
        }
    }
}
