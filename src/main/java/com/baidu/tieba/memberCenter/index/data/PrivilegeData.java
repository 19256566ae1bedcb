/*
 * One member privilege read from a privilege_list entry; toJson writes the same three keys that
 * parseJson reads.
 */
package com.baidu.tieba.memberCenter.index.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One privilege of members: its icon, title and description.
 */
public class PrivilegeData {
    private String iconUrl;
    private String title;
    private String desc;

    /**
     * Missing keys give empty strings; before any parse the fields are null.
     */
    public void parseJson(JSONObject json) {
        this.iconUrl = json.optString("icon");
        this.title = json.optString("title");
        this.desc = json.optString("desc");
    }

    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("icon", this.iconUrl).put("title", this.title).put("desc", this.desc);
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public String getTitle() {
        return this.title;
    }

    public String getDesc() {
        return this.desc;
    }
}
