/*
 * Builds a text message row from its layout and binds a ChatMessage to it. The constructor finds
 * the time, head and text views and, for the user's own messages, moves the head to the end of its
 * row. It routes head taps, text long presses and resend taps to the base view's listeners.
 * bindMessage then fills the time, text and portrait and shows at most one of the sending, resend,
 * read and sent marks.
 */
package com.baidu.tieba.im.chat;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.view.HeadImageView;
import com.baidu.tieba.R;
import com.baidu.tieba.im.message.chat.ChatMessage;

/**
 * The row of a text message: the sender's head and the text. The user's own (right) has the head
 * at the end and shows how its sending stands: 1 sending, 2 failed (a tap on resend sends it
 * again), 3 sent or read.
 */
public class MsgTextView extends BaseMsgView {
    private final boolean right;
    private final HeadImageView head;
    private final TextView text;

    public MsgTextView(TbPageContext<MsglistActivity<?>> context, boolean right) {
        super(context, R.layout.msg_msgitem_text);
        this.right = right;
        this.timeView = (TextView) findViewById(R.id.tex_msgitem_time);
        this.head = (HeadImageView) findViewById(R.id.img_msgitem_photo);
        this.text = (TextView) findViewById(R.id.tex_msgitem_text);
        if (right) {
            // Removing and re-adding the head puts it last in its parent row, after the text, on
            // the right side.
            LinearLayout row = (LinearLayout) this.head.getParent();
            row.removeView(this.head);
            row.addView(this.head);
            row.setGravity(android.view.Gravity.END);
        }
        this.head.setOnClickListener(v -> onItemViewClick(v, ACTION_HEAD));
        this.text.setOnLongClickListener(v -> {
            onItemViewLongClick(v, ACTION_BUBBLE);
            return true;
        });
        findViewById(R.id.btn_msgitem_resend).setOnClickListener(v -> onItemViewClick(v, ACTION_RESEND));
    }

    public void bindMessage(ChatMessage message) {
        bindCommonInfo(message);
        this.text.setText(message.getContent());
        this.head.setDefaultResource(R.drawable.photo);
        if (message.getUserInfo() != null) {
            this.head.loadImage(message.getUserInfo().getPortrait(), 12, false);
        }
        // Left rows get a null status, so all four marks are hidden. For example, a right row with
        // status 3 that was read shows only has_read, and shows neither read mark when
        // showReadState is off.
        Integer status = this.right ? message.getLocalData().getStatus() : null;
        show(R.id.progress, status != null && status == 1);
        show(R.id.btn_msgitem_resend, status != null && status == 2);
        show(R.id.has_read, status != null && status == 3 && this.showReadState && message.isHasRead());
        show(R.id.has_sent, status != null && status == 3 && this.showReadState && !message.isHasRead());
    }

    private void show(int id, boolean visible) {
        findViewById(id).setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
