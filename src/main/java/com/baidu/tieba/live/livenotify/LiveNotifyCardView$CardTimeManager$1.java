package com.baidu.tieba.live.livenotify;

import android.os.Handler;
import android.os.Message;

class LiveNotifyCardView$CardTimeManager$1 extends Handler {
    LiveNotifyCardView$CardTimeManager$1() {
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            // Each tick broadcasts a time update and schedules the next tick one second later;
            // removing first keeps only one tick pending.
            case 1:
                LiveNotifyCardView$CardTimeManager.getInstance().sendTimeUpdateMessage();
                removeMessages(1);
                sendEmptyMessageDelayed(1, 1000);
                return;
            default:
                return;
        }
    }
}
