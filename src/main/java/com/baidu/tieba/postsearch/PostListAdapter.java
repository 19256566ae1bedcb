/*
 * Binds a list of PostInfo to post_search_item rows, one row per post, showing the title, the
 * content and the author with the time, in skin-dependent text colors. The list is held by
 * reference, so its owner changes it and then calls notifyDataSetChanged.
 */
package com.baidu.tieba.postsearch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tieba.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** The rows of found posts: title, content, author and time. */
public class PostListAdapter extends BaseAdapter {
    private final Context context;
    private final List<PostSearchData.PostInfo> posts;
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    public PostListAdapter(Context context, List<PostSearchData.PostInfo> posts) {
        this.context = context;
        this.posts = posts;
    }

    @Override
    public int getCount() {
        return this.posts.size();
    }

    @Override
    public Object getItem(int position) {
        return this.posts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The thread id serves as the row id; hasStableIds is not overridden, so repeated ids do
        // no harm.
        return this.posts.get(position).tid;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reused rows are rebound in full, with their views looked up again on each call.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.post_search_item, parent, false);
        }
        PostSearchData.PostInfo post = this.posts.get(position);
        TextView title = (TextView) convertView.findViewById(R.id.post_search_item_title);
        TextView content = (TextView) convertView.findViewById(R.id.post_search_item_content);
        TextView info = (TextView) convertView.findViewById(R.id.post_search_item_info);
        title.setText(post.title);
        content.setText(post.content);
        // time is in seconds, e.g. 1 becomes 1000 ms, one second after the epoch, formatted in the
        // default time zone; two spaces separate author and time.
        info.setText(post.authorName + "  " + this.format.format(new Date(post.time * 1000)));
        // Colors are set again on every bind, so rows follow a skin change once the adapter is
        // notified.
        SkinManager.setViewTextColor(title, R.color.cp_cont_b, 1);
        SkinManager.setViewTextColor(content, R.color.cp_cont_c, 1);
        SkinManager.setViewTextColor(info, R.color.cp_cont_d, 1);
        return convertView;
    }
}
