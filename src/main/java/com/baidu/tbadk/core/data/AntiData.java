package com.baidu.tbadk.core.data;

import tbclient.Anti;

/**
 * What the server's anti-spam says of the user: non-zero block_stat when they may not post, whether
 * they are muted, must enter a code or may post only with restrictions (hide_stat); and the forum
 * and user it concerns.
 */
public class AntiData {
    private int blockStat;
    private int isMute;
    private int needVcode;
    private int hideStat;
    private String blockForumName;
    private String blockForumId;
    private String userName;
    private String userId;

    /**
     * All ints are 0 and all strings null until they are set or parsed.
     */
    public AntiData() {
    }

    /**
     * Sets the four states directly; the forum and user fields stay null.
     */
    public AntiData(int blockStat, int isMute, int needVcode, int hideStat) {
        this.blockStat = blockStat;
        this.isMute = isMute;
        this.needVcode = needVcode;
        this.hideStat = hideStat;
    }

    public void parserProtobuf(Anti anti) {
        if (anti != null) {
            // A missing block_stat reads as 0 instead of throwing on unboxing; a null message
            // leaves every field as it was.
            this.blockStat = anti.block_stat == null ? 0 : anti.block_stat;
        }
    }

    /**
     * Getter names follow the server's field names rather than Java style.
     */
    public int getBlock_stat() {
        return this.blockStat;
    }

    public int getIs_mute() {
        return this.isMute;
    }

    public int getNeed_vcode() {
        return this.needVcode;
    }

    public int getHide_stat() {
        return this.hideStat;
    }

    public String getBlock_forum_name() {
        return this.blockForumName;
    }

    public void setBlock_forum_name(String blockForumName) {
        this.blockForumName = blockForumName;
    }

    public String getBlock_forum_id() {
        return this.blockForumId;
    }

    public void setBlock_forum_id(String blockForumId) {
        this.blockForumId = blockForumId;
    }

    public String getUser_name() {
        return this.userName;
    }

    public void setUser_name(String userName) {
        this.userName = userName;
    }

    public String getUser_id() {
        return this.userId;
    }

    public void setUser_id(String userId) {
        this.userId = userId;
    }
}
