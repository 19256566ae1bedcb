/*
 * Fills a channel home header slot with one of two delegates chosen by the host flag: an add-video
 * prompt for the host or a subscribe button for guests. The outer view owns the delegate and
 * forwards binding and skin changes to it. Until updateHeader has created the delegate, those
 * calls do nothing. Each delegate inflates its own layout into this outer view and reports taps to
 * the listener as numbered actions.
 */
package com.baidu.tieba.channel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tieba.AppResources;
import com.baidu.tieba.channel.data.ChannelHomeData;
import com.baidu.tieba.channel.data.ChannelInfo;

public class ChannelHomeSubOrAddVideoView extends FrameLayout implements ChannelViewCallback {
    /**
     * Created by the first updateHeader call and null until then.
     */
    private ChannelViewCallback delegate;
    private boolean isHost;

    @Override
    public void bindData(Object data) {
        bindChannelData((ChannelHomeData) data);
    }

    public ChannelHomeSubOrAddVideoView(Context context) {
        super(context);
    }

    public ChannelHomeSubOrAddVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChannelHomeSubOrAddVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void updateHeader(boolean isHost, ChannelItemActionListener actionListener) {
        // Later calls return here, so the first host flag and listener stay in effect even if
        // different ones are passed.
        if (delegate != null) {
            return;
        }
        this.isHost = isHost;
        delegate = isHost ? new HostAddVideoView(getContext(), this) : new GuestSubView(getContext(), this);
        delegate.updateHeader(isHost, actionListener);
        // Runs after the delegate has inflated its layout, so the skin pass can find its views.
        onChangeSkinType(TbadkCoreApplication.getInst().getSkinType());
    }

    public void bindChannelData(ChannelHomeData data) {
        if (delegate != null) {
            delegate.bindData(data);
        }
    }

    @Override
    public void onChangeSkinType(int type) {
        if (delegate != null) {
            delegate.onChangeSkinType(type);
        }
    }

    /**
     * Host variant: inflates a fixed add-video prompt and makes the whole outer view clickable; it
     * holds no data, so binding and skin changes do nothing.
     */
    public static class HostAddVideoView implements ChannelViewCallback {
        private Context mContext;
        private ViewGroup mRootView;

        @Override
        public void bindData(Object data) {
            bindChannelData((ChannelHomeData) data);
        }

        public HostAddVideoView(Context context, ViewGroup rootView) {
            this.mContext = context;
            this.mRootView = rootView;
        }

        @Override
        public void updateHeader(boolean isHost, final ChannelItemActionListener actionListener) {
            LayoutInflater.from(mContext).inflate(AppResources.ResLayout.channel_home_header_host_add_video_view,
                    mRootView, true);
            mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionListener != null) {
                        // Action 10, with no data and a position of -1.
                        actionListener.onItemAction(10, v, null, -1);
                    }
                }
            });
        }

        public void bindChannelData(ChannelHomeData data) {

        }

        @Override
        public void onChangeSkinType(int type) {

        }
    }


    /**
     * Guest variant: a subscribe button whose text, icon and background follow the channel's
     * subscription state.
     */
    public static class GuestSubView implements ChannelViewCallback {
        private View layoutView = null;
        private ImageView addIcon = null;
        private TextView subText = null;
        /**
         * Starts false, so before any binding the button looks unsubscribed and a tap reports the
         * subscribe action.
         */
        private boolean subscribed = false;
        private Context mContext;
        private ViewGroup mRootView;

        @Override
        public void bindData(Object data) {
            bindChannelData((ChannelHomeData) data);
        }

        public GuestSubView(Context context, ViewGroup rootView) {
            this.mContext = context;
            this.mRootView = rootView;
        }

        @Override
        public void updateHeader(boolean isHost, final ChannelItemActionListener actionListener) {
            LayoutInflater.from(mContext).inflate(AppResources.ResLayout.channel_home_header_guess_sub_view,
                    mRootView, true);
            layoutView = mRootView.findViewById(AppResources.ResId.channel_home_header_guest_layout);
            addIcon = (ImageView) mRootView.findViewById(AppResources.ResId.channel_home_header_guest_add_iv);
            subText = (TextView) mRootView.findViewById(AppResources.ResId.channel_home_header_guest_tv);

            layoutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionListener != null) {
                        // Reads subscribed at tap time, so it reflects the latest binding: 16 when
                        // already subscribed, 3 otherwise.
                        actionListener.onItemAction(subscribed ? 16 : 3, v, null, -1);
                    }
                }
            });
        }

        public void bindChannelData(ChannelHomeData data) {
            // Null data or null channel info leaves the current state and text unchanged.
            if (data == null || data.getChannelInfo() == null) {
                return;
            }
            ChannelInfo channel = data.getChannelInfo();
            subscribed = channel.isSubscribe();
            if (subscribed) {
                subText.setText(mContext.getResources().getString(AppResources.ResString.channel_is_subscribed));
            } else {
                subText.setText(mContext.getResources().getString(AppResources.ResString.channel_subscribe));
            }
            // Re-skins at once because the icon and background depend on the new subscription
            // state.
            onChangeSkinType(TbadkCoreApplication.getInst().getSkinType());

        }

        @Override
        public void onChangeSkinType(int type) {
            // The views touched here are looked up in updateHeader, so it must run after that.
            // Subscribed hides the add icon and uses muted text and background; otherwise the icon
            // shows and the text takes a colour state list.
            if (subscribed) {
                addIcon.setVisibility(View.GONE);
                SkinManager.setViewTextColor(subText, AppResources.ColorRes.cp_cont_d, 1);
                SkinManager.setBackgroundResource(this.layoutView, AppResources.ResDrawable.btn_all_white_d);
            } else {
                addIcon.setVisibility(View.VISIBLE);
                subText.setTextColor(mContext.getResources().getColorStateList(AppResources.ColorRes.channel_home_header_res_text_color));
                SkinManager.setBackgroundResource(this.layoutView, AppResources.ResDrawable.channel_sub_btn_bg);
            }
        }
    }
}
