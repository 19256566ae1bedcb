/*
 * Holds the forum list parsed from a server JSON reply. parserJson replaces the array only when
 * forum_list is present, and otherwise the previous list, empty at first, stays.
 */
package com.baidu.tieba.launcherGuide.topRec;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The recommended forums: for each, its id, its name and whether the user likes it (1) or not (0).
 */
public class TRForumListData {
    public TRForum[] forum_list = new TRForum[0];

    public static class TRForum {
        public int is_like;
        public int forum_id;
        public String forum_name;
    }

    public void parserJson(JSONObject json) {
        JSONArray list = json.optJSONArray("forum_list");
        if (list == null) {
            return;
        }
        this.forum_list = new TRForum[list.length()];
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            TRForum forum = new TRForum();
            // An entry that is not an object still takes its slot, as a forum with id 0, a null
            // name and is_like 0, so the array length matches the JSON list.
            if (item != null) {
                forum.is_like = item.optInt("is_like");
                forum.forum_id = item.optInt("forum_id");
                forum.forum_name = item.optString("forum_name");
            }
            this.forum_list[i] = forum;
        }
    }
}
