/*
 * A single instance with no state of its own: every getter reads the application's
 * SharedPreferences and every setter writes to them straight away. Boolean switches go through get
 * and put, which add the "remind_" prefix to the key. The sign-in time and the no-disturb times
 * use their full keys directly. Each getter returns its default until a value has been stored.
 */
package com.baidu.tbadk.coreExtra.messageCenter;

import android.content.SharedPreferences;

import com.baidu.tbadk.core.TbadkCoreApplication;

/**
 * Which messages remind the user and how, kept in the app's preferences: the message kinds,
 * the tone, vibration, light and lock-screen reminders, the daily sign-in alert and its time, and
 * the no-disturb mode with its "HH:mm" start and end.
 */
public class MsgRemindSettings {
    private static final MsgRemindSettings INSTANCE = new MsgRemindSettings();

    public static MsgRemindSettings getInstance() {
        return INSTANCE;
    }

    /**
     * Looked up on every call rather than cached, so each read goes to whatever settings object
     * the application returns at that moment.
     */
    private static SharedPreferences prefs() {
        return TbadkCoreApplication.getInst().getSettings();
    }

    private static boolean get(String key, boolean defaultValue) {
        // For example, isAtMeOn calls get("at_me", true), which reads "remind_at_me" and returns
        // true if that key was never stored.
        return prefs().getBoolean("remind_" + key, defaultValue);
    }

    private static void put(String key, boolean value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // get right after sees the new value; a failed disk write is not reported.
        prefs().edit().putBoolean("remind_" + key, value).apply();
    }

    public boolean isReceiveMsgOn() {
        return get("receive", true);
    }

    public void setReceiveMsgOn(boolean on) {
        put("receive", on);
    }

    public boolean isReplyOn() {
        return get("reply", true);
    }

    public void setReplyOn(boolean on) {
        put("reply", on);
    }

    public boolean isZanOn() {
        return get("zan", true);
    }

    public void setZanOn(boolean on) {
        put("zan", on);
    }

    public boolean isAtMeOn() {
        return get("at_me", true);
    }

    public void setAtMeOn(boolean on) {
        put("at_me", on);
    }

    public boolean isNewFansOn() {
        return get("new_fans", true);
    }

    public void setNewFansOn(boolean on) {
        put("new_fans", on);
    }

    public boolean isChatMsgOn() {
        return get("chat", true);
    }

    public void setChatMsgOn(boolean on) {
        put("chat", on);
    }

    public boolean isGroupChatOn() {
        return get("group_chat", true);
    }

    public void setGroupChatOn(boolean on) {
        put("group_chat", on);
    }

    public boolean isScreenLockOn() {
        // Off by default, unlike most of the message switches.
        return get("screen_lock", false);
    }

    public void setScreenLockOn(boolean on) {
        put("screen_lock", on);
    }

    public boolean isToneOn() {
        return get("tone", true);
    }

    public void setToneOn(boolean on) {
        put("tone", on);
    }

    public boolean isVibrateOn() {
        return get("vibrate", true);
    }

    public void setVibrateOn(boolean on) {
        put("vibrate", on);
    }

    public boolean isLightOn() {
        return get("light", true);
    }

    public void setLightOn(boolean on) {
        put("light", on);
    }

    public boolean isForumBroadcastOn() {
        return get("forum_broadcast", true);
    }

    public void setForumBroadcastOn(boolean on) {
        put("forum_broadcast", on);
    }

    public boolean isRecommendOn() {
        return get("recommend", true);
    }

    public void setRecommendOn(boolean on) {
        put("recommend", on);
    }

    public boolean isSignAlertOn() {
        // The alert itself is off by default, while its time below already has a default.
        return get("sign_alert", false);
    }

    public void setSignAlertOn(boolean on) {
        put("sign_alert", on);
    }

    public int getSignAlertHours() {
        // With nothing stored, the alert time reads as 12:30 from these two defaults.
        return prefs().getInt("remind_sign_alert_hours", 12);
    }

    public int getSignAlertMins() {
        return prefs().getInt("remind_sign_alert_mins", 30);
    }

    public void setSignAlertTime(int hours, int mins) {
        // Both values go in one edit, so hours and minutes are stored together. No range check is
        // made: 25 and 75 would be stored as given.
        prefs().edit().putInt("remind_sign_alert_hours", hours).putInt("remind_sign_alert_mins", mins).apply();
    }

    public boolean isNoDisturbOn() {
        return get("no_disturb", false);
    }

    public void setNoDisturbOn(boolean on) {
        put("no_disturb", on);
    }

    public String getNoDisturbStartTime() {
        // Stored and returned as a string, without being parsed. The defaults of 23:00 to 09:00
        // cross midnight, so any code comparing these times has to handle a start time later than
        // the end time.
        return prefs().getString("remind_no_disturb_start", "23:00");
    }

    public void setNoDisturbStartTime(String time) {
        prefs().edit().putString("remind_no_disturb_start", time).apply();
    }

    public String getNoDisturbEndTime() {
        return prefs().getString("remind_no_disturb_end", "09:00");
    }

    public void setNoDisturbEndTime(String time) {
        prefs().edit().putString("remind_no_disturb_end", time).apply();
    }
}
