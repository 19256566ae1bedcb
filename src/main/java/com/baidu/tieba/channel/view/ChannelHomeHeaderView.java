/*
 * Builds the header shown above a channel's home page and fills it from ChannelHomeData. initView
 * inflates the layout with no parent, so the caller must place getView() into its own list or
 * layout. Taps on the avatar, the cover and the subscriber count go to the listener as action
 * codes. bindData fills the cover, avatar, name, counts and both sub-views, and shows a
 * first-visit tip to guests who have not subscribed. The update methods later refresh only parts
 * of the header after a subscribe change or an edit.
 */
package com.baidu.tieba.channel.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.tbadk.core.sharedPref.SharedPrefHelper;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tbadk.core.util.StringFormatUtils;
import com.baidu.tbadk.core.view.HeadImageView;
import com.baidu.tbadk.widget.TbImageView;
import com.baidu.tieba.AppResources.ColorRes;
import com.baidu.tieba.AppResources.ResDimen;
import com.baidu.tieba.AppResources.ResDrawable;
import com.baidu.tieba.AppResources.ResId;
import com.baidu.tieba.AppResources.ResLayout;
import com.baidu.tieba.AppResources.ResString;
import com.baidu.tieba.channel.data.ChannelHomeData;
import com.baidu.tieba.channel.data.ChannelInfo;

public class ChannelHomeHeaderView {
    private Context mContext;
    private TextView topRightText;
    private ImageView channelIconImage;
    private TextView channelNameText;
    private HeadImageView headerAvatarImage;
    private TbImageView topBgImage;
    private ChannelHomeDescView descView;
    private ChannelHomeSubOrAddVideoView subOrAddVideoView;
    private View mRootView;
    private ViewStub tipsStub;
    private TextView videoCountText;
    /**
     * May be null; each click handler checks it before calling.
     */
    private ChannelItemActionListener callback;
    private LinearLayout channelNameLayout;


    public ChannelHomeHeaderView(Context context, ChannelItemActionListener listener) {
        mContext = context;
        callback = listener;
        initView();
    }


