package com.baidu.tieba.im.chat.ecomm;

import android.view.View;

import com.baidu.tieba.im.chat.BaseMsgView;

/** A long press on a deal card that the user sent. */
class RightContentLongClickListener implements View.OnLongClickListener {
    private final MsgEcommCardRightVew msgView;

    RightContentLongClickListener(MsgEcommCardRightVew msgView) {
        this.msgView = msgView;
    }

    @Override
    public boolean onLongClick(View v) {
        this.msgView.onItemViewLongClick(v, BaseMsgView.ACTION_BUBBLE);
        // True consumes the long press, so no click follows when the finger lifts.
        return true;
    }
}
