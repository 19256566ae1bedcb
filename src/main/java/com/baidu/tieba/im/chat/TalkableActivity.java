package com.baidu.tieba.im.chat;

import android.view.MotionEvent;
import android.view.View;

import com.baidu.tbadk.BaseActivity;

/**
 * A screen where the user talks: it hears the touches of the voice tool's view, which records
 * while pressed when the app has a voice tool (task 2001301).
 */
public class TalkableActivity<T> extends BaseActivity<T> implements View.OnTouchListener {
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // False leaves the touch unconsumed, so the view's own handling still runs.
        return false;
    }
}
