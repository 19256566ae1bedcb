/*
 * One task entry from task_list, read by parseJson and written back by toJson under the same keys,
 * with the finished flag stored on the wire as is_finish 1 or 0.
 */
package com.baidu.tieba.memberCenter.index.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One task of the member center: doing it earns its score once.
 */
public class TaskData {
    private int id;
    private String iconUrl;
    private String title;
    private String desc;
    private int score;
    private boolean finished;

    public void parseJson(JSONObject json) {
        this.id = json.optInt("id");
        this.iconUrl = json.optString("icon");
        this.title = json.optString("title");
        this.desc = json.optString("desc");
        this.score = json.optInt("score");
        // Only 1 counts as finished; 0, 2 or a missing key all give false.
        this.finished = json.optInt("is_finish") == 1;
    }

    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("id", this.id).put("icon", this.iconUrl).put("title", this.title)
                .put("desc", this.desc).put("score", this.score).put("is_finish", this.finished ? 1 : 0);
    }

    public int getId() {
        return this.id;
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

    public boolean isFinished() {
        return this.finished;
    }

    /**
     * Called by MemberCenterData.addTaskScore when a score reply reports the task done.
     */
    public void setFinished(boolean finished) {
        this.finished = finished;
    }
}
