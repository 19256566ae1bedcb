/*
 * Backs a plain list where videos are picked for a channel, turning each ChannelVideoItem into a
 * row with a check box, cover, duration, title, forum name and a play-count/creation-time line.
 * getView inflates a row once, caches its views in an AddVideoHolder stored as the view tag, and
 * rebinds that holder on every later reuse. Items whose choose state is 1 are drawn with a
 * disabled check box and a fixed icon, and isEnabled reports the same rows as not selectable.
 * setData only swaps the list reference and does not refresh the list by itself.
 */
package com.baidu.tieba.channel.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tbadk.core.util.StringFormatUtils;
import com.baidu.tbadk.core.view.TbCheckBox;
import com.baidu.tbadk.widget.TbImageView;
import com.baidu.tieba.AppResources;
import com.baidu.tieba.channel.activity.ChannelAddVideoActivity;
import com.baidu.tieba.channel.data.ChannelVideoItem;
import com.baidu.tieba.channel.util.ChannelTimeUtil;

import java.util.List;

public class ChannelAddVideoAdapter extends BaseAdapter {
    private ChannelAddVideoActivity activity;
    /**
     * Stays null until setData is called; while it is null getCount returns 0 and getDataItem
     * returns null.
     */
    private List<ChannelVideoItem> mData;

    @Override // android.widget.Adapter
    public Object getItem(int position) {
        return getDataItem(position);
    }

    public ChannelAddVideoAdapter(ChannelAddVideoActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns the same list object that was passed to setData, so changes made through it are seen
     * by the adapter.
     */
    public List<ChannelVideoItem> getData() {
        return this.mData;
    }

    public void setData(List<ChannelVideoItem> data) {
        this.mData = data;
    }

    @Override // android.widget.Adapter
    public int getCount() {
        return this.mData != null ? this.mData.size() : 0;
    }

    public ChannelVideoItem getDataItem(int position) {
        // Null comes back only when no list is set; a position outside the list still throws from
        // List.get.
        return this.mData != null ? this.mData.get(position) : null;
    }

    @Override // android.widget.Adapter
    public long getItemId(int position) {
        // Row ids are just positions, so an id changes when items are inserted or removed ahead of
        // it.
        return position;
    }

    @Override // android.widget.Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        AddVideoHolder holder;
        // A recycled row already carries the holder that was stored as its tag when it was
        // inflated in the else branch below.
        if (convertView != null) {
            holder = (AddVideoHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(this.activity.getPageContext().getPageActivity()).inflate(AppResources.ResLayout.channel_add_video_item_layout, parent, false);
            holder = new AddVideoHolder();
            holder.checkBox = (TbCheckBox) convertView.findViewById(AppResources.ResId.item_check_box);
            holder.cover = (TbImageView) convertView.findViewById(AppResources.ResId.video_cover);
            holder.lengthText = (TextView) convertView.findViewById(AppResources.ResId.video_length);
            holder.titleText = (TextView) convertView.findViewById(AppResources.ResId.title);
            holder.forumText = (TextView) convertView.findViewById(AppResources.ResId.forum_from);
            holder.introText = (TextView) convertView.findViewById(AppResources.ResId.intro);
            convertView.setTag(holder);
        }
        ChannelVideoItem dataItem = getDataItem(position);
        if (dataItem != null) {
            // The item is attached to the check box before either branch runs, so the enabled
            // branch's refreshCheckStatus sees the item bound to this row.
            holder.checkBox.setTagData(dataItem);
            // Choose state 1 locks the row: the box is disabled and shows a fixed icon instead of
            // its check status, matching isEnabled returning false for the same item.
            if (dataItem.getChooseState() == 1) {
                holder.checkBox.setEnabled(false);
                SkinManager.setImageResource(holder.checkBox, AppResources.ResDrawable.icon_choose_channel_n);
            } else {
                holder.checkBox.setEnabled(true);
                holder.checkBox.refreshCheckStatus();
            }
            if (!TextUtils.isEmpty(dataItem.getThumbnailUrl())) {
                holder.cover.setTag(null);
                holder.cover.startLoad(dataItem.getThumbnailUrl(), 10, false);
                holder.cover.invalidate();
            } else {
                holder.cover.startLoad("", 10, false);
                holder.cover.setImageDrawable(null);
            }
            // The duration is multiplied by 1000 before formatting; for example a value of 90
            // reaches formatDuration as 90000.
            holder.lengthText.setText(StringFormatUtils.formatDuration(dataItem.getVideoDuration() * 1000));
            if (!TextUtils.isEmpty(dataItem.getTitle())) {
                holder.titleText.setText(dataItem.getTitle());
            } else {
                holder.titleText.setText("");
            }
            // A non-empty forum name gets the character 吧 appended, and an empty one clears the
            // text so no old value stays on a reused row.
            if (!TextUtils.isEmpty(dataItem.getForumName())) {
                holder.forumText.setText(dataItem.getForumName() + "吧");
            } else {
                holder.forumText.setText("");
            }
            // Joins the formatted play count, the literal 次播放· and the formatted creation time
            // into one line.
            holder.introText.setText(StringFormatUtils.formatCount(dataItem.getPlayCount()) + "次播放·" + ChannelTimeUtil.formatCreateTime(dataItem.getCreateTime()));
        }
        // Skin type 1 turns on night mode, and onModeChanged restyles the whole row on every bind,
        // so a skin switch shows up as rows are redrawn.
        int skin = TbadkCoreApplication.getInst().getSkinType();
        this.activity.getLayoutMode().setNightMode(skin == 1);
        this.activity.getLayoutMode().onModeChanged(convertView);
        return convertView;
    }

    @Override // android.widget.BaseAdapter, android.widget.ListAdapter
    public boolean isEnabled(int position) {
        // Needs a data list to be set and an in-range position, because the item is dereferenced
        // without a null check.
        ChannelVideoItem dataItem = getDataItem(position);
        return dataItem.getChooseState() != 1;
    }

    /**
     * Caches the six row views looked up once at inflation so rebinding skips findViewById.
     */
    public class AddVideoHolder {
        public TbCheckBox checkBox;
        public TbImageView cover;
        public TextView forumText;
        public TextView introText;
        public TextView lengthText;
        public TextView titleText;
    }
}
