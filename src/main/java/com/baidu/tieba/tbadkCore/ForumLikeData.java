package com.baidu.tieba.tbadkCore;

import org.json.JSONObject;

/**
 * A forum that was liked: its id, its name and whether it is liked now (1) or not (0), with the
 * user's level and experience in it. Broadcast as CustomResponsedMessage(2001273) when the like
 * state changes.
 */
public class ForumLikeData {
    private final String id;
    private final String name;
    /**
     * Stays 0, not liked, until setLike or parserJson sets it.
     */
    private int isLike;
    private int levelId;
    private String levelName;
    private int curScore;
    private int levelupScore;

    public ForumLikeData(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public int getIsLike() {
        return this.isLike;
    }

    /** The name some callers use for getIsLike. */
    public int isLike() {
        return getIsLike();
    }

    public void setLike(int isLike) {
        this.isLike = isLike;
    }

    public int getLevelId() {
        return this.levelId;
    }

    public String getLevelName() {
        return this.levelName;
    }

    public int getCurScore() {
        return this.curScore;
    }

    /** The experience the next level needs. */
    public int getLevelupScore() {
        return this.levelupScore;
    }

    /** Takes the like state and the user's level from the forum's part of a reply. */
    public void parserJson(JSONObject json) {
        // A null object leaves every field as it was.
        if (json != null) {
            // optInt gives 0 for a missing key, so a reply without these fields reads as not
            // liked, level 0.
            this.isLike = json.optInt("is_like");
            this.levelId = json.optInt("level_id");
            // The null fallback keeps a missing level name null rather than empty.
            this.levelName = json.optString("level_name", null);
            this.curScore = json.optInt("cur_score");
            this.levelupScore = json.optInt("levelup_score");
        }
    }
}
