/*
 * Holds the search activity only to reach its page activity, which the keyboard helper needs along
 * with the view that lost focus.
 */
package com.baidu.tieba.addresslist;

import android.view.View;

import com.baidu.adp.lib.util.ViewUtil;

/** Hides the keyboard when the search field loses the focus. */
class SearchFocusChangeListener implements View.OnFocusChangeListener {
    final QuickSearchActivity activity;

    SearchFocusChangeListener(QuickSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus does nothing here.
        if (!hasFocus) {
            ViewUtil.hideSoftKeyPad(this.activity.getPageContext().getPageActivity(), v);
        }
    }
}
