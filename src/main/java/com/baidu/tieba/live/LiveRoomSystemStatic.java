/*
 * Wires one shared listener to eight command ids as soon as the class is loaded, so code only has
 * to touch this class to get them registered.
 */
package com.baidu.tieba.live;

import com.baidu.adp.framework.MessageManager;

public class LiveRoomSystemStatic {
    static {
        // One listener instance handles all of these commands
        LiveRoomSystemStatic$1 listener = new LiveRoomSystemStatic$1(0);
        MessageManager.getInstance().registerListener(2001202, listener);
        MessageManager.getInstance().registerListener(2001203, listener);
        MessageManager.getInstance().registerListener(2001204, listener);
        MessageManager.getInstance().registerListener(2001205, listener);
        MessageManager.getInstance().registerListener(2001206, listener);
        MessageManager.getInstance().registerListener(2001207, listener);
        MessageManager.getInstance().registerListener(2001208, listener);
        MessageManager.getInstance().registerListener(2001209, listener);
    }
}
