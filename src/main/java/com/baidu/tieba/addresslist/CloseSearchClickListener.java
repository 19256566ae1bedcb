package com.baidu.tieba.addresslist;

import android.view.View;

/** The back button of the search: closes it. */
class CloseSearchClickListener implements View.OnClickListener {
    final QuickSearchActivity activity;

    CloseSearchClickListener(QuickSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The typed text is not kept; finishing drops the screen along with its field.
        this.activity.finish();
    }
}
