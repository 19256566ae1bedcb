/*
 * Holds four challenge fields read from a server JSON object; the getters return them as read.
 */
package com.baidu.tbadk.coreExtra.data;

import org.json.JSONObject;

/** A verification challenge the server set on a post: its picture, its key and its kind. */
public class VcodeData {
    private String vcode_md5;
    private String vcode_pic_url;
    private String vcodeType;
    private String vcodeExtra;

    public void parserJson(JSONObject json) {
        // A null object leaves the fields unchanged. Otherwise all four fields are overwritten,
        // and a missing key gives null rather than an empty string, so a second parse can clear
        // earlier values.
        if (json != null) {
            this.vcode_md5 = json.optString("vcode_md5", null);
            this.vcode_pic_url = json.optString("vcode_pic_url", null);
            this.vcodeType = json.optString("vcode_type", null);
            this.vcodeExtra = json.optString("vcode_extra", null);
        }
    }

    public String getVcode_md5() {
        return this.vcode_md5;
    }

    public String getVcode_pic_url() {
        return this.vcode_pic_url;
    }

    public String getVcodeType() {
        return this.vcodeType;
    }

    public String getVcodeExtra() {
        return this.vcodeExtra;
    }
}
