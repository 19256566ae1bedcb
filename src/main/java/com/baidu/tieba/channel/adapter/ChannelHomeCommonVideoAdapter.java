/*
 * Renders the regular video row of the channel home list as a TypeAdapter, following the same flow
 * as the big-video row: onCreateViewHolder builds a CommonVideoHolder, and onFillViewHolder runs
 * fillItem, which binds the video info and then the skin colors. The row reports action code 2
 * through the ChannelItemActionListener, and a more button shown only in host mode reports another
 * code. Unlike the big row, the row click listener is attached on every bind whether or not a
 * callback is set.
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

public class ChannelHomeCommonVideoAdapter extends TypeAdapter<ChannelHomeVideoItem, ChannelHomeCommonVideoAdapter.CommonVideoHolder> {
    private ChannelItemActionListener callback;
    /**
     * Defaults to false, so the more button stays hidden until setIsHost(true) is called.
     */
    private boolean mIsHost;

    @Override // com.baidu.adp.widget.ListView.TypeAdapter
    protected ListViewHolder.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return inflateHolder(parent);
    }

    @Override // com.baidu.adp.widget.ListView.TypeAdapter
    protected View onFillViewHolder(int position, View convertView, ViewGroup parent, ChannelHomeVideoItem data, CommonVideoHolder holder) {
        // Delegates to fillItem with the already typed item and holder.
        return fillItem(position, convertView, parent, (ChannelHomeVideoItem) data, (CommonVideoHolder) holder);
    }

    protected ChannelHomeCommonVideoAdapter(Context context, BdUniqueId uniqueId) {
        super(context, uniqueId);
    }

    protected CommonVideoHolder inflateHolder(ViewGroup parent) {
        View rootView = LayoutInflater.from(this.mContext).inflate(AppResources.ResLayout.channel_home_common_video_item, parent, false);
        return new CommonVideoHolder(rootView);
    }

    /**
     * Returns convertView unchanged; a null item or holder skips binding and leaves the row's
     * previous content.
     */
    protected View fillItem(int position, View convertView, ViewGroup parent, final ChannelHomeVideoItem item, CommonVideoHolder holder) {
        if (item != null && holder != null) {
            bindVideoInfo(holder, item, position);
            bindSkin(holder, item);
        }
        return convertView;
    }

    private void bindVideoInfo(CommonVideoHolder holder, final ChannelHomeVideoItem item, final int position) {
        holder.titleText.setText(item.getTitle());
        holder.cover.startLoad(item.getThumbnailUrl(), 10, false);
        // Formats the play count and inserts it into the channel_home_play_count string resource.
        holder.countText.setText(this.mContext.getResources().getString(AppResources.ResString.channel_home_play_count, StringFormatUtils.formatCount(item.getPlayCount())));
        holder.timeText.setText(ChannelTimeUtil.formatCreateTime(item.getCreateTime()));
        // The duration is multiplied by 1000 before formatting; for example 120 becomes 120000.
        holder.durationText.setText(StringFormatUtils.formatDuration(item.getVideoDuration() * 1000));
        // The more button reports action code 9.
        if (this.mIsHost) {
            holder.moreButton.setVisibility(View.VISIBLE);
            holder.moreButton.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View v) {
                    if (ChannelHomeCommonVideoAdapter.this.callback != null) {
                        ChannelHomeCommonVideoAdapter.this.callback.onItemAction(9, v, item, position);
                    }
                }
            });
        } else {
            holder.moreButton.setVisibility(View.GONE);
        }
        // The listener is attached even when no callback exists yet, and the callback is checked
        // when the click happens, so a setCallback made after binding still receives action 2.
        holder.mRootView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                if (ChannelHomeCommonVideoAdapter.this.callback != null) {
                    ChannelHomeCommonVideoAdapter.this.callback.onItemAction(2, v, item, position);
                }
            }
        });
    }

    /**
     * Colors are reapplied on each bind so a skin switch shows up on the next rebind.
     */
    private void bindSkin(CommonVideoHolder holder, ChannelHomeVideoItem item) {
        SkinManager.setViewTextColor(holder.titleText, AppResources.ColorRes.cp_cont_b);
        SkinManager.setViewTextColor(holder.countText, AppResources.ColorRes.cp_cont_c);
        SkinManager.setViewTextColor(holder.durationText, AppResources.ColorRes.cp_cont_g);
        SkinManager.setViewTextColor(holder.timeText, AppResources.ColorRes.cp_cont_c);
    }

    public void setCallback(ChannelItemActionListener callback) {
        this.callback = callback;
    }

    public void setIsHost(boolean isHost) {
        this.mIsHost = isHost;
    }

    /**
     * Looks up the row views once; the count, time and duration text reuse the same view ids as
     * the big video layout.
     */
    public static class CommonVideoHolder extends ListViewHolder.ViewHolder {
        public TbImageView cover;
        public TextView countText;
        public TextView durationText;
        public ImageView moreButton;
        public View mRootView;
        public TextView timeText;
        public TextView titleText;

        public CommonVideoHolder(View rootView) {
            super(rootView);
            initViews(rootView);
        }

        private void initViews(View rootView) {
            if (rootView != null) {
                this.mRootView = rootView;
                // Down (0) paints the pressed background, and up (1) or cancel (3) clears it;
                // returning false keeps the click handling working.
                this.mRootView.setOnTouchListener(new View.OnTouchListener() {
                    @Override // android.view.View.OnTouchListener
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == 0) {
                            SkinManager.setBackgroundColor(CommonVideoHolder.this.mRootView, AppResources.ColorRes.cp_bg_line_c);
                        } else if (event.getAction() == 1 || event.getAction() == 3) {
                            CommonVideoHolder.this.mRootView.setBackgroundResource(AppResources.ColorRes.transparent);
                        }
                        return false;
                    }
                });
                this.cover = (TbImageView) rootView.findViewById(AppResources.ResId.channel_home_video_cover);
                this.titleText = (TextView) rootView.findViewById(AppResources.ResId.channel_home_video_title);
                this.countText = (TextView) rootView.findViewById(AppResources.ResId.channel_home_big_video_count);
                this.timeText = (TextView) rootView.findViewById(AppResources.ResId.channel_home_big_video_time);
                this.durationText = (TextView) rootView.findViewById(AppResources.ResId.channel_home_big_video_duration);
                this.moreButton = (ImageView) rootView.findViewById(AppResources.ResId.channel_host_common_video_more_btn);
                // One placeholder covers both the loading and error states, and the cover is
                // center-cropped.
                this.cover.setDefaultScaleType(ImageView.ScaleType.CENTER_CROP);
                this.cover.setDefaultResource(AppResources.ResDrawable.pic_bg_video_frs);
                this.cover.setDefaultErrorResource(AppResources.ResDrawable.pic_bg_video_frs);
            }
        }
    }
}
