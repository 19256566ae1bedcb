/*
 * Holds one activity album record parsed from server JSON, with its times, location, counts,
 * creator details, a list of EnterForumTogetherhiHiData items and an
 * EnterForumTogetherhiSignupUsersData group. parserJson fills the fields from one JSON object and
 * hands each element of the "high" array and the "signup_users" object to those classes' own
 * parsers. getType picks one of two list item type ids by comparing start_time with the clock in
 * seconds, and the int flags has_signup and has_collect are exposed as booleans.
 */
package com.baidu.tieba.togetherhiMain.enterForum.data;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.lib.a.b.a.a.i;
import com.baidu.adp.lib.util.BdLog;
import com.baidu.adp.widget.ListView.v;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class EnterForumTogetherhiActivityData extends i implements v, Serializable {
    private long album_id;
    private String album_name;
    private long create_time;
    private int distance;
    private long end_time;
    private int has_collect;
    private int has_signup;
    private List<EnterForumTogetherhiHiData> high;
    private double latd;
    private String location;
    private double longtd;
    private int num_high;
    private int num_join;
    private int num_user;
    private String portrait;
    private EnterForumTogetherhiSignupUsersData signup_users;
    private long start_time;
    private long uid;
    private String user_name;
    /**
     * Generated once per class load; getType returns TYPE_SIGNUP while start_time is still in the
     * future and TYPE_NORMAL otherwise.
     */
    public static final BdUniqueId TYPE_NORMAL = BdUniqueId.gen();
    public static final BdUniqueId TYPE_SIGNUP = BdUniqueId.gen();
    /**
     * Defaults to 1 both here and in parserJson when the key is missing.
     */
    private int tag = 1;

    /**
     * start_time is compared in seconds, so the millisecond clock is divided by 1000 first: with
     * start_time 1000 and a clock of 999500 ms, now is 999 and the result is TYPE_SIGNUP; at
     * exactly 1000 s it is already TYPE_NORMAL, since the test is strict.
     */
    public BdUniqueId getType() {
        return this.start_time > System.currentTimeMillis() / 1000 ? TYPE_SIGNUP : TYPE_NORMAL;
    }

    /**
     * True only for the value 1; 0, 2 or any other stored value reads as false.
     */
    public boolean isHas_signup() {
        return this.has_signup == 1;
    }

    public void setHas_signup(int has_signup) {
        this.has_signup = has_signup;
    }

    public EnterForumTogetherhiSignupUsersData getSignup_users() {
        return this.signup_users;
    }

    public void setSignup_users(EnterForumTogetherhiSignupUsersData signup_users) {
        this.signup_users = signup_users;
    }

    public int getTag() {
        return this.tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public boolean isHas_collect() {
        return this.has_collect == 1;
    }

    /**
     * Stores the boolean in its JSON form, 1 or 0, so isHas_collect reads it back unchanged.
     */
    public void setHas_collect(boolean has_collect) {
        this.has_collect = has_collect ? 1 : 0;
    }

    public String getUser_name() {
        return this.user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getPortrait() {
        return this.portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public int getDistance() {
        return this.distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getNum_user() {
        return this.num_user;
    }

    public long getAlbum_id() {
        return this.album_id;
    }

    public void setAlbum_id(long album_id) {
        this.album_id = album_id;
    }

    public long getUid() {
        return this.uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getCreate_time() {
        return this.create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public long getStart_time() {
        return this.start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public long getEnd_time() {
        return this.end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = (int) end_time;
    }

    public int getNum_join() {
        return this.num_join;
    }

    public void setNum_join(int num_join) {
        this.num_join = num_join;
    }

    public String getAlbum_name() {
        return this.album_name;
    }

    public void setAlbum_name(String album_name) {
        this.album_name = album_name;
    }

    public int getNum_high() {
        return this.num_high;
    }

    public void setNum_high(int num_high) {
        this.num_high = num_high;
    }

    public String getLocation() {
        return this.location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public double getLongtd() {
        return this.longtd;
    }

    public void setLongtd(double longtd) {
        this.longtd = longtd;
    }

    public double getLatd() {
        return this.latd;
    }

    public void setLatd(double latd) {
        this.latd = latd;
    }

    public List<EnterForumTogetherhiHiData> getHigh() {
        return this.high;
    }

    public void setHigh(List<EnterForumTogetherhiHiData> high) {
        this.high = high;
    }

    /**
     * Text that is not valid JSON is logged and leaves every field as it was.
     */
    public void parserJson(String strJson) {
        try {
            parserJson(new JSONObject(strJson));
        } catch (Exception e) {
            BdLog.detailException(e);
        }
    }

    public void parserJson(JSONObject json) {
        // A null object leaves the record untouched. Fields are assigned one by one, so an
        // exception partway leaves the earlier fields updated and the later ones holding their
        // previous values; the error is only logged.
        if (json != null) {
            try {
                // album_id is read as a string and parsed; if it is missing or not a number,
                // parseLong throws, the catch logs it and none of the following fields are
                // assigned.
                this.album_id = Long.parseLong(json.optString("album_id"));
                this.uid = json.optLong("uid");
                this.create_time = json.optLong("create_time");
                this.start_time = json.optLong("start_time");
                this.end_time = json.optLong("end_time");
                this.num_join = json.optInt("num_join");
                this.album_name = json.optString("album_name");
                this.num_high = json.optInt("num_high");
                this.location = json.optString("location");
                // optDouble yields NaN, not 0, when a coordinate is missing.
                this.longtd = json.optDouble("longtd");
                this.latd = json.optDouble("latd");
                this.distance = json.optInt("distance");
                this.num_user = json.optInt("num_user");
                this.user_name = json.optString("user_name");
                this.portrait = json.optString("portrait");
                this.has_collect = json.optInt("has_collect");
                this.tag = json.optInt("tag", 1);
                this.has_signup = json.optInt("has_signup");
                // A fresh list on each parse, so parsing again replaces the items instead of
                // appending; a missing or non-array "high" leaves it empty.
                this.high = new ArrayList<>();
                JSONArray tempArray = json.optJSONArray("high");
                if (tempArray != null) {
                    for (int i = 0; i < tempArray.length(); i++) {
                        EnterForumTogetherhiHiData data = new EnterForumTogetherhiHiData();
                        // getJSONObject throws if an element is not an object; the items parsed
                        // before it stay in the list and signup_users keeps its earlier value.
                        data.parserJson(tempArray.getJSONObject(i));
                        this.high.add(data);
                    }
                }
                // Created even when "signup_users" is absent, so after a parse that gets this far
                // getSignup_users is non-null, holding count 0 and a null user list in that case.
                this.signup_users = new EnterForumTogetherhiSignupUsersData();
                JSONObject tempObject = json.optJSONObject("signup_users");
                if (tempObject != null) {
                    this.signup_users.parserJson(tempObject);
                }
            } catch (Exception e) {
                BdLog.detailException(e);
            }
        }
    }
}
