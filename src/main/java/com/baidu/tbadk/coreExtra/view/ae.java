package com.baidu.tbadk.coreExtra.view;

/** Hears a tap on a live card. */
public interface ae {
    /**
     * Called with the card that was tapped.
     */
    void onClick(LiveBroadcastCard card);
}
