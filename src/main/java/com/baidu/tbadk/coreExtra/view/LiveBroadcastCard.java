/*
 * Binds one LiveCardData to an inflated card layout and routes its taps. setData fills the texts,
 * starts the portrait load, and keeps the data both for the card's own click and as the delete
 * button's tag, so a delete listener can tell which card it came from. A card tap logs the
 * statistics key if one is set, then passes the card to the click listener or, with none, sends
 * the message that opens the chat room of the data's group. The tip and edit setters only toggle
 * the visibility of child views.
 */
package com.baidu.tbadk.coreExtra.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.tbadk.core.atomData.LiveRoomChatActivityConfig;
import com.baidu.tbadk.core.data.LiveCardData;
import com.baidu.tbadk.core.util.TiebaStatic;
import com.baidu.tbadk.widget.TbImageView;
import com.baidu.tieba.R;

/**
 * The card of a live group: its portrait, name, intro and publisher, how many listen and like, and
 * its state (living 3 to 5, ended 6, else not started), with the tips of a pinned or hidden card
 * and, in edit mode, a delete button. A tap opens the group's chat room, unless a card listener
 * (LiveCardClickListener) takes it; the tap is counted under the statistics key.
 */
public class LiveBroadcastCard extends LinearLayout {
    private final TbImageView mPortrait;
    private final TextView mName;
    private final TextView mIntro;
    private final TextView mPublisher;
    private final TextView mCounts;
    private final TextView mStatus;
    private final View mTopTip;
    private final View mHideTip;
    private final TextView mDeleteButton;
    private LiveCardData mData;
    private String mStatisticsKey;
    private LiveCardClickListener mCardClickListener;
    private LiveCardDeleteListener mDeleteListener;

    public LiveBroadcastCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with attach set to true makes the layout's children children of this card, so
        // the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.live_broadcast_card, this, true);
        this.mPortrait = (TbImageView) findViewById(R.id.live_card_portrait);
        this.mName = (TextView) findViewById(R.id.live_card_name);
        this.mIntro = (TextView) findViewById(R.id.live_card_intro);
        this.mPublisher = (TextView) findViewById(R.id.live_card_publisher);
        this.mCounts = (TextView) findViewById(R.id.live_card_counts);
        this.mStatus = (TextView) findViewById(R.id.live_card_status);
        this.mTopTip = findViewById(R.id.live_card_top_tip);
        this.mHideTip = findViewById(R.id.live_card_hide_tip);
        this.mDeleteButton = (TextView) findViewById(R.id.live_card_delete);
        setOnClickListener(v -> {
            // Taps before setData, or after setData(null), do nothing and are not logged.
            if (this.mData == null) {
                return;
            }
            if (this.mStatisticsKey != null) {
                TiebaStatic.log(this.mStatisticsKey);
            }
            // A click listener replaces the default chat-room opening; it does not run alongside
            // it.
            if (this.mCardClickListener != null) {
                this.mCardClickListener.onClick(this);
            } else {
                MessageManager.getInstance().sendMessage(new CustomMessage<>(2002001, new LiveRoomChatActivityConfig(getContext(), this.mData.getGroupId())));
            }
        });
        this.mDeleteButton.setOnClickListener(v -> {
            if (this.mDeleteListener != null) {
                this.mDeleteListener.onDeleteClick(v);
            }
        });
    }

    public void setData(LiveCardData data) {
        this.mData = data;
        // Null data clears mData but leaves the previous texts on screen, and taps are ignored
        // from then on.
        if (data == null) {
            return;
        }
        this.mPortrait.startLoad(data.getPortrait(), 10, false);
        this.mName.setText(data.getName());
        this.mIntro.setText(data.getIntro());
        this.mPublisher.setText(data.getPublisherName());
        // The counts string resource is formatted with the listener count first and the like count
        // second.
        this.mCounts.setText(getContext().getString(R.string.live_card_counts, data.getListeners(), data.getLikers()));
        int status = data.getStatus();
        // For example, status 4 shows living, 6 shows ended, and 0 or 7 shows not started.
        this.mStatus.setText(status >= 3 && status <= 5 ? R.string.live_card_living : status == 6 ? R.string.live_card_ended : R.string.live_card_not_started);
        // The tag is how a LiveCardDeleteListener finds the data of the card it was tapped on.
        this.mDeleteButton.setTag(data);
    }

    public void setStatisticsKey(String key) {
        this.mStatisticsKey = key;
    }

    public void setIsTopTipShow(boolean show) {
        this.mTopTip.setVisibility(show ? VISIBLE : GONE);
    }

    public void setIsHideSHow(boolean show) {
        this.mHideTip.setVisibility(show ? VISIBLE : GONE);
    }

    public void setCardClickListener(LiveCardClickListener listener) {
        this.mCardClickListener = listener;
    }

    public void setDeleteButtonClickListener(LiveCardDeleteListener listener) {
        this.mDeleteListener = listener;
    }

    /** In edit mode the delete button shows, with the text. */
    public void setEditState(boolean editing, String text) {
        this.mDeleteButton.setVisibility(editing ? VISIBLE : GONE);
        // The text is set even when the button is hidden, so it is already in place when edit mode
        // turns on.
        this.mDeleteButton.setText(text);
    }
}
