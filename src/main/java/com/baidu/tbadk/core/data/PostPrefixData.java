package com.baidu.tbadk.core.data;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A forum's post prefixes: the words a new thread's title may begin with ({"prefixs": [...]}).
 */
public class PostPrefixData {
    private final List<String> prefixs = new ArrayList<>();

    public void parserJson(JSONObject json) {
        JSONArray list = json == null ? null : json.optJSONArray("prefixs");
        // Appends without clearing, so a second parse adds the prefixes again. A null json or a
        // missing array adds nothing.
        for (int i = 0; list != null && i < list.length(); i++) {
            this.prefixs.add(list.optString(i));
        }
    }

    public List<String> getPrefixs() {
        return this.prefixs;
    }
}
