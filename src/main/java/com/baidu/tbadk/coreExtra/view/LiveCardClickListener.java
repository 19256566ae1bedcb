/*
 * Receives the tapped live card itself, instead of the card opening the chat room.
 */
package com.baidu.tbadk.coreExtra.view;

/** Hears a tap on a live card. */
public interface LiveCardClickListener {
    void onClick(LiveBroadcastCard card);
}
