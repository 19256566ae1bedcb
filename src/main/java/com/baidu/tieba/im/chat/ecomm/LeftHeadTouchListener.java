package com.baidu.tieba.im.chat.ecomm;

import android.view.MotionEvent;
import android.view.View;

/** A new press on the sender's head starts with no long press. */
class LeftHeadTouchListener implements View.OnTouchListener {
    private final MsgEcommCardLeftVew msgView;

    LeftHeadTouchListener(MsgEcommCardLeftVew msgView) {
        this.msgView = msgView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the press down clears the flag; the later events of the press keep it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.msgView.touchType.set(false);
        }
        // False leaves the event to the view, so its click and long press still fire.
        return false;
    }
}
