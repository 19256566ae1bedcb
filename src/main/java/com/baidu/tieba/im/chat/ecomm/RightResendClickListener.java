package com.baidu.tieba.im.chat.ecomm;

import android.view.View;

import com.baidu.tieba.im.chat.BaseMsgView;

/** A tap on the resend button of a deal card that failed to go. */
class RightResendClickListener implements View.OnClickListener {
    private final MsgEcommCardRightVew msgView;

    RightResendClickListener(MsgEcommCardRightVew msgView) {
        this.msgView = msgView;
    }

    @Override
    public void onClick(View v) {
        // MsglistActivity sends the row's message again on ACTION_RESEND.
        this.msgView.onItemViewClick(v, BaseMsgView.ACTION_RESEND);
    }
}
