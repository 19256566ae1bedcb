/*
 * Sets the adapter's lastPraiseClickTime to the current time; playPraiseAnimation posts it to run
 * 200 ms after starting.
 */
package com.baidu.tieba.friendFeed;

class PraiseScale2Runnable implements Runnable {
    final FriendFeedAdapter adapter;

    PraiseScale2Runnable(FriendFeedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.adapter.lastPraiseClickTime = System.currentTimeMillis();
    }
}
