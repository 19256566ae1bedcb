/*
 * Holds the member center's score, daily maximum, privileges and tasks. parseJson fills it from
 * server JSON and toJson writes it back under the same keys, so a cached copy parses again.
 * addTaskScore updates it as task scores arrive, and hasUnfinishedTask decides the red tip.
 */
package com.baidu.tieba.memberCenter.index.data;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * What the member center shows: today's score out of the day's most, the members' privileges and
 * the tasks that earn score. Kept as the JSON the server sends (see MemberCenterModel).
 */
public class MemberCenterData {
    private int score;
    private int maxScore;
    private final List<PrivilegeData> privileges = new ArrayList<>();
    private final List<TaskData> tasks = new ArrayList<>();

    /**
     * Appends to the lists without clearing them, so a second call on the same instance duplicates
     * entries; a missing number reads as 0 and a missing array adds nothing.
     */
    public void parseJson(JSONObject json) {
        this.score = json.optInt("score");
        this.maxScore = json.optInt("max_score");
        JSONArray privilegeList = json.optJSONArray("privilege_list");
        for (int i = 0; privilegeList != null && i < privilegeList.length(); i++) {
            PrivilegeData privilege = new PrivilegeData();
            privilege.parseJson(privilegeList.optJSONObject(i));
            this.privileges.add(privilege);
        }
        JSONArray taskList = json.optJSONArray("task_list");
        for (int i = 0; taskList != null && i < taskList.length(); i++) {
            TaskData task = new TaskData();
            task.parseJson(taskList.optJSONObject(i));
            this.tasks.add(task);
        }
    }

    /**
     * Keys match those parseJson reads, so parsing this output restores the same score, maximum,
     * privileges and tasks.
     */
    public JSONObject toJson() throws JSONException {
        JSONArray privilegeList = new JSONArray();
        for (PrivilegeData privilege : this.privileges) {
            privilegeList.put(privilege.toJson());
        }
        JSONArray taskList = new JSONArray();
        for (TaskData task : this.tasks) {
            taskList.put(task.toJson());
        }
        return new JSONObject().put("score", this.score).put("max_score", this.maxScore)
                .put("privilege_list", privilegeList).put("task_list", taskList);
    }

    public int getScore() {
        return this.score;
    }

    public int getMaxScore() {
        return this.maxScore;
    }

    /**
     * Returns the live list rather than a copy, so changes made through it show in this object.
     */
    public List<PrivilegeData> getPrivileges() {
        return this.privileges;
    }

    public List<TaskData> getTasks() {
        return this.tasks;
    }

    /** Counts the score a task gave, and marks the task finished when the server says so. */
    public void addTaskScore(int taskId, int scores, boolean finished) {
        // The score is added whether or not the task finished, e.g. 30 plus a reply of 5 gives 35;
        // a task is only ever marked finished here, and an unknown id marks nothing.
        this.score += scores;
        for (TaskData task : this.tasks) {
            if (task.getId() == taskId && finished) {
                task.setFinished(true);
            }
        }
    }

    /**
     * Returns true at the first unfinished task; an empty list returns false.
     */
    public boolean hasUnfinishedTask() {
        for (TaskData task : this.tasks) {
            if (!task.isFinished()) {
                return true;
            }
        }
        return false;
    }
}
