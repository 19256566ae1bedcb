package com.baidu.tieba.live.livenotify;

import android.os.Handler;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomResponsedMessage;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Shared one-second ticker for notify cards; cards are held weakly, so this list alone never keeps
 * a card reachable.
 */
public class LiveNotifyCardView$CardTimeManager {
    private static final int MSG_ID_TIME = 1;
    private static final long TIME_INTERVAL_SECOND = 1000;
    private static LiveNotifyCardView$CardTimeManager instance = null;
    private static Handler mHandler = new LiveNotifyCardView$CardTimeManager$1();
    private LinkedList<WeakReference<LiveNotifyCardView>> cards = new LinkedList<>();

    public static LiveNotifyCardView$CardTimeManager getInstance() {
        if (instance == null) {
            instance = new LiveNotifyCardView$CardTimeManager();
        }
        return instance;
    }

    private LiveNotifyCardView$CardTimeManager() {
    }

    /**
     * Adds a card once and drops cleared references along the way, then restarts the tick so the
     * next update comes one second later.
     */
    public void addCard(LiveNotifyCardView liveNotifyCardView) {
        Iterator<WeakReference<LiveNotifyCardView>> it = this.cards.iterator();
        boolean z = false;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            LiveNotifyCardView liveNotifyCardView2 = it.next().get();
            if (liveNotifyCardView2 != null) {
                if (liveNotifyCardView2 == liveNotifyCardView) {
                    z = true;
                }
            } else {
                it.remove();
            }
        }
        // Duplicates are detected by identity, so adding the same card twice keeps a single entry.
        if (z ? false : true) {
            this.cards.add(new WeakReference<>(liveNotifyCardView));
        }
        if (this.cards.size() > 0) {
            mHandler.removeMessages(1);
            mHandler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    /**
     * Removes the card and any cleared references; once the list is empty, the pending tick is
     * cancelled and the broadcasts stop.
     */
    public void removeCard(LiveNotifyCardView liveNotifyCardView) {
        Iterator<WeakReference<LiveNotifyCardView>> it = this.cards.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            LiveNotifyCardView liveNotifyCardView2 = it.next().get();
            if (liveNotifyCardView2 != null) {
                if (liveNotifyCardView2 == liveNotifyCardView) {
                    it.remove();
                }
            } else {
                it.remove();
            }
        }
        if (this.cards.size() == 0) {
            mHandler.removeMessages(1);
        }
    }

    /**
     * Each tick dispatches an empty message with command 2012113.
     */
    final void sendTimeUpdateMessage() {
        MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage(2012113));
    }
}
