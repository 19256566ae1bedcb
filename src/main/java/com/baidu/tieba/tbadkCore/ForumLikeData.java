package com.baidu.tieba.tbadkCore;

/**
 * A forum that was liked: its id, its name and whether it is liked now (1) or not (0). Broadcast
 * as CustomResponsedMessage(2001273) when the like state changes.
 */
public class ForumLikeData {
    private final String id;
    private final String name;
    private int isLike;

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

    public void setLike(int isLike) {
        this.isLike = isLike;
    }
}
