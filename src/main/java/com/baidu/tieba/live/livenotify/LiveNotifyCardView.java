/*
 * Shows one live group's card and keeps its status line current while a start time is pending.
 * setData picks a CardStatus from the server status and start time. A pending start puts the card
 * in COUNTDOWN, and updateTicker then registers its listener and adds it to the shared
 * CardTimeManager. The manager's handler broadcasts command 2012113 once a second while any card
 * is listed; each card's listener recomputes the seconds left, and at zero the card switches to
 * LIVING and leaves the ticker. Attaching to and detaching from the window add and remove the
 * card, so only shown cards hear ticks.
 */
package com.baidu.tieba.live.livenotify;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.tbadk.core.data.LiveCardData;
import com.baidu.tbadk.widget.TbImageView;
import com.baidu.tieba.R;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * The card of the live group a notice is about: its portrait, name and state (CardStatus). A
 * group that starts later counts down to its start time, once a second, while the card is shown.
 */
public class LiveNotifyCardView extends LinearLayout {
    /**
     * Start time in seconds since the epoch, compared with the clock divided by 1000. Zero means
     * no countdown, which is what TimeUpdateListener checks.
     */
    long mStartTime;
    private int mStatus = CardStatus.NONE;
    private final TbImageView mPortrait;
    private final TextView mName;
    private final TextView mStatusText;
    /**
     * One listener per card, registered only while the card counts down and is attached.
     */
    private final CustomMessageListener mTimeListener = new TimeUpdateListener(this, 2012113);

    /**
     * Card states as int constants, from NONE (0) through CLOSE (4).
     */
    public static class CardStatus {
        public static final int CLOSE = 4;
        public static final int COUNTDOWN = 2;
        public static final int FORESHOW = 1;
        public static final int LIVING = 3;
        public static final int NONE = 0;
    }

    /** Hears the ticker (2012113): a card with a start time counts down. */
    static class TimeUpdateListener extends CustomMessageListener {
        final LiveNotifyCardView view;

        TimeUpdateListener(LiveNotifyCardView liveNotifyCardView, int cmd) {
            super(cmd);
            this.view = liveNotifyCardView;
        }

        @Override
        public void onMessage(CustomResponsedMessage<?> customResponsedMessage) {
            // Any non-null message rechecks the 'will start' state, but only for cards whose
            // mStartTime is above zero.
            if (customResponsedMessage != null && this.view.mStartTime > 0) {
                this.view.dealStatusWillStart();
            }
        }
    }

    /**
     * Shared one-second ticker for notify cards; cards are held weakly, so this list alone never keeps
     * a card reachable.
     */
    public static class CardTimeManager {
        private static final int MSG_ID_TIME = 1;
        private static final long TIME_INTERVAL_SECOND = 1000;
        /**
         * Created lazily by getInstance on first use and kept from then on.
         */
        private static CardTimeManager instance = null;
        /**
         * The no-argument Handler binds to the looper of the thread that initialises
         * CardTimeManager, and the ticks run on that thread.
         */
        private static Handler mHandler = new TimeHandler();
        /**
         * The list only decides whether ticks keep running; ticks reach the cards through the
         * broadcast, not through this list.
         */
        private LinkedList<WeakReference<LiveNotifyCardView>> cards = new LinkedList<>();

        public static CardTimeManager getInstance() {
            if (instance == null) {
                instance = new CardTimeManager();
            }
            return instance;
        }

        private CardTimeManager() {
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
            // After the add the list can't be empty, so this branch always runs. Dropping message
            // 1 before posting keeps a single pending tick however many cards are added.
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
            // Only an empty list stops the tick; otherwise the handler keeps rescheduling itself.
            if (this.cards.size() == 0) {
                mHandler.removeMessages(1);
            }
        }

