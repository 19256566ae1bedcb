package com.baidu.tieba.live.livenotify;

import android.view.View;

class LiveNotifyListItemView$2 implements View.OnClickListener {
    final /* synthetic */ LiveNotifyListItemView this$0;

    LiveNotifyListItemView$2(LiveNotifyListItemView liveNotifyListItemView) {
        this.this$0 = liveNotifyListItemView;
    }

    @Override
    public void onClick(View view) {
        // Flips the view's selection and reports the new state together with this row's data.
        view.setSelected(!view.isSelected());
        this.this$0.act.onCheckedChanged(view, view.isSelected(), this.this$0.data);
    }
}
