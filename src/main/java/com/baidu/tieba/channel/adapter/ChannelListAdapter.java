/*
 * Backs the channel list, binding each ChannelListItem to a row with an avatar, a title and a
 * description. getView inflates a row only when there is no recycled view, sets the avatar's
 * default and error images once, and keeps the views in a ChannelListHolder stored as the view
 * tag. Each bind refreshes the three fields and then restyles the row for the current day or night
 * skin.
 */
package com.baidu.tieba.channel.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.widget.TbImageView;
import com.baidu.tieba.AppResources;
import com.baidu.tieba.channel.activity.ChannelListActivity;
import com.baidu.tieba.channel.data.ChannelListItem;

import java.util.List;

public class ChannelListAdapter extends BaseAdapter {
    private ChannelListActivity activity;
    /**
     * Assigned by setData without a refresh; when it is null getCount returns 0 and getDataItem
     * returns null.
     */
    private List<ChannelListItem> mData;

    @Override // android.widget.Adapter
    public Object getItem(int position) {
        return getDataItem(position);
    }

    public ChannelListAdapter(ChannelListActivity activity) {
        this.activity = activity;
    }

    public void setData(List<ChannelListItem> data) {
        this.mData = data;
    }

    @Override // android.widget.Adapter
    public int getCount() {
        return this.mData != null ? this.mData.size() : 0;
    }

    public ChannelListItem getDataItem(int position) {
        // Returns null only when no list is set; positions outside the list still throw from
        // List.get.
        return this.mData != null ? this.mData.get(position) : null;
    }

    @Override // android.widget.Adapter
    public long getItemId(int position) {
        return position;
    }

    @Override // android.widget.Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        ChannelListHolder holder;
        // Only views inflated below carry a ChannelListHolder tag, so any recycled view must come
        // from this adapter.
        if (convertView != null) {
            holder = (ChannelListHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(this.activity.getPageContext().getPageActivity()).inflate(AppResources.ResLayout.channel_list_item_layout, parent, false);
            holder = new ChannelListHolder();
            holder.avatar = (TbImageView) convertView.findViewById(AppResources.ResId.channel_avatar);
            // The same drawable is used while loading and on failure, so a missing or broken
            // avatar looks the same as one still loading.
            holder.avatar.setDefaultErrorResource(AppResources.ResDrawable.avatar_channel_poto_defaul160);
            holder.avatar.setDefaultResource(AppResources.ResDrawable.avatar_channel_poto_defaul160);
            holder.titleText = (TextView) convertView.findViewById(AppResources.ResId.channel_title);
            holder.introText = (TextView) convertView.findViewById(AppResources.ResId.channel_intro);
            convertView.setTag(holder);
        }
        ChannelListItem dataItem = getDataItem(position);
        if (dataItem != null) {
            // Each field is applied when it is non-empty and cleared otherwise, so an empty avatar
            // URL skips the load and shows the default image.
            if (!TextUtils.isEmpty(dataItem.getChannelAvatar())) {
                holder.avatar.startLoad(dataItem.getChannelAvatar(), 10, false);
            } else {
                holder.avatar.startLoad("", 10, false);
            }
            if (!TextUtils.isEmpty(dataItem.getChannelName())) {
                holder.titleText.setText(dataItem.getChannelName());
            } else {
                holder.titleText.setText("");
            }
            if (!TextUtils.isEmpty(dataItem.getDescription())) {
                holder.introText.setText(dataItem.getDescription());
            } else {
                holder.introText.setText("");
            }
        }
        // Skin type 1 selects night mode, and onModeChanged restyles the row on every bind.
        int skin = TbadkCoreApplication.getInst().getSkinType();
        this.activity.getLayoutMode().setNightMode(skin == 1);
        this.activity.getLayoutMode().onModeChanged(convertView);
        return convertView;
    }

    /**
     * Holds the avatar and the two text views found at inflation for reuse on later binds.
     */
    private class ChannelListHolder {
        TbImageView avatar;
        TextView introText;
        TextView titleText;
    }
}
