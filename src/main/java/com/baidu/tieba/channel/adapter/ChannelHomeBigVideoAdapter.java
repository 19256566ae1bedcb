/*
 * Renders the large video row of the channel home list as a TypeAdapter. The list calls
 * onCreateViewHolder, which inflates the layout and builds a BigVideoHolder that looks up its
 * views and adds press highlighting. It then calls onFillViewHolder, which runs fillItem,
 * bindVideoInfo and bindSkin in that order. Clicks go to a ChannelItemActionListener with action
 * code 1 for the row and 8 for the host-only more button. The host flag chooses between the
 * more-button area and a gap view.
 */
package com.baidu.tieba.channel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.widget.ListView.ListViewHolder;
import com.baidu.adp.widget.ListView.TypeAdapter;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tbadk.core.util.StringFormatUtils;
import com.baidu.tbadk.widget.TbImageView;
import com.baidu.tieba.AppResources;
import com.baidu.tieba.channel.data.ChannelHomeVideoItem;
import com.baidu.tieba.channel.util.ChannelTimeUtil;
import com.baidu.tieba.channel.view.ChannelItemActionListener;

public class ChannelHomeBigVideoAdapter extends TypeAdapter<ChannelHomeVideoItem, ChannelHomeBigVideoAdapter.BigVideoHolder> {
    /**
     * Read at bind time to decide whether a row listener is attached, and read again inside each
     * click handler.
     */
    private ChannelItemActionListener callback;
    /**
     * Starts false, so rows use the guest layout until setIsHost(true) is called.
     */
    private boolean mIsHost = false;

