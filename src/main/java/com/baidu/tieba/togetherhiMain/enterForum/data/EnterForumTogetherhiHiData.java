/*
 * Holds one media item parsed from server JSON: ids, media URLs and lengths, album and location
 * text, author details, and reply, fan, zan and cai counts with the current user's follow, zan and
 * cai flags. parserJson fills the fields from one JSON object; extend copies only the social
 * counters and flags from another instance, and the setters let those values change locally. Most
 * fields have two getters, a camelCase one and an underscore one, returning the same value. isMine
 * compares the item's uid with the signed-in account's ID.
 */
package com.baidu.tieba.togetherhiMain.enterForum.data;

import com.baidu.adp.lib.a.b.a.a.i;
import com.baidu.adp.lib.util.BdLog;
import com.baidu.tbadk.core.TbadkCoreApplication;

import java.io.Serializable;

import org.json.JSONObject;

public class EnterForumTogetherhiHiData extends i implements Serializable {
    private static final long serialVersionUID = -5252056427098897193L;
    private long album_id;
    private String album_name;
    private int audio_len;
    private String audio_md5;
    private int create_time;
    private String detail_pic_url;
    private int has_cai;
    private int has_follow;
    private int has_zan;
    private long hid;
    private String location;
    private int num_cai;
    private int num_fans;
    private int num_high;
    private int num_reply;
    private int num_zan;
    private String pic_url;
    private String portrait;
    private int pos_high;
    private int type;
    private long uid;
    private String user_name;
    private int video_len;
    private String video_thumbnail;
    private String video_url;

    /**
     * Copies num_cai, num_reply, num_fans and the has_follow, has_zan and has_cai flags from item;
     * num_zan and the id, media and text fields stay as they were. A null item throws
     * NullPointerException.
     */
    public void extend(EnterForumTogetherhiHiData item) {
        this.num_cai = item.num_cai;
        this.num_reply = item.num_reply;
        this.num_fans = item.num_fans;
        this.has_follow = item.has_follow;
        this.has_zan = item.has_zan;
        this.has_cai = item.has_cai;
    }

    /**
     * Changes only the flag, stored as 1 or 0; the count num_zan is changed separately through
     * setNumZan.
     */
    public void setZan(boolean zan) {
        this.has_zan = zan ? 1 : 0;
    }

    public void setCai(boolean cai) {
        this.has_cai = cai ? 1 : 0;
    }

    public String getUserName() {
        return this.user_name;
    }

    public String getPortrait() {
        return this.portrait;
    }

    public int getNumFans() {
        return this.num_fans;
    }

    /**
     * The has_ flags count as set only when exactly 1; any other value reads as false.
     */
    public boolean isFollowed() {
        return this.has_follow == 1;
    }

    public boolean hasZan() {
        return this.has_zan == 1;
    }

    public boolean hasCai() {
        return this.has_cai == 1;
    }

    /**
     * create_time is an int here, read with optInt, unlike the long used by the activity record.
     */
    public int getCreateTime() {
        return this.create_time;
    }

    public long getHid() {
        return this.hid;
    }

    public long getAlbumId() {
        return this.album_id;
    }

    public long getUid() {
        return this.uid;
    }

    public int getType() {
        return this.type;
    }

    public String getVideoUrl() {
        return this.video_url;
    }

    public String getVideoThumbnail() {
        return this.video_thumbnail;
    }

    public String getPicUrl() {
        return this.pic_url;
    }

    public String getAudioMd5() {
        return this.audio_md5;
    }

    public int getVideoLen() {
        return this.video_len;
    }

    public int getAudioLen() {
        return this.audio_len;
    }

    public String getAlbumName() {
        return this.album_name;
    }

    public String getLocation() {
        return this.location;
    }

    public int getNumHigh() {
        return this.num_high;
    }

    public void setNumZan(int zan) {
        this.num_zan = zan;
    }

    public void setNumCai(int cai) {
        this.num_cai = cai;
    }

    public int getPosHigh() {
        return this.pos_high;
    }

    public int getNumZan() {
        return this.num_zan;
    }

    public int getNumCai() {
        return this.num_cai;
    }

