/*
 * Carries the decoded place-search reply: the framework calls decodeLogicInBackGround with the
 * reply's JSON, which fills the one LocationSearchData this message owns, and getData returns it
 * to the screen's listener.
 */
package com.baidu.tieba.location.data;

import com.baidu.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONObject;

/**
 * The server's reply to a place search (HTTP 1003021).
 */
public class LocationSearchResponseMessage extends JsonHttpResponsedMessage {
    public static final int CMD = 1003021;
    /**
     * Created along with the message, so getData is never null, even when the reply held no usable
     * JSON.
     */
    private final LocationSearchData data = new LocationSearchData();

    public LocationSearchResponseMessage(int cmd) {
        super(cmd);
    }

    @Override
    public void decodeLogicInBackGround(int cmd, JSONObject json) {
        this.data.parseJson(json);
    }

    public LocationSearchData getData() {
        return this.data;
    }
}
