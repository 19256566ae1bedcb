/*
 * Feeds the muted-users list: setData copies a list in and redraws, and getView binds each row's
 * portrait, name and un-mute button. Button taps go to the ItemListener. The scroll listener calls
 * notifyScrollToEnd, which the adapter forwards to its ScrollListener so the screen can load
 * another page.
 */
package com.baidu.tieba.setting.usermutelist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.tbadk.core.view.HeadImageView;
import com.baidu.tieba.R;

import java.util.ArrayList;
import java.util.List;

import tbclient.UserMuteQuery.MuteUser;

/**
 * The rows of the muted users: portrait, name and an un-mute button.
 */
public class UserMuteListAdapter extends BaseAdapter {
    private final UserMuteListActivity activity;
    private final ItemListener itemListener;
    private final ScrollListener scrollListener;
    /**
     * The adapter's own copy of the data; later changes to the caller's list show only after the
     * next setData.
     */
    private final List<MuteUser> users = new ArrayList<>();

    /** Hears the un-mute button of a row. */
    public interface ItemListener {
        void onRemoveClick(MuteUser user);
    }

    /** Hears when the list has been scrolled to its last row. */
    public interface ScrollListener {
        void onScrollToEnd();
    }

    public UserMuteListAdapter(UserMuteListActivity activity, ItemListener itemListener, ScrollListener scrollListener) {
        this.activity = activity;
        this.itemListener = itemListener;
        this.scrollListener = scrollListener;
    }

    /**
     * Replaces the whole contents. Passing null throws from addAll, and passing an empty list
     * shows an empty list.
     */
    public void setData(List<MuteUser> data) {
        this.users.clear();
        this.users.addAll(data);
        notifyDataSetChanged();
    }

    public void notifyScrollToEnd() {
        this.scrollListener.onScrollToEnd();
    }

    @Override
    public int getCount() {
        return this.users.size();
    }

    @Override
    public MuteUser getItem(int position) {
        return this.users.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow a user across reloads.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row view is reused as is; only a new row is inflated.
        View view = convertView != null ? convertView
                : LayoutInflater.from(this.activity).inflate(R.layout.user_mute_list_item, parent, false);
        MuteUser user = getItem(position);
        ((HeadImageView) view.findViewById(R.id.mute_user_portrait)).startLoad(user.portrait, 12, false);
        ((TextView) view.findViewById(R.id.mute_user_name)).setText(user.user_name);
        // The click handler is set again on every bind, so a recycled row's button always un-mutes
        // the user it now shows, not the one it showed before.
        view.findViewById(R.id.mute_user_remove).setOnClickListener(v -> this.itemListener.onRemoveClick(user));
        return view;
    }
}