    @Override // com.baidu.adp.widget.ListView.TypeAdapter
    protected ListViewHolder.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return inflateHolder(parent);
    }

    @Override // com.baidu.adp.widget.ListView.TypeAdapter
    protected View onFillViewHolder(int position, View convertView, ViewGroup parent, ChannelHomeVideoItem data, BigVideoHolder holder) {
        // Delegates to fillItem with the already typed item and holder.
        return fillItem(position, convertView, parent, (ChannelHomeVideoItem) data, (BigVideoHolder) holder);
    }

    protected ChannelHomeBigVideoAdapter(Context context, BdUniqueId uniqueId) {
        super(context, uniqueId);
    }

    protected BigVideoHolder inflateHolder(ViewGroup parent) {
        View rootView = LayoutInflater.from(this.mContext).inflate(AppResources.ResLayout.channel_home_big_video_item, parent, false);
        return new BigVideoHolder(rootView);
    }

    public void setIsHost(boolean isHost) {
        this.mIsHost = isHost;
    }

    /**
     * Returns convertView unchanged; when the item or holder is null nothing is rebound and the
     * row keeps whatever it showed before.
     */
    protected View fillItem(int position, View convertView, ViewGroup parent, final ChannelHomeVideoItem item, BigVideoHolder holder) {
        if (item != null && holder != null) {
            bindVideoInfo(holder, item, position);
            bindSkin(holder, item);
        }
        return convertView;
    }

    private void bindVideoInfo(BigVideoHolder holder, final ChannelHomeVideoItem item, final int position) {
        holder.titleText.setText(item.getTitle());
        holder.cover.startLoad(item.getThumbnailUrl(), 10, false);
        // Formats the play count and inserts it into the channel_home_play_count string resource.
        holder.countText.setText(this.mContext.getResources().getString(AppResources.ResString.channel_home_play_count, StringFormatUtils.formatCount(item.getPlayCount())));
        holder.timeText.setText(ChannelTimeUtil.formatCreateTime(item.getCreateTime()));
        // The duration is scaled by 1000 before formatting; for example 45 becomes 45000.
        holder.durationText.setText(StringFormatUtils.formatDuration(item.getVideoDuration() * 1000));
        // The row listener is added only if a callback exists at bind time, so rows bound before
        // setCallback get no row listener from this call. The handler checks again because the
        // callback can be replaced after binding.
        if (this.callback != null) {
            holder.mRootView.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View v) {
                    if (ChannelHomeBigVideoAdapter.this.callback != null) {
                        ChannelHomeBigVideoAdapter.this.callback.onItemAction(1, v, item, position);
                    }
                }
            });
        }
        // Host rows show the clickable more area and hide the gap view, and the more button
        // reports action code 8. Guest rows do the reverse.
        if (this.mIsHost) {
            holder.hostMoreLayout.setVisibility(View.VISIBLE);
            holder.guestGapView.setVisibility(View.GONE);
            holder.hostMoreLayout.setClickable(true);
            holder.hostMoreButton.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View v) {
                    if (ChannelHomeBigVideoAdapter.this.callback != null) {
                        ChannelHomeBigVideoAdapter.this.callback.onItemAction(8, v, item, position);
                    }
                }
            });
        } else {
            holder.hostMoreLayout.setVisibility(View.GONE);
            holder.guestGapView.setVisibility(View.VISIBLE);
        }
        // Pinned items show both the set-top text and dot; the fall-through hides them so a
        // recycled row does not keep a previous item's pin marker.
        if (item.isTop()) {
            holder.setTopText.setVisibility(View.VISIBLE);
            holder.setTopDot.setVisibility(View.VISIBLE);
            return;
        }
        holder.setTopText.setVisibility(View.GONE);
        holder.setTopDot.setVisibility(View.GONE);
    }

    /**
     * Colors are reapplied on every bind, so a skin change takes effect when the row is bound
     * again.
     */
    private void bindSkin(BigVideoHolder holder, ChannelHomeVideoItem item) {
        SkinManager.setViewTextColor(holder.setTopText, AppResources.ColorRes.cp_cont_g);
        SkinManager.setViewTextColor(holder.titleText, AppResources.ColorRes.cp_cont_g);
        SkinManager.setViewTextColor(holder.titleText, AppResources.ColorRes.cp_cont_g);
        SkinManager.setImageResource(holder.setTopDot, AppResources.ResDrawable.channel_home_dot);
        SkinManager.setViewTextColor(holder.countText, AppResources.ColorRes.cp_cont_g);
        SkinManager.setViewTextColor(holder.durationText, AppResources.ColorRes.cp_cont_g);
        SkinManager.setViewTextColor(holder.timeText, AppResources.ColorRes.cp_cont_g);
    }

    public void setCallback(ChannelItemActionListener callback) {
        this.callback = callback;
    }

    /**
     * Looks up every row view once at construction; the cover's placeholder is used both while
     * loading and on error.
     */
    public static class BigVideoHolder extends ListViewHolder.ViewHolder {
        public TbImageView cover;
        public TextView countText;
        public TextView durationText;
        public View guestGapView;
        public ImageView hostMoreButton;
        public View hostMoreLayout;
        public View mRootView;
        public ImageView playIcon;
        public ImageView setTopDot;
        public TextView setTopText;
        public TextView timeText;
        public TextView titleText;

        public BigVideoHolder(View rootView) {
            super(rootView);
            initViews(rootView);
        }

        private void initViews(View rootView) {
            if (rootView != null) {
                this.mRootView = rootView;
                // Action 0 (down) paints a pressed background, and 1 (up) or 3 (cancel) restores
                // transparency. Returning false lets the event continue on to the click listener.
                this.mRootView.setOnTouchListener(new View.OnTouchListener() {
                    @Override // android.view.View.OnTouchListener
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == 0) {
                            SkinManager.setBackgroundColor(BigVideoHolder.this.mRootView, AppResources.ColorRes.cp_bg_line_c);
                        } else if (event.getAction() == 1 || event.getAction() == 3) {
                            BigVideoHolder.this.mRootView.setBackgroundResource(AppResources.ColorRes.transparent);
                        }
                        return false;
                    }
                });
                this.cover = (TbImageView) rootView.findViewById(AppResources.ResId.channel_home_video_cover);
                this.titleText = (TextView) rootView.findViewById(AppResources.ResId.channel_home_video_title);
                this.playIcon = (ImageView) rootView.findViewById(AppResources.ResId.channel_home_video_play);
                this.countText = (TextView) rootView.findViewById(AppResources.ResId.channel_home_big_video_count);
                this.timeText = (TextView) rootView.findViewById(AppResources.ResId.channel_home_big_video_time);
                this.durationText = (TextView) rootView.findViewById(AppResources.ResId.channel_home_big_video_duration);
                this.guestGapView = rootView.findViewById(AppResources.ResId.channel_guest_big_video_gap);
                this.hostMoreLayout = rootView.findViewById(AppResources.ResId.channel_host_big_video_more_layout);
                this.hostMoreButton = (ImageView) rootView.findViewById(AppResources.ResId.channel_host_big_video_more_btn);
                this.setTopText = (TextView) rootView.findViewById(AppResources.ResId.channel_home_big_set_top_textview);
                this.setTopDot = (ImageView) rootView.findViewById(AppResources.ResId.channel_home_big_set_top_dot);
                // Center-crop scaling and one placeholder for both the default and error states
                // keep empty or failed covers the same size.
                this.cover.setDefaultScaleType(ImageView.ScaleType.CENTER_CROP);
                this.cover.setDefaultResource(AppResources.ResDrawable.pic_bg_video_frs);
                this.cover.setDefaultErrorResource(AppResources.ResDrawable.pic_bg_video_frs);
            }
        }
    }
}
