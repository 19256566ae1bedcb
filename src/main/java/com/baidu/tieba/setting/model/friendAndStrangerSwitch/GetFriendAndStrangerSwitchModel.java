package com.baidu.tieba.setting.model.friendAndStrangerSwitch;

/**
 * Whose private messages reach the user: 0 friends' and strangers', 1 friends' only, 2 nobody's.
 */
public class GetFriendAndStrangerSwitchModel {
    public static int FRIEND_AND_STRANGER_MASK_TYPE = 0;
}
