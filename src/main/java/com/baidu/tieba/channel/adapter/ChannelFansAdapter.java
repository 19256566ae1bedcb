/*
 * Backs the fans list, binding each ChannelFanItem to a row with a round avatar, a name and an
 * intro line. getView inflates a row only when no recycled view is given, sets up the avatar style
 * once, and keeps the looked-up views in a FansHolder stored as the view tag. Every bind then
 * refreshes the three fields from the item and reapplies the current day or night mode to the row.
 */
package com.baidu.tieba.channel.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.view.HeadImageView;
import com.baidu.tieba.AppResources;
import com.baidu.tieba.channel.activity.ChannelFansActivity;
import com.baidu.tieba.channel.data.ChannelFanItem;

import java.util.List;

public class ChannelFansAdapter extends BaseAdapter {
    private ChannelFansActivity activity;
    /**
     * Set by setData without a refresh; when it is null getCount is 0 and getDataItem returns
     * null.
     */
    private List<ChannelFanItem> mData;

    @Override // android.widget.Adapter
    public Object getItem(int position) {
        return getDataItem(position);
    }

    public ChannelFansAdapter(ChannelFansActivity activity) {
        this.activity = activity;
    }

    public void setData(List<ChannelFanItem> data) {
        this.mData = data;
    }

    @Override // android.widget.Adapter
    public int getCount() {
        return this.mData != null ? this.mData.size() : 0;
    }

    public ChannelFanItem getDataItem(int position) {
        // Returns null only when no list is set; an out-of-range position still throws from
        // List.get.
        return this.mData != null ? this.mData.get(position) : null;
    }

    @Override // android.widget.Adapter
    public long getItemId(int position) {
        return position;
    }

    @Override // android.widget.Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        FansHolder holder;
        if (convertView != null) {
            // Works only for views this adapter inflated, since those are the only ones carrying a
            // FansHolder tag.
            holder = (FansHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(this.activity.getPageContext().getPageActivity()).inflate(AppResources.ResLayout.channel_fans_list_item_layout, parent, false);
            holder = new FansHolder();
            holder.avatar = (HeadImageView) convertView.findViewById(AppResources.ResId.avatar);
            // Avatar style is fixed once per inflated row and keeps applying when the row is
            // recycled; clicks are turned off so the row itself receives them.
            holder.avatar.setAutoChangeStyle(true);
            holder.avatar.setIsRound(true);
            holder.avatar.setClickable(false);
            holder.nameText = (TextView) convertView.findViewById(AppResources.ResId.fans_name);
            holder.introText = (TextView) convertView.findViewById(AppResources.ResId.fans_intro);
            convertView.setTag(holder);
        }
        ChannelFanItem dataItem = getDataItem(position);
        if (dataItem != null) {
            // Each of portrait, name and intro is applied when it is non-empty and cleared otherwise.
            if (!TextUtils.isEmpty(dataItem.getPortrait())) {
                // Both branches clear the tag and set the same default image before loading, so an
                // empty portrait URL falls back to the default instead of showing a recycled
                // avatar.
                holder.avatar.setTag(null);
                holder.avatar.setDefaultResource(AppResources.ResDrawable.img_default_100);
                holder.avatar.startLoad(dataItem.getPortrait(), 12, false);
                holder.avatar.invalidate();
            } else {
                holder.avatar.setTag(null);
                holder.avatar.setDefaultResource(AppResources.ResDrawable.img_default_100);
                holder.avatar.startLoad("", 12, false);
                holder.avatar.invalidate();
            }
            if (!TextUtils.isEmpty(dataItem.getUser_name())) {
                holder.nameText.setText(dataItem.getUser_name());
            } else {
                holder.nameText.setText("");
            }
            if (!TextUtils.isEmpty(dataItem.getIntro())) {
                holder.introText.setText(dataItem.getIntro());
            } else {
                holder.introText.setText("");
            }
        }
        // Skin type 1 means night mode, and the whole row is restyled on every bind.
        int skin = TbadkCoreApplication.getInst().getSkinType();
        this.activity.getLayoutMode().setNightMode(skin == 1);
        this.activity.getLayoutMode().onModeChanged(convertView);
        return convertView;
    }

    /**
     * Holds the three row views found at inflation for reuse on later binds.
     */
    private class FansHolder {
        HeadImageView avatar;
        TextView introText;
        TextView nameText;
    }
}
