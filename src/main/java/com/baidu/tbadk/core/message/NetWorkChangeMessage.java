package com.baidu.tbadk.core.message;

import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.lib.util.NetworkUtils;

/**
 * The device's network changed (2001121): mState is 0 when it has none, 1 on Wi-Fi, 2 on a mobile
 * network, -1 when it is on another kind.
 */
public class NetWorkChangeMessage extends CustomResponsedMessage<Integer> {
    public static final int CMD = 2001121;
    public final int mState;

    /** The device's network now, as mState tells it. */
    public static int currentState() {
        // Checked first: the type checks only run once a network is usable.
        if (!NetworkUtils.isNetOk()) {
            return 0;
        }
        // Wi-Fi is checked before mobile, so a device on both reports 1.
        return NetworkUtils.isWifiNet() ? 1 : NetworkUtils.isMobileNet() ? 2 : -1;
    }

    public NetWorkChangeMessage(int state) {
        super(CMD, state);
        this.mState = state;
    }
}
