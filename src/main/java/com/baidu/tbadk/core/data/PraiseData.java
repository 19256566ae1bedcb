package com.baidu.tbadk.core.data;

import java.io.Serializable;
import java.util.ArrayList;

/** The praise of a thread: how many, whether the user praised it (1) and some who did. */
public class PraiseData implements Serializable {
    private int isLike;
    private long num;
    /**
     * Final, and the getter returns this same list, so callers add the users to it directly.
     */
    private final ArrayList<MetaData> user = new ArrayList<>();

    public int getIsLike() {
        return this.isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public long getNum() {
        return this.num;
    }

    public void setNum(long num) {
        this.num = num;
    }

    public ArrayList<MetaData> getUser() {
        return this.user;
    }
}
