package com.baidu.tieba.live.room;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.adp.lib.util.StringUtils;
import com.baidu.tbadk.widget.TbImageView;
import com.baidu.tieba.R;

/**
 * The head of a live chat room, over its messages: the room's picture, the publisher (the anchor),
 * how many listen, the room's note (its intro), the state of the live, how long the host has been
 * live, the like button, and the host's start button and fore-notice entry.
 */
public class LiveRoomChatHeader {
    private final View mRoot;
    private final TbImageView mBackground;
    private final TbImageView mAnchorImg;
    private final TextView mUserCount;
    private final TextView mNoteText;
    private final TextView mRecordTime;
    private final TextView mStatusText;
    private final TextView mLikeButton;
    private final TextView mStartButton;
    private final TextView mForecast;

    /**
     * Each view is looked up once, here. Root must hold every id with the cast type, or the cast
     * fails now, or a missing id gives null and a later setter throws.
     */
    public LiveRoomChatHeader(View root) {
        this.mRoot = root;
        this.mBackground = (TbImageView) root.findViewById(R.id.live_room_background);
        this.mAnchorImg = (TbImageView) root.findViewById(R.id.live_room_anchor);
        this.mUserCount = (TextView) root.findViewById(R.id.live_room_user_count);
        this.mNoteText = (TextView) root.findViewById(R.id.live_room_note);
        this.mRecordTime = (TextView) root.findViewById(R.id.live_room_record_time);
        this.mStatusText = (TextView) root.findViewById(R.id.live_room_status);
        this.mLikeButton = (TextView) root.findViewById(R.id.live_room_like);
        this.mStartButton = (TextView) root.findViewById(R.id.live_room_start);
        this.mForecast = (TextView) root.findViewById(R.id.live_room_forecast);
    }

    public View getRoot() {
        return this.mRoot;
    }

    public void setUserCount(int count) {
        // The count is the format argument of the resource string, read through the root's
        // context.
        this.mUserCount.setText(this.mRoot.getContext().getString(R.string.live_room_user_count, count));
    }

    public void setNoteText(String text) {
        this.mNoteText.setText(text);
    }

    /** How long the host has been live, in seconds. */
    public void setRecordTime(int seconds) {
        // Made visible on every call, so a caller that hides the record time must hide it again
        // after each later update.
        this.mRecordTime.setVisibility(View.VISIBLE);
        this.mRecordTime.setText(StringUtils.translateSecondsToString(seconds));
    }

    /**
     * Public and typed as plain ImageView, unlike the package-only getters below.
     */
    public ImageView getAnchorImg() {
        return this.mAnchorImg;
    }

    TbImageView getBackground() {
        return this.mBackground;
    }

    TextView getStatusText() {
        return this.mStatusText;
    }

    TextView getLikeButton() {
        return this.mLikeButton;
    }

    TextView getStartButton() {
        return this.mStartButton;
    }

    TextView getForecast() {
        return this.mForecast;
    }
}
