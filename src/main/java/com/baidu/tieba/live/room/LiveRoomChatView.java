/*
 * Builds the live room's chat screen on top of the common personal message list. initHeader adds
 * the back and more buttons to the navigation bar and inflates the room's head beside it, while
 * initMsgSend appends a hidden muted note and a hidden more panel to the bottom bar. The more
 * button and the like, start and forecast views all send their clicks to LiveRoomChatActivity,
 * which then drives this view through its setters. The host flag and the live state are stored
 * together because the start button depends on both, and setIsHost re-applies the last live state,
 * so either one may be set first.
 */
package com.baidu.tieba.live.room;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.tbadk.core.data.UserData;
import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tieba.R;
import com.baidu.tieba.im.chat.CommonPersonalMsglistView;
import com.baidu.tieba.im.chat.TalkableActivity;

import java.util.List;

/**
 * The views of a live chat room: the chat's header (back, the room's name, more), the room's head
 * (LiveRoomChatHeader) over its messages, and under them the editor bar, or a note when the user
 * is muted, and the panel of more actions (LiveRoomMoreView). The live's state (getLiveType) is 1
 * not started, 3 living, 5 paused, 6 no publisher.
 */
public class LiveRoomChatView extends CommonPersonalMsglistView {
    /**
     * The owning activity, which handles every click wired up in this view.
     */
    private final LiveRoomChatActivity mActivity;
    private LiveRoomChatHeader mHeader;
    private LiveRoomMoreView mMoreView;
    private View mMoreButton;
    private TextView mMutedHint;
    /**
     * Last state passed to setIsLive, 1 until one arrives; setIsHost re-applies it.
     */
    private int mLiveType = 1;
    /**
     * Whether the user hosts the room; only a host can ever see the start button or the host
     * wording of the forecast.
     */
    private boolean mIsHost;

    public LiveRoomChatView(LiveRoomChatActivity activity, boolean isInPb) {
        super(activity, isInPb);
        this.mActivity = activity;
    }

    @Override
    protected void initHeader(TalkableActivity context, boolean isInPb) {
        this.mNavigationBar = (NavigationBar) context.findViewById(R.id.view_navigation_bar);
        this.mNavigationBar.addSystemImageButton(NavigationBar.ControlAlign.HORIZONTAL_LEFT, NavigationBar.ControlType.BACK_BUTTON,
                v -> this.mActivity.onBackPressed());
        this.mMoreButton = this.mNavigationBar.addTextButton(NavigationBar.ControlAlign.HORIZONTAL_RIGHT,
                context.getString(R.string.live_room_more), this.mActivity);
        // The head is inflated against the navigation bar's parent only for its layout params,
        // without attaching it, and is then inserted as that parent's child at index 1.
        View head = LayoutInflater.from(context).inflate(R.layout.live_room_chat_header, (ViewGroup) this.mNavigationBar.getParent(), false);
        ((ViewGroup) this.mNavigationBar.getParent()).addView(head, 1);
        this.mHeader = new LiveRoomChatHeader(head);
        this.mHeader.getLikeButton().setOnClickListener(this.mActivity);
        this.mHeader.getStartButton().setOnClickListener(this.mActivity);
        this.mHeader.getForecast().setOnClickListener(this.mActivity);
    }

