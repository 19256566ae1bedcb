package com.baidu.tieba.live.livenotify;

import android.view.View;

class LiveNotifyListItemView$1 implements View.OnClickListener {
    final /* synthetic */ LiveNotifyListItemView this$0;

    LiveNotifyListItemView$1(LiveNotifyListItemView liveNotifyListItemView) {
        this.this$0 = liveNotifyListItemView;
    }

    @Override
    public void onClick(View view) {
        // In edit mode a tap is forwarded to the delete view; otherwise the item click is reported
        // with code 101.
        if (this.this$0.act.isEditMode()) {
            this.this$0.deleteView.performClick();
        } else {
            this.this$0.act.onItemViewClick(this.this$0.rootView, 101, 0, 0, this.this$0.data);
        }
    }
}
