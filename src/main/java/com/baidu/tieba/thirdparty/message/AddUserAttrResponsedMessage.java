/*
 * Response type for a JSON HTTP reply whose payload is ignored: the background decode hook is
 * empty, so nothing is read from the JSON.
 */
package com.baidu.tieba.thirdparty.message;

import com.baidu.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONObject;

public class AddUserAttrResponsedMessage extends JsonHttpResponsedMessage {
    public AddUserAttrResponsedMessage(int i) {
        super(i);
    }

    @Override
    public void decodeLogicInBackGround(int i, JSONObject jsonObject) throws Exception {
    }
}
