/*
 * Sets the same timestamp as PraiseScale2Runnable, but playUnpraiseAnimation posts it to run 600
 * ms after starting.
 */
package com.baidu.tieba.friendFeed;

class PraiseScale3Runnable implements Runnable {
    final FriendFeedAdapter adapter;

    PraiseScale3Runnable(FriendFeedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.adapter.lastPraiseClickTime = System.currentTimeMillis();
    }
}
