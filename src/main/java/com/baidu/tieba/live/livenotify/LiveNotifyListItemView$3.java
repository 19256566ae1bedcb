package com.baidu.tieba.live.livenotify;

import android.view.View;

class LiveNotifyListItemView$3 implements View.OnClickListener {
    final /* synthetic */ LiveNotifyListItemView this$0;

    LiveNotifyListItemView$3(LiveNotifyListItemView liveNotifyListItemView) {
        this.this$0 = liveNotifyListItemView;
    }

    @Override
    public void onClick(View view) {
        // Uses the same routing as the row click: edit mode forwards to the delete view, otherwise
        // an item click with code 101.
        if (this.this$0.act.isEditMode()) {
            this.this$0.deleteView.performClick();
        } else {
            this.this$0.act.onItemViewClick(this.this$0.rootView, 101, 0, 0, this.this$0.data);
        }
    }
}
