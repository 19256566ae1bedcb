/*
 * Shows a channel's description in a header row, with different behaviour for the channel's host
 * and for guests. updateHeader must run first, because it inflates the layout and stores the
 * context, listener and host flag that binding depends on. For the host the text ends in an edit
 * icon and a tap reports action 11 to the listener. For guests the text is plain and does not
 * respond to taps.
 */
package com.baidu.tieba.channel.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.tieba.AppResources;
import com.baidu.tieba.channel.widget.ChannelEditIconSpan;
import com.baidu.tieba.channel.data.ChannelHomeData;
import com.baidu.tieba.channel.data.ChannelInfo;

public class ChannelHomeDescView extends FrameLayout implements ChannelViewCallback {
	private TextView descText;
	private ChannelItemActionListener actionListener;
	private Context mContext;
	private boolean mIsHost;

	@Override
	public void bindData(Object data) {
		bindChannelData((ChannelHomeData) data);
	}

	public ChannelHomeDescView(Context context) {
		super(context);
	}

	public ChannelHomeDescView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ChannelHomeDescView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void updateHeader(boolean isHost, ChannelItemActionListener actionListener) {
		this.mIsHost = isHost;
		this.actionListener = actionListener;
		mContext = getContext();

		LayoutInflater.from(mContext).inflate(AppResources.ResLayout.channel_home_header_desc_view, this, true);

		descText = (TextView) findViewById(AppResources.ResId.channel_home_header_desc_text);
	}

	public void showDescription(ChannelInfo channel) {
		if (channel != null) {
			String desc = channel.getDescription();
			// An empty or null description falls back to the default host text, so the edit icon
			// is never shown on its own.
			if (TextUtils.isEmpty(desc)) {
				desc = mContext.getResources().getString(AppResources.ResString.channel_home_default_desc);
			}
			// the trailing "^" is replaced by the edit icon span
			SpannableString ss = new SpannableString(desc + "^");
			// The icon is square, sized from one dimension resource and spaced from the text by
			// another; the drawable needs its bounds set before the span can draw it.
			int size = mContext.getResources().getDimensionPixelSize(AppResources.ResDimen.ds24);
			int spacing = mContext.getResources().getDimensionPixelSize(AppResources.ResDimen.ds16);
			Drawable dr = mContext.getResources().getDrawable(AppResources.ResDrawable.icon_channel_edit);
			dr.setBounds(0, 0, size, size);
			// The span covers only the last character: for example "abc" becomes "abc^", which has
			// length 4, so the span runs from index 3 to 4.
			ss.setSpan(new ChannelEditIconSpan(dr, size, size, spacing), ss.length() - 1, ss.length(),
					Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			descText.setText(ss);
			descText.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (actionListener != null) {
						// Action 11 carries no data and a position of -1.
						actionListener.onItemAction(11, v, null, -1);
					}
				}
			});
		}
	}

	public void bindChannelData(ChannelHomeData data) {
		if (data != null && data.getChannelInfo() != null) {
			ChannelInfo channel = data.getChannelInfo();
			if (mIsHost) {
				showDescription(channel);
			} else {
				if (TextUtils.isEmpty(channel.getDescription())) {
					descText.setText(mContext.getResources().getString(
							AppResources.ResString.channel_home_default_desc_guest));
				} else {
					descText.setText(channel.getDescription());
				}
				// Clears any earlier click listener, so a view that was bound as host stops
				// responding to taps.
				descText.setOnClickListener(null);
			}
		}
	}

	@Override
	public void onChangeSkinType(int type) {

	}
}
