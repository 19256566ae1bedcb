package com.baidu.tbadk.core.data;

import com.baidu.adp.lib.convert.NumberConverter;
import com.baidu.tbadk.data.IconData;

import java.io.Serializable;
import java.util.ArrayList;

import tbclient.User;

/**
 * A user as a thread or post shows it: id, names, portrait and flags. Kept in intents, so it is
 * Serializable.
 */
public class MetaData implements Serializable {
    private String userId;
    private String userName;
    private String name_show;
    private String portrait;
    private int is_manager;
    private boolean bigV;
    /**
     * Both badge lists are final and never filled here; callers fill the list the getter returns.
     */
    private final ArrayList<IconData> iconInfo = new ArrayList<>();
    private final ArrayList<IconData> tShowInfo = new ArrayList<>();

    public void parserProtobuf(User user) {
        // A null user leaves every field as it was.
        if (user == null) {
            return;
        }
        // A missing id leaves userId null, which getUserIdLong turns into 0.
        this.userId = user.id == null ? null : String.valueOf(user.id);
        this.userName = user.name;
        this.name_show = user.name_show;
        this.portrait = user.portrait;
        this.is_manager = user.is_manager == null ? 0 : user.is_manager;
        // Only exactly 1 counts; a missing value or any other number leaves the user not big-V.
        this.bigV = user.is_bigv != null && user.is_bigv == 1;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /** The id as a number, 0 when it is missing or not a number. */
    public long getUserIdLong() {
        return NumberConverter.toLong(this.userId, 0L);
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getName_show() {
        return this.name_show;
    }

    public void setName_show(String name_show) {
        this.name_show = name_show;
    }

    public String getPortrait() {
        return this.portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    /** Above 0 when the user manages the forum. */
    public int getIs_manager() {
        return this.is_manager;
    }

    public boolean isBigV() {
        return this.bigV;
    }

    /** The user's level and forum badges. */
    public ArrayList<IconData> getIconInfo() {
        return this.iconInfo;
    }

    /** The user's member badges, shown next to the name. */
    public ArrayList<IconData> getTShowInfo() {
        return this.tShowInfo;
    }
}
