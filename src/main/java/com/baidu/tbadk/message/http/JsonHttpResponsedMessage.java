package com.baidu.tbadk.message.http;

import com.baidu.adp.framework.message.HttpResponsedMessage;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * An HTTP reply whose body is a JSON object. Its error_code and error_msg become the message's
 * error; the whole object then goes to decodeLogicInBackGround.
 */
public class JsonHttpResponsedMessage extends HttpResponsedMessage {
    public JsonHttpResponsedMessage(int cmd) {
        super(cmd);
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] data) throws Exception {
        // A body that is not a JSON object throws here, before any error is set.
        JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
        // A missing error_code reads as 0, and a missing error_msg reads as null.
        setError(json.optInt("error_code"));
        setErrorString(json.optString("error_msg", null));
        decodeLogicInBackGround(cmd, json);
    }

    public void decodeLogicInBackGround(int cmd, JSONObject json) throws Exception {
    }
}
