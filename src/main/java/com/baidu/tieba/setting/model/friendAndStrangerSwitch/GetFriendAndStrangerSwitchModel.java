package com.baidu.tieba.setting.model.friendAndStrangerSwitch;

/**
 * Whose private messages reach the user: 0 friends' and strangers', 1 friends' only, 2 nobody's.
 * Kept in the app's settings under KEY, and read back when the app starts.
 */
public class GetFriendAndStrangerSwitchModel {
    public static final String KEY = "remind_friend_and_stranger_mask_type";
    /**
     * One static value for the whole process; MsgRemindActivity changes it and stores it under
     * KEY.
     */
    public static int FRIEND_AND_STRANGER_MASK_TYPE = 0;
}
