package com.baidu.tieba.im.chat.ecomm;

import android.view.View;

import com.baidu.tieba.im.chat.BaseMsgView;

/** A tap on the sender's head; none after a long press. */
class LeftHeadClickListener implements View.OnClickListener {
    private final MsgEcommCardLeftVew msgView;

    LeftHeadClickListener(MsgEcommCardLeftVew msgView) {
        this.msgView = msgView;
    }

    @Override
    public void onClick(View v) {
        // Skipped while the press was a long one. LeftHeadTouchListener clears the flag on the
        // next press down.
        if (!this.msgView.touchType.get()) {
            this.msgView.onItemViewClick(v, BaseMsgView.ACTION_HEAD);
        }
    }
}
