package com.baidu.tieba.im.chat.officialBar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.adp.widget.ListView.BdListView;
import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tieba.R;
import com.baidu.tieba.im.message.chat.ChatMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The views of an official bar's history screen, which it lays out itself: a list of the bar's
 * messages, each with when it was sent, and a foot that says whether more are coming. Each item
 * is shown as a message of the chat: a text (type 1) as it is, any other kind by its content.
 */
public class OfficialBarHistoryAdapter extends BaseAdapter {
    /**
     * The adapter builds the whole screen in its constructor, so it keeps the activity for
     * inflating rows and for its page context.
     */
    private final OfficialBarHistoryActivity activity;
    private final NavigationBar navigationBar;
    private final BdListView listView;
    private final TextView footView;
    /**
     * messages and times are filled together and share an index: position i of one belongs to
     * position i of the other.
     */
    private final List<ChatMessage> messages = new ArrayList<>();
    private final List<String> times = new ArrayList<>();

    /**
     * Calls setContentView itself, so the activity must not set another layout after creating this
     * adapter.
     */
    public OfficialBarHistoryAdapter(OfficialBarHistoryActivity activity) {
        this.activity = activity;
        activity.setContentView(R.layout.official_bar_history_activity);
        this.navigationBar = (NavigationBar) activity.findViewById(R.id.view_navigation_bar);
        this.navigationBar.addSystemImageButton(NavigationBar.ControlAlign.HORIZONTAL_LEFT, NavigationBar.ControlType.BACK_BUTTON);
        this.navigationBar.setTitleText(R.string.official_bar_history);
        this.listView = (BdListView) activity.findViewById(R.id.history_list);
        // Inflated against the list but not attached (false), so the list's layout params apply
        // when it becomes the foot.
        this.footView = (TextView) LayoutInflater.from(activity).inflate(R.layout.official_bar_history_foot, this.listView, false);
        // The foot reads "loading" until finishLoading replaces the text.
        this.footView.setText(R.string.loading);
        // The foot stays in place; only its text changes to tell the user whether more is coming.
        this.listView.setNextPage(this.footView);
        this.listView.setAdapter(this);
    }

    public void setOnScrollToBottomListener(BdListView.OnScrollToBottomListener listener) {
        this.listView.setOnSrollToBottomListener(listener);
    }

    /** Shows the items, each as a chat message. */
    public void setData(List<ResponseHistoryMessage.HistoryItem> items) {
        // Both lists are rebuilt from scratch on every call. A null list leaves the screen empty
        // rather than failing.
        this.messages.clear();
        this.times.clear();
        if (items != null) {
            for (ResponseHistoryMessage.HistoryItem item : items) {
                ChatMessage message = item.type == 1 ? new ChatMessage(0) {
                    /**
                     * Returns null, so this ChatMessage subclass supplies no encoded payload.
                     */
                    protected Object encode() {
                        return null;
                    }
                } : new ChatMessage(0) {
                    /**
                     * Returns null, so this ChatMessage subclass supplies no encoded payload.
                     */
                    protected Object encode() {
                        return null;
                    }
                };
                // The kind is copied from the item, so a type-1 text and any other kind end up
                // differing only in msgType and content.
                message.setMsgType(item.type);
                message.setContent(item.content);
                this.messages.add(message);
                // Added in step with the message so the two lists keep the same length.
                this.times.add(item.time);
            }
        }
        notifyDataSetChanged();
    }

    /** No more items are coming: the foot says so, or that there are none. */
    public void finishLoading(List<ResponseHistoryMessage.HistoryItem> items) {
        setData(items);
        // Null or empty items give the "empty" text, otherwise "no more". Either way the foot no
        // longer says "loading".
        int text = items == null || items.isEmpty() ? R.string.official_bar_history_empty : R.string.official_bar_history_no_more;
        this.footView.setText(text);
    }

    /** Whether the items fill the screen, so that scrolling can ask for more. */
    public boolean isListFilled() {
        // True only while the last row is not yet on screen. With 10 rows and row 9 visible, 9 < 9
        // is false.
        return this.listView.getLastVisiblePosition() < this.listView.getCount() - 1;
    }

    public void onChangeSkinType(int skinType) {
        this.navigationBar.onChangeSkinType(this.activity.getPageContext(), skinType);
        // Redraws the rows so they pick up the new skin.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.messages.size();
    }

    @Override
    public ChatMessage getItem(int position) {
        return this.messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Rows are never reordered in place, so the position serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given and only rebinds its two texts.
        View view = convertView != null ? convertView : LayoutInflater.from(this.activity).inflate(R.layout.official_bar_history_item, parent, false);
        ((TextView) view.findViewById(R.id.history_time)).setText(this.times.get(position));
        ((TextView) view.findViewById(R.id.history_content)).setText(getItem(position).getContent());
        return view;
    }
}