    @Override
    protected void initMsgSend(TalkableActivity context) {
        super.initMsgSend(context);
        // mLayBottom is cast to ViewGroup so that the note and the panel are added after the bar
        // the superclass built; both take full-width LinearLayout params.
        ViewGroup bottom = (ViewGroup) this.mLayBottom;
        this.mMutedHint = new TextView(context);
        this.mMutedHint.setText(R.string.live_room_muted_hint);
        this.mMutedHint.setVisibility(View.GONE);
        bottom.addView(this.mMutedHint, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The more panel starts hidden; showMore and hideMore only switch its visibility, and
        // isMoreVisible reads that visibility back.
        this.mMoreView = new LiveRoomMoreView(this.mActivity, this.mActivity);
        this.mMoreView.getView().setVisibility(View.GONE);
        bottom.addView(this.mMoreView.getView(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public LiveRoomChatHeader getLiveRoomChatHeader() {
        return this.mHeader;
    }

    public LiveRoomMoreView getMoreView() {
        return this.mMoreView;
    }

    public View getMoreButton() {
        return this.mMoreButton;
    }

    public NavigationBar getNavigationbar() {
        return this.mNavigationBar;
    }

    @Override
    public boolean isMoreVisible() {
        return this.mMoreView.getView().getVisibility() == View.VISIBLE;
    }

    @Override
    public void hideMore() {
        this.mMoreView.getView().setVisibility(View.GONE);
    }

    public void showMore() {
        this.mMoreView.getView().setVisibility(View.VISIBLE);
    }

    public void setTitle(String title) {
        setTitleText(title);
    }

    /** The live's state: 1 not started, 3 living, 5 paused, 6 no publisher. */
    public void setIsLive(int liveType) {
        this.mLiveType = liveType;
        // Any value other than 3, 5 or 6, including an unknown one, falls back to the not-started
        // text.
        this.mHeader.getStatusText().setText(liveType == 3 ? R.string.live_room_status_living
                : liveType == 5 ? R.string.live_room_status_paused
                : liveType == 6 ? R.string.live_room_status_no_publisher : R.string.live_room_status_not_started);
        // For example, a host with liveType 6 sees the no-publisher status and the start button;
        // with liveType 3 the button is gone, and a non-host never sees it.
        this.mHeader.getStartButton().setVisibility(this.mIsHost && (liveType == 1 || liveType == 6) ? View.VISIBLE : View.GONE);
    }

    public int getLiveType() {
        return this.mLiveType;
    }

    public void setIsHost(boolean isHost) {
        this.mIsHost = isHost;
        this.mMoreView.setIsHost(isHost);
        // Re-running setIsLive with the stored state makes the start button follow the new host
        // flag without waiting for the next state change.
        setIsLive(this.mLiveType);
    }

    /** The more panel's mark item shows whether the user has marked the room. */
    public void updateMore(boolean subscribed) {
        this.mMoreView.setIsAttentioned(subscribed);
    }

    /** The likes: how many, and whether the user likes the room (isLike 1). */
    public void setData(List<UserData> likeUsers, int likers, int isLike) {
        TextView like = this.mHeader.getLikeButton();
        // The count becomes the button's text; isLike 1 sets its selected state and any other
        // value clears it.
        like.setText(String.valueOf(likers));
        like.setSelected(isLike == 1);
    }

    /** A muted user sees a note in place of the editor bar. */
    public void setBeMuted(boolean muted) {
        this.mInputControl.setVisibility(muted ? View.GONE : View.VISIBLE);
        // Exactly one of the editor bar and the note is visible at any time after this call.
        this.mMutedHint.setVisibility(muted ? View.VISIBLE : View.GONE);
    }

    public void setBackgroundImage(String url) {
        this.mHeader.getBackground().startLoad(url, 10, false);
    }

    public void setHeaderImage(String url) {
        ((com.baidu.tbadk.widget.TbImageView) this.mHeader.getAnchorImg()).startLoad(url, 10, false);
    }

    /** Shows the fore-notice entry: the host may tell the members when the live starts; the others read that it has not. */
    public void refreshForcast() {
        TextView forecast = this.mHeader.getForecast();
        forecast.setText(this.mIsHost ? R.string.live_room_forecast_host : R.string.live_room_forecast);
        forecast.setVisibility(View.VISIBLE);
    }

    @Override
    public void onChangeSkinType(int skinType) {
        super.onChangeSkinType(skinType);
        // Night mode is on only for skin type 1; the head and the more panel are views added here,
        // so each gets the mode change on its own.
        this.mActivity.getLayoutMode().setNightMode(skinType == 1);
        this.mActivity.getLayoutMode().onModeChanged(this.mHeader.getRoot());
        this.mActivity.getLayoutMode().onModeChanged(this.mMoreView.getView());
    }
}
