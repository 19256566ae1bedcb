package com.baidu.tieba.addresslist;

import android.view.View;

/** The delete button of the search field: empties it. */
class ClearSearchClickListener implements View.OnClickListener {
    final QuickSearchActivity activity;

    ClearSearchClickListener(QuickSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only the text is emptied; the search screen stays open and the field keeps its focus.
        this.activity.searchInput.setText("");
    }
}
