/*
 * Shows ranked hot search words from a JSONArray that is given through setmList, which also
 * triggers a redraw. Each row displays its rank number and rank background, title, search count,
 * an optional "new" badge, and an up or down arrow. A tap on a row opens the item's url field
 * through FloatingHelper.openBrowser and records a stat event. JSON errors in binding are logged,
 * and the row view is still returned.
 */
package com.baidu.hao123sdk.module.floating;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.hao123sdk.common.baseui.BaseLayoutAdapter;
import com.baidu.hao123sdk.common.util.ResourceUtils;
import com.baidu.hao123sdk.common.util.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * hao123 sdk 热词
 */
public class AdapterForHot extends BaseLayoutAdapter {

    private JSONArray mList;
    private LayoutInflater mInflater;
    Context mContext;
    public AdapterForHot(Context context) {
        super(context);
        mContext = context.getApplicationContext();
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A list that has not been set yet counts as empty.
        return this.mList == null ? 0 : this.mList.length();
    }

    @Override
    public Object getItem(int position) {
        JSONObject item = null;

        try {
            // org.json throws JSONException for an index out of range, and this method then
            // returns null.
            item = mList.getJSONObject(position);
        } catch (JSONException e) {
        }
        return item;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setmList(JSONArray mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView) {

        try {
            ViewHolder holder = null;
            // Child views are looked up only when a row is first inflated. They are then kept in
            // the ViewHolder tag for recycled rows.
            if (convertView == null) {
                LayoutInflater inflater = mInflater;
                convertView = inflater
                        .inflate(ResourceUtils.getLayoutID(mContext,
                                "hao123_item_hot_searh_words_floating"), null);

                holder = new ViewHolder();
                holder.index = (TextView) convertView
                        .findViewById(ResourceUtils.getID(mContext,
                                "item_hot_search_wrod_floating_index"));
                holder.title = (TextView) convertView
                        .findViewById(ResourceUtils.getID(mContext,
                                "item_hot_search_wrod_floating_title"));
                holder.number = (TextView) convertView
                        .findViewById(ResourceUtils.getID(mContext,
                                "item_hot_search_wrod_floating_number"));
                holder.up = (ImageView) convertView
                        .findViewById(ResourceUtils.getID(mContext,
                                "item_hot_search_wrod_floating_up"));
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            JSONObject item = mList.getJSONObject(position);

            holder.title.setText(item.optString("title"));

            holder.number.setText(item.optString("srchs"));

            // optInt returns 0 when "isnew" is missing, so the row gets no badge.
            int isNew = item.optInt("isnew");

            if (isNew == 1) {
                holder.title.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        ResourceUtils.getDrawableID(mContext,
                                "hao123_ic_hot_words_new"), 0);
            } else {
                // The badge is cleared explicitly, because a recycled row may still show one from
                // an earlier item.
                holder.title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }

            String change = item.optString("change");
            if (!TextUtils.isEmpty(change)) {
                // The last character of "change" is dropped, and the rest is read as an integer.
                // For example, "-3%" gives -3 and a down arrow, while "12%" gives 12 and an up
                // arrow. Zero also shows the down arrow.
                int margin = Integer.valueOf(change.substring(0,
                        change.length() - 1));
                if (margin > 0) {
                    holder.up
                            .setImageResource(ResourceUtils.getDrawableID(
                                    mContext, "hao123_floating_frhot_up"));
                } else {
                    holder.up.setImageResource(ResourceUtils.getDrawableID(
                            mContext, "hao123_floating_frhot_down"));
                }
            }

            // The displayed rank is 1-based: position 0 shows "1".
            holder.index.setText(position + 1 + "");

            // The first four ranks each get their own background, and every later rank uses the
            // default one.
            switch (position) {
                case 0:
                    holder.index.setBackgroundResource(ResourceUtils
                            .getDrawableID(mContext, "hao123_ic_hot_words_one"));
                    break;
                case 1:
                    holder.index.setBackgroundResource(ResourceUtils
                            .getDrawableID(mContext, "hao123_ic_hot_words_two"));
                    break;
                case 2:
                    holder.index
                            .setBackgroundResource(ResourceUtils.getDrawableID(
                                    mContext, "hao123_ic_hot_words_three"));
                    break;
                case 3:
                    holder.index.setBackgroundResource(ResourceUtils
                            .getDrawableID(mContext, "hao123_ic_hot_words_four"));
                    break;
                default:
                    holder.index
                            .setBackgroundResource(ResourceUtils.getDrawableID(
                                    mContext, "hao123_ic_hot_words_default"));
                    break;
            }
            // Setting a background resource can replace a view's padding with the drawable's
            // padding. The horizontal padding is therefore set again after the background.
            holder.index.setPadding(Utils.dip2px(3), Utils.dip2px(0),
                    Utils.dip2px(3), Utils.dip2px(0));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A new listener is attached on each bind, replacing the one on a recycled view. It
        // captures this row's position and reads the item again when clicked.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String url = "";
                try {
                    final JSONObject item = (JSONObject) getItem(position);
                    // If the item has no "url" field, url stays empty and the click does nothing.
                    url = item.getString("url");
                } catch (JSONException e) {

                }
                if (!TextUtils.isEmpty(url)) {
                    Utils.StatOnEvent(mContext, "tfloat_search_hotlist_click");
                    FloatingHelper.openBrowser(mContext, url);
                }
            }
        });
        return convertView;

    }

    static class ViewHolder {
        TextView index;
        TextView title;
        TextView number;
        ImageView up;
    }

}
