package com.baidu.tieba.channel.message;

import com.baidu.tbadk.message.http.JsonHttpResponsedMessage;
import com.baidu.tieba.R;

import android.content.Context;

import org.json.JSONObject;

/**
 * The JSON reply to a ChannelRequestMessage; each screen reads the part it asked for.
 */
public class ChannelResponseMessage extends JsonHttpResponsedMessage {
    private JSONObject json;

    public ChannelResponseMessage(int cmd) {
        super(cmd);
    }

    @Override
    public void decodeLogicInBackGround(int cmd, JSONObject json) {
        // The JSON is kept even when the reply carries an error, and getJson hides it in that
        // case.
        this.json = json;
    }

    /** The reply's JSON when the request succeeded, else null. */
    public JSONObject getJson() {
        return hasError() ? null : this.json;
    }

    /** What to tell the user of a failed request: the server's words, else the network error. */
    public String getErrorText(Context context) {
        // If the error code is zero or negative, or the server sent no message, the generic
        // network error text is shown instead.
        return getError() > 0 && getErrorString() != null ? getErrorString() : context.getString(R.string.neterror);
    }
}