        /**
         * Each tick dispatches an empty message with command 2012113.
         */
        final void sendTimeUpdateMessage() {
            // The message carries no data; each listening card reads the clock itself.
            MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage(2012113));
        }
    }

    /** The ticker's handler: message 1 is a tick. */
    static class TimeHandler extends Handler {
        TimeHandler() {
        }

        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                // Each tick broadcasts a time update and schedules the next tick one second later;
                // removing first keeps only one tick pending.
                case 1:
                    CardTimeManager.getInstance().sendTimeUpdateMessage();
                    removeMessages(1);
                    sendEmptyMessageDelayed(1, 1000);
                    return;
                default:
                    return;
            }
        }
    }

    public LiveNotifyCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.live_notify_card_view, this, true);
        this.mPortrait = (TbImageView) findViewById(R.id.card_portrait);
        this.mName = (TextView) findViewById(R.id.card_name);
        this.mStatusText = (TextView) findViewById(R.id.card_status);
    }

    /** Shows the group: living (3 to 5), ended (6), else counting down to its start time, or coming. */
    public void setData(LiveCardData data) {
        this.mPortrait.startLoad(data.getPortrait(), 10, false);
        this.mName.setText(data.getName());
        // Reset first so a card reused for a group without a start time stops counting.
        this.mStartTime = 0;
        int status = data.getStatus();
        // For example, status 4 shows living and status 6 shows closed. Status 1 with a start time
        // above zero counts down, while status 1 with start time 0 shows foreshow.
        if (status >= 3 && status <= 5) {
            setStatus(CardStatus.LIVING);
        } else if (status == 6) {
            setStatus(CardStatus.CLOSE);
        } else if (data.getStartTime() > 0) {
            this.mStartTime = data.getStartTime();
            dealStatusWillStart();
        } else {
            setStatus(CardStatus.FORESHOW);
        }
        // Runs after the status is set, so registration matches the new state: only a counting,
        // attached card stays on the ticker.
        updateTicker();
    }

    /** Counts down to the start time; at it, the group is living. */
    void dealStatusWillStart() {
        // Seconds left. For example, a start of 1,000,060 at a clock of 1,000,000 seconds gives
        // 60, which StringUtils.translateSecondsToString turns into the countdown text.
        long left = this.mStartTime - System.currentTimeMillis() / 1000;
        if (left > 0) {
            // mStatus is set directly here because setStatus has no countdown text.
            this.mStatus = CardStatus.COUNTDOWN;
            this.mStatusText.setText(getContext().getString(R.string.live_notify_card_countdown, StringUtils.translateSecondsToString((int) left)));
        } else {
            // A zero start time makes the listener ignore later ticks, and with LIVING set,
            // updateTicker takes the card off the ticker.
            this.mStartTime = 0;
            setStatus(CardStatus.LIVING);
            updateTicker();
        }
    }

    private void setStatus(int status) {
        this.mStatus = status;
        // NONE and COUNTDOWN both fall through to the foreshow text; COUNTDOWN never reaches this
        // method.
        this.mStatusText.setText(status == CardStatus.LIVING ? R.string.live_notify_card_living
                : status == CardStatus.CLOSE ? R.string.live_notify_card_close : R.string.live_notify_card_foreshow);
    }

    /** The card counts down (hears the ticker) only while it is shown and has a start time. */
    private void updateTicker() {
        // The attach check keeps a card that setData fills before it is shown off the ticker until
        // onAttachedToWindow runs.
        if (this.mStatus == CardStatus.COUNTDOWN && isAttachedToWindow()) {
            MessageManager.getInstance().registerListener(this.mTimeListener);
            CardTimeManager.getInstance().addCard(this);
        } else {
            MessageManager.getInstance().unRegisterListener(this.mTimeListener);
            CardTimeManager.getInstance().removeCard(this);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        // A card scrolled back into view resumes counting from the current clock, since the time
        // left is recomputed on every tick.
        super.onAttachedToWindow();
        updateTicker();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // mStatus is left as it is, so a later attach restarts the countdown.
        MessageManager.getInstance().unRegisterListener(this.mTimeListener);
        CardTimeManager.getInstance().removeCard(this);
    }
}
