/*
 * Forwards a tap on the head of the user's own deal card to that row's onItemViewClick as
 * ACTION_HEAD. Unlike the left side, it checks no long-press flag.
 */
package com.baidu.tieba.im.chat.ecomm;

import android.view.View;

import com.baidu.tieba.im.chat.BaseMsgView;

/** A tap on the user's own head. */
class RightHeadClickListener implements View.OnClickListener {
    private final MsgEcommCardRightVew msgView;

    RightHeadClickListener(MsgEcommCardRightVew msgView) {
        this.msgView = msgView;
    }

    @Override
    public void onClick(View v) {
        this.msgView.onItemViewClick(v, BaseMsgView.ACTION_HEAD);
    }
}