    public int getNumReply() {
        return this.num_reply;
    }

    public void setNumReply(int reply) {
        this.num_reply = reply;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    /**
     * The underscore-named getters from here on return the same fields as the camelCase getters
     * above.
     */
    public long getAlbum_id() {
        return this.album_id;
    }

    public String getVideo_url() {
        return this.video_url;
    }

    public String getVideo_thumbnail() {
        return this.video_thumbnail;
    }

    public String getPic_url() {
        return this.pic_url;
    }

    public String getAudio_md5() {
        return this.audio_md5;
    }

    public int getVideo_len() {
        return this.video_len;
    }

    public int getAudio_len() {
        return this.audio_len;
    }

    public String getAlbum_name() {
        return this.album_name;
    }

    public int getNum_high() {
        return this.num_high;
    }

    public int getPos_high() {
        return this.pos_high;
    }

    public int getNum_zan() {
        return this.num_zan;
    }

    public int getNum_cai() {
        return this.num_cai;
    }

    public int getNum_reply() {
        return this.num_reply;
    }

    public int getCreate_time() {
        return this.create_time;
    }

    public String getUser_name() {
        return this.user_name;
    }

    public String getDetail_pic_url() {
        return this.detail_pic_url;
    }

    public int getNum_fans() {
        return this.num_fans;
    }

    public int getHas_follow() {
        return this.has_follow;
    }

    public int getHas_zan() {
        return this.has_zan;
    }

    public int getHas_cai() {
        return this.has_cai;
    }

    /**
     * Invalid JSON text is logged and leaves the item unchanged.
     */
    public void parserJson(String strJson) {
        try {
            parserJson(new JSONObject(strJson));
        } catch (Exception e) {
            BdLog.detailException(e);
        }
    }

    public void parserJson(JSONObject json) {
        // A null object leaves every field untouched; an exception after some assignments leaves
        // those updated and the rest as before, and is only logged.
        if (json != null) {
            try {
                // Missing keys reset fields to the optLong, optInt and optString defaults, so a
                // reparse overwrites earlier values even when the new JSON lacks those keys.
                this.hid = json.optLong("hid");
                this.album_id = json.optLong("album_id");
                this.uid = json.optLong("uid");
                this.type = json.optInt("type");
                this.video_url = json.optString("video_url");
                this.video_thumbnail = json.optString("video_thumbnail");
                this.pic_url = json.optString("pic_url");
                this.audio_md5 = json.optString("audio_md5");
                this.video_len = json.optInt("video_len");
                this.audio_len = json.optInt("audio_len");
                this.album_name = json.optString("album_name");
                this.location = json.optString("location");
                this.num_high = json.optInt("num_high");
                this.pos_high = json.optInt("pos_high");
                this.num_zan = json.optInt("num_zan");
                this.num_cai = json.optInt("num_cai");
                this.num_reply = json.optInt("num_reply");
                this.user_name = json.optString("user_name");
                this.portrait = json.optString("portrait");
                this.create_time = json.optInt("create_time");
                this.num_fans = json.optInt("num_fans");
                this.has_follow = json.optInt("has_follow");
                this.has_zan = json.optInt("has_zan");
                this.has_cai = json.optInt("has_cai");
                // Unlike the fields above, detail_pic_url is assigned only when the key exists, so
                // a value from setDetail_pic_url or an earlier parse survives a reparse without
                // it.
                if (json.has("detail_pic_url")) {
                    this.detail_pic_url = json.getString("detail_pic_url");
                }
            } catch (Exception e) {
                BdLog.detailException(e);
            }
        }
    }

    public void setDetail_pic_url(String detail_pic_url) {
        this.detail_pic_url = detail_pic_url;
    }

    /**
     * False when there is no current account or it has no ID; otherwise the account ID string must
     * equal uid written in decimal, so uid 42 matches only the ID "42", not "042".
     */
    public boolean isMine() {
        if (!(TbadkCoreApplication.getCurrentAccountInfo() == null || TbadkCoreApplication.getCurrentAccountInfo().getID() == null)) {
            return TbadkCoreApplication.getCurrentAccountInfo().getID().equals(String.valueOf(this.uid));
        }
        return false;
    }
}