    private void initView() {
        // With a null parent the root's own layout parameters are not applied, so the container
        // that receives getView() decides its size.
        mRootView = LayoutInflater.from(mContext).inflate(ResLayout.channel_home_header_layout, null);
        headerAvatarImage = (HeadImageView) mRootView.findViewById(ResId.channel_home_header_channel_img);
        headerAvatarImage.setIsRound(false);
        headerAvatarImage.setRadius(0);
        headerAvatarImage.setDrawBorder(true);
        headerAvatarImage.setBorderWidth(mContext.getResources().getDimensionPixelSize(ResDimen.ds1));
        headerAvatarImage.setDefaultErrorResource(ResDrawable.avatar_channel_poto_defaul160);
        headerAvatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // avatar clicked
                    callback.onItemAction(20, v, null, -1);
                }
            }
        });

        topBgImage = (TbImageView) mRootView.findViewById(ResId.channel_home_top_bg);
        topBgImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // cover clicked
                    callback.onItemAction(19, v, null, -1);
                }
            }
        });
        // The same drawable covers both the loading background and a failed load.
        topBgImage.setDefaultErrorResource(ResDrawable.bg_avatar_weiba_head);
        topBgImage.setDefaultBgResource(ResDrawable.bg_avatar_weiba_head);
        topRightText = (TextView) mRootView.findViewById(ResId.channel_home_top_right_textview);
        topRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // subscriber count clicked
                    callback.onItemAction(21, v, null, -1);
                }
            }
        });

        channelNameText = (TextView) mRootView.findViewById(ResId.channel_home_header_channel_name);

        channelNameLayout = (LinearLayout) mRootView.findViewById(ResId.channel_home_channel_name_layout);
        channelIconImage = (ImageView) mRootView.findViewById(ResId.channel_home_channel_icon);
        descView = (ChannelHomeDescView) mRootView.findViewById(ResId.channel_home_header_channel_desc);
        subOrAddVideoView = (ChannelHomeSubOrAddVideoView) mRootView.findViewById(ResId.channel_home_header_botton_btn);
        videoCountText = (TextView) mRootView.findViewById(ResId.channel_home_header_video_count);
    }


    public View getView() {
        return mRootView;
    }

    /**
     * Both sub-views get the same listener as the header; the flag says whether the user hosts
     * the channel (host views: edit and add video; guest views: subscribe).
     */
    public void updateSubscribeState(boolean isHost) {
        descView.updateHeader(isHost, callback);
        subOrAddVideoView.updateHeader(isHost, callback);
    }

    public void bindData(ChannelHomeData data) {
        if (data == null || data.getChannelInfo() == null) {
            // Missing data or channel info leaves the whole header as it was.
            return;
        }
        ChannelInfo info = data.getChannelInfo();
        // The tip is offered only to guests who have not subscribed, and showTipsOnce adds its own
        // once-only check.
        if (!data.isHost() && !info.isSubscribe()) {
            showTipsOnce();
        }
        // The fan count goes through formatCount before it is placed into the subscriber string.
        topRightText.setText(mContext.getResources().getString(ResString.channel_subscribe_num, StringFormatUtils.formatCount(info.getFansCount())));
        // The small cover is preferred; when it is null or empty the full cover is loaded instead.
        String topBg = TextUtils.isEmpty(info.getChannelSmallCover()) ? info.getChannelCover() : info.getChannelSmallCover();
        topBgImage.startLoad(topBg, 10, topBgImage.getWidth(), topBgImage.getHeight(), false);
        headerAvatarImage.startLoad(info.getChannelAvatar(), 10, headerAvatarImage.getWidth(), headerAvatarImage.getHeight(), false);
        channelNameText.setText(info.getChannelName());
        descView.bindChannelData(data);
        subOrAddVideoView.bindChannelData(data);
        showVideoCount(data);
    }

    /* Shows the channel tips once and hides them again after five seconds. */
    private void showTipsOnce() {
        // Once this preference is true the tip is never shown again, whatever data is bound later.
        if (!SharedPrefHelper.getInstance().getBoolean("is_channel_tips_have_show", false)) {
            // A ViewStub can be inflated only once, so the null check keeps this instance from
            // inflating it a second time.
            if (tipsStub == null) {
                tipsStub = (ViewStub) mRootView.findViewById(ResId.channel_home_header_tips);
                final View tipsView = tipsStub.inflate();
                // After 5000 ms the tip is hidden. The task is posted on the inflated view, which
                // stays in the tree.
                tipsView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tipsView.setVisibility(View.GONE);
                    }
                }, 5000);
            }
            // The flag is written right after the first showing, so the tip appears at most once
            // for this preference store.
            SharedPrefHelper.getInstance().putBoolean("is_channel_tips_have_show", true);
        }
    }

    /**
     * Only the subscribe or add-video view, the avatar border and the channel icon are re-skinned
     * here.
     */
    public void onChangeSkinType(int skinType) {
        subOrAddVideoView.onChangeSkinType(skinType);
        headerAvatarImage.setBorderColor(SkinManager.getColor(ColorRes.cp_bg_line_a_alpha80));
        SkinManager.setImageResource(channelIconImage, ResDrawable.icon_weiba);
    }

    public int getChannelNameBottom() {
        // This is the bottom edge in pixels relative to the layout's parent, and it is 0 until
        // layout has run.
        return channelNameLayout.getBottom();
    }

    public void updateSubscribeView(ChannelHomeData data) {
        subOrAddVideoView.bindChannelData(data);
        // Unlike bindData there is no null check, so data and its channel info must both be
        // present.
        topRightText.setText(mContext.getResources().getString(ResString.channel_subscribe_num, StringFormatUtils.formatCount(data.getChannelInfo().getFansCount())));
    }

    public void updateChannelInfo(ChannelInfo info) {
        if (info != null) {
            // The small cover is loaded with no fallback to the full cover, unlike bindData.
            topBgImage.startLoad(info.getChannelSmallCover(), 10, topBgImage.getWidth(), topBgImage.getHeight(), false);
            headerAvatarImage.startLoad(info.getChannelAvatar(), 10, headerAvatarImage.getWidth(), headerAvatarImage.getHeight(), false);
            channelNameText.setText(info.getChannelName());
            // Only the description is refreshed; the video count and the subscribe view keep their
            // current state.
            descView.showDescription(info);
        }
    }

    public void showVideoCount(ChannelHomeData data) {
        // Missing data, the hidden flag or missing info hides the count; otherwise it is filled in
        // and shown.
        if (data == null || data.isVideoCountHidden() || data.getChannelInfo() == null) {
            videoCountText.setVisibility(View.GONE);
            return;
        }
        videoCountText.setText(mContext.getResources().getString(ResString.channel_home_video_count, data.getChannelInfo().getVideoCount()));
        videoCountText.setVisibility(View.VISIBLE);
    }
}
