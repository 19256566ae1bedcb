package com.baidu.tieba.im.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.util.StringFormatUtils;
import com.baidu.tieba.im.message.chat.ChatMessage;

import java.util.Date;

/**
 * One message row of a chat, made from a layout. Taps and long presses on its parts are told to
 * the chat's listeners with what was touched (the ACTION_ codes) and the row's position.
 */
public abstract class BaseMsgView {
    public static final int ACTION_BUBBLE = 1;
    public static final int ACTION_HEAD = 2;
    public static final int ACTION_RESEND = 3;
    protected final TbPageContext<MsglistActivity<?>> mContext;
    private final View mView;
    protected TextView timeView;
    /** Whether the user's own messages show if they were read. */
    protected boolean showReadState = true;
    private int position;
    private OnItemViewClickListener clickListener;
    private OnItemViewLongClickListener longClickListener;

    public interface OnItemViewClickListener {
        void onItemViewClick(View view, int action, int position, long id);
    }

    public interface OnItemViewLongClickListener {
        void onItemViewLongClick(View view, int action, int position, long id);
    }

    public BaseMsgView(TbPageContext<MsglistActivity<?>> context, int layoutResId) {
        this.mContext = context;
        // Inflated with no parent, so the layout root's own layout parameters are not applied
        // here; the list sets them when it adds the row.
        this.mView = LayoutInflater.from(context.getPageActivity()).inflate(layoutResId, null);
    }

    public View getView() {
        return this.mView;
    }

    public View findViewById(int id) {
        return this.mView.findViewById(id);
    }

    /**
     * Set on every bind, because a recycled view moves between rows; taps report the position of
     * the last bind.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public void setOnItemViewClickListener(OnItemViewClickListener listener) {
        this.clickListener = listener;
    }

    public void setOnItemViewLongClickListener(OnItemViewLongClickListener listener) {
        this.longClickListener = listener;
    }

    /** Shows what every message row shows: when the message was sent. */
    protected void bindCommonInfo(ChatMessage message) {
        if (this.timeView != null) {
            // The time is in seconds, and Date takes milliseconds: a time of 90 becomes
            // Date(90000). A time of 0 or less shows an empty label rather than the epoch.
            this.timeView.setText(message.getTime() > 0 ? StringFormatUtils.formatTime(new Date(message.getTime() * 1000)) : "");
        }
    }

    /** Tells the chat that a part of the row was tapped. */
    public void onItemViewClick(View view, int action) {
        if (this.clickListener != null) {
            // The id is always 0; the listener finds the message by position.
            this.clickListener.onItemViewClick(view, action, this.position, 0);
        }
    }

    /** Tells the chat that a part of the row was long-pressed. */
    public void onItemViewLongClick(View view, int action) {
        if (this.longClickListener != null) {
            this.longClickListener.onItemViewLongClick(view, action, this.position, 0);
        }
    }
}
