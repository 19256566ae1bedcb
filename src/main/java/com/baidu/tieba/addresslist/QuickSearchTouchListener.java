package com.baidu.tieba.addresslist;

import android.view.MotionEvent;
import android.view.View;

import com.baidu.adp.lib.util.ViewUtil;

/** Hides the keyboard of the search field when the user touches the result list. */
class QuickSearchTouchListener implements View.OnTouchListener {
    final QuickSearchActivity activity;

    QuickSearchTouchListener(QuickSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN hides the keyboard; later events of the same gesture do nothing here.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ViewUtil.hideSoftKeyPad(this.activity.getPageContext().getPageActivity(), this.activity.searchInput);
        }
        // The touch is not consumed, so the list still scrolls and its rows still take clicks.
        return false;
    }
}
