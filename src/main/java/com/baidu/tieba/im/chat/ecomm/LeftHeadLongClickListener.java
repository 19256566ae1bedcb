/*
 * Flags the long press on the head before telling the chat, so the head's click listener ignores
 * taps until a new press clears the flag.
 */
package com.baidu.tieba.im.chat.ecomm;

import android.view.View;

import com.baidu.tieba.im.chat.BaseMsgView;

/** A long press on the sender's head. */
class LeftHeadLongClickListener implements View.OnLongClickListener {
    private final MsgEcommCardLeftVew msgView;

    LeftHeadLongClickListener(MsgEcommCardLeftVew msgView) {
        this.msgView = msgView;
    }

    @Override
    public boolean onLongClick(View v) {
        this.msgView.touchType.set(true);
        this.msgView.onItemViewLongClick(v, BaseMsgView.ACTION_HEAD);
        return true;
    }
}
