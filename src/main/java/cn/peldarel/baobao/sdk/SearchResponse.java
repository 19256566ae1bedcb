package cn.peldarel.baobao.sdk;

import org.json.JSONObject;

/**
 * The picture search's reply: {"error": {"code": N, "msg": ...}, "result": {picNum, hasMore,
 * picUrl: [...]}}. No error object, or code 200, is success.
 */
public class SearchResponse {
    public PicListResult result;
    public Error error;

    /** The reply's error. */
    public static class Error {
        public int code;
        public String msg;
    }

    public void parse(JSONObject json) {
        JSONObject err = json.optJSONObject("error");
        // Without an error object, error stays null.
        if (err != null) {
            this.error = new Error();
            this.error.code = err.optInt("code");
            this.error.msg = err.optString("msg");
        }
        // The result is made even on error; when "result" is missing, parseJson is handed null.
        this.result = new PicListResult();
        this.result.parseJson(json.optJSONObject("result"));
    }
}
