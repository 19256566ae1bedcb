package com.baidu.tieba.setting.im.more;

import android.content.SharedPreferences;

import com.baidu.tbadk.core.TbadkCoreApplication;

/**
 * A user's privacy settings. Options like, group, live and location are 1 (all), 2 (friends
 * only) or 3 (hidden); post is the thread-privacy type: 1 open, 3 all hidden, 4 the threads of
 * forumNum forums hidden. A new instance starts from the values last saved for the account, and
 * is loaded when there were some.
 */
public class PrivacyData {
    /**
     * The order fixes each value's index: like 0, group 1, post 2, location 3, user 4, live 5,
     * forum_num 6. The getters and setters use these indexes.
     */
    private static final String[] KEYS = {"like", "group", "post", "location", "user", "live", "forum_num"};
    /**
     * Defaults for an account with nothing saved: every option 1 and no hidden forums.
     */
    private final int[] values = {1, 1, 1, 1, 1, 1, 0};
    private boolean loaded;

    public PrivacyData() {
        SharedPreferences prefs = prefs();
        // Only the post key decides loaded; each other key falls back to its default on its own.
        this.loaded = prefs.contains(key("post"));
        for (int i = 0; i < KEYS.length; i++) {
            this.values[i] = prefs.getInt(key(KEYS[i]), this.values[i]);
        }
    }

    private static SharedPreferences prefs() {
        return TbadkCoreApplication.getInst().getSettings();
    }

    private static String key(String name) {
        // Keys are per account, such as "privacy_" + account + "_post", so another account reads
        // and writes its own set.
        return "privacy_" + TbadkCoreApplication.getCurrentAccount() + "_" + name;
    }

    private static int index(String name) {
        for (int i = 0; i < KEYS.length; i++) {
            if (KEYS[i].equals(name)) {
                return i;
            }
        }
        return -1;
    }

    public boolean isLoaded() {
        return this.loaded;
    }

    public void save() {
        SharedPreferences.Editor editor = prefs().edit();
        for (int i = 0; i < KEYS.length; i++) {
            editor.putInt(key(KEYS[i]), this.values[i]);
        }
        // apply() writes in the background, but loaded is true at once.
        editor.apply();
        this.loaded = true;
    }

    public void copyFrom(PrivacyData other) {
        if (other != null) {
            // Copies all seven values; a null other leaves this instance unchanged.
            System.arraycopy(other.values, 0, this.values, 0, this.values.length);
        }
    }

    /** Puts an out-of-range value back to 1 (all, or open for post). */
    public void normalize() {
        for (int i = 0; i < KEYS.length; i++) {
            int max = "post".equals(KEYS[i]) ? 4 : 3;
            // forum_num is never reset. post may be 1 to 4 and the rest 1 to 3, so post 4 is kept
            // but like 4 becomes 1.
            if (!"forum_num".equals(KEYS[i]) && (this.values[i] < 1 || this.values[i] > max)) {
                this.values[i] = 1;
            }
        }
    }

    /** Sets option group, post, like or live; other names are ignored. */
    public void setOption(String opt, int value) {
        // Any name in KEYS is accepted, including location, user and forum_num; an unknown name
        // gives -1 and changes nothing.
        int i = index(opt);
        if (i >= 0) {
            this.values[i] = value;
        }
    }

    public int getLike() {
        return this.values[0];
    }

    public void setLike(int like) {
        this.values[0] = like;
    }

    public int getGroup() {
        return this.values[1];
    }

    public void setGroup(int group) {
        this.values[1] = group;
    }

    public int getPost() {
        return this.values[2];
    }

    public void setPost(int post) {
        this.values[2] = post;
    }

    public void setLocation(int location) {
        this.values[3] = location;
    }

    /** Whether others may see where the user posts from (location 1). */
    public boolean getLocationShared() {
        return this.values[3] == 1;
    }

    public void setUser(int user) {
        this.values[4] = user;
    }

    public int getLive() {
        return this.values[5];
    }

    public void setLive(int live) {
        this.values[5] = live;
    }

    public void setForumNum(int forumNum) {
        this.values[6] = forumNum;
    }

    public int getThreadPrivacyType() {
        return getPost();
    }

    public void setThreadPrivacyType(int type) {
        setPost(type);
    }

    public int getHiddenForumCount() {
        return this.values[6];
    }

    public void setHiddenForumCount(int count) {
        setForumNum(count);
    }
}
