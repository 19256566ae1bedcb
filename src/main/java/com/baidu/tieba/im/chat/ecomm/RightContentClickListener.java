package com.baidu.tieba.im.chat.ecomm;

import android.view.View;

import com.baidu.tieba.im.chat.BaseMsgView;

/** A tap on a deal card that the user sent. */
class RightContentClickListener implements View.OnClickListener {
    private final MsgEcommCardRightVew msgView;

    RightContentClickListener(MsgEcommCardRightVew msgView) {
        this.msgView = msgView;
    }

    @Override
    public void onClick(View v) {
        // Reports the position from the row's last bind.
        this.msgView.onItemViewClick(v, BaseMsgView.ACTION_BUBBLE);
    }
}
