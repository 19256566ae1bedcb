package com.baidu.dq.advertise.contants;

import org.json.JSONException;
import org.json.JSONObject;

/** A failed ad request as {code, msg}, handed to BCAdCallBack.onBCAdLoadFail. */
public class AdResult {
    public int code;
    public String msg;

    public AdResult() {
    }

    public AdResult(JSONObject json) {
        // A missing field reads as 0 or an empty string.
        this.code = json.optInt("code");
        this.msg = json.optString("msg");
    }

    /** Sets the result and returns it as JSON text. */
    public String setAdResult(int code, String msg) {
        this.code = code;
        this.msg = msg;
        try {
            return new JSONObject().put("code", code).put("msg", msg).toString();
        } catch (JSONException e) {
            // put throws only for a null name or a non-finite number, which a literal name, an int
            // and a String never are.
            return "";
        }
    }
}
