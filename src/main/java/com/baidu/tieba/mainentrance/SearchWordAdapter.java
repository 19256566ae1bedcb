/*
 * Backs a simple list of search words in which each row shows one word, optionally followed by the
 * forum string resource, with skin-aware colours. setData and setForumSuffixEnabled swap the list
 * and the suffix flag, but neither calls notifyDataSetChanged, so callers must refresh the list
 * themselves.
 */
package com.baidu.tieba.mainentrance;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tieba.AppResources;

import java.util.ArrayList;

public class SearchWordAdapter extends BaseAdapter {
    private final Context mContext;
    /**
     * Read once from resources in the constructor and joined to each word with concat.
     */
    private final String forumSuffix;
    private ArrayList<String> words;
    private boolean appendForumSuffix;


    public SearchWordAdapter(Context context, ArrayList<String> words) {
        mContext = context;
        this.words = words;
        appendForumSuffix = true;
        forumSuffix = mContext.getText(AppResources.ResString.forum).toString();
    }

    public void setData(ArrayList<String> data) {
        words = data;
    }

    public void setForumSuffixEnabled(boolean enabled) {
        appendForumSuffix = enabled;
    }


    @Override
    public int getCount() {
        return words == null ? 0 : words.size();
    }

    @Override
    public Object getItem(int position) {
        // Checks only the upper bound: with 2 words, position 2 returns null.
        int count = getCount();
        if (count > 0 && position < count) {
            return words.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        WordViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(AppResources.ResLayout.home_dialog_search_item, null);
            holder = new WordViewHolder();
            holder.wordView = (TextView) view.findViewById(AppResources.ResId.home_lv_search_forum);
            holder.dividerView = view.findViewById(AppResources.ResId.home_dialog_lv_search_forum_divider);
            view.setTag(holder);
        } else {
            holder = (WordViewHolder) view.getTag();
        }

        // A null item skips binding, so a recycled row keeps its old text.
        Object wordObj = getItem(position);
        if (wordObj != null) {
            String word = (String) wordObj;
            if (appendForumSuffix) {
                holder.wordView.setText(word.concat(forumSuffix));
            } else {
                holder.wordView.setText(word);
            }

            // Colours and background are reapplied on every bind, so rows recycled after a skin
            // change follow the current skin.
            SkinManager.setViewTextColor(holder.wordView, AppResources.ColorRes.cp_cont_b, 1);
            SkinManager.setBackgroundColor(holder.dividerView, AppResources.ColorRes.cp_bg_line_b);
            SkinManager.setBackgroundResource(view, AppResources.ResDrawable.addresslist_item_bg);
        }

        return view;
    }

    private class WordViewHolder {
        TextView wordView;
        View dividerView;
    }
}
