/*
 * Shows each sticker URL string as one image cell in a grid. The popup passes itself in so its
 * context can inflate cells. setData swaps in a new list only when that list has entries. getView
 * reuses recycled cells through a holder kept in the view tag, then starts the image load for that
 * position.
 */
package com.baidu.tieba.story.preview.sticker.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.baidu.tbadk.core.util.ListUtils;
import com.baidu.tbadk.widget.TbImageView;
import com.baidu.tieba.R;
import com.baidu.tieba.story.preview.sticker.view.StickerPopupView;

import java.util.List;

public class StickerAdapter extends BaseAdapter {
    private List<String> mUrlList;
    private StickerPopupView panel;

    public StickerAdapter(StickerPopupView pv) {
        panel = pv;
    }

    /**
     * A null or empty list is ignored, so the stickers already shown stay in place.
     */
    public void setData(List<String> urlList) {
        if (!ListUtils.isEmpty(urlList)) {
            mUrlList = urlList;
        }
    }

    @Override
    public int getCount() {
        // ListUtils reports the size, so a list that was never set shows an empty grid.
        return ListUtils.getCount(mUrlList);
    }

    @Override
    public String getItem(int position) {
        return (String) ListUtils.getItem(mUrlList, position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        ViewHolder holder;
        if (convertView == null) {
            v = LayoutInflater.from(panel.getContext()).inflate(R.layout.item_sticker_layout, parent, false);
            holder = new ViewHolder();
            // The inflated layout's root view is itself the image, so item_sticker_layout must
            // have a TbImageView as its root or this cast fails.
            holder.image = (TbImageView) v;
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }
        holder.image.setAutoChangeStyle(false);
        holder.image.startLoad(getItem(position), 10, false);
        return v;
    }

    class ViewHolder {
        TbImageView image;

        ViewHolder() {
        }
    }
}
