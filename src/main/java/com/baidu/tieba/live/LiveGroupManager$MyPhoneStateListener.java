package com.baidu.tieba.live;

import android.telephony.PhoneStateListener;

class LiveGroupManager$MyPhoneStateListener extends PhoneStateListener {
    final /* synthetic */ LiveGroupManager this$0;

    LiveGroupManager$MyPhoneStateListener(LiveGroupManager liveGroupManager) {
        this.this$0 = liveGroupManager;
    }

    @Override // android.telephony.PhoneStateListener
    public void onCallStateChanged(int i, String str) {
        // States follow TelephonyManager: ringing (1) or off-hook (2) counts as a call starting,
        // and idle (0) counts as a call ending.
        switch (i) {
            case 1:
            case 2:
                this.this$0.onIncomingOrPlacingCall();
                break;
            case 0:
                this.this$0.onEndCall();
                break;
        }
        super.onCallStateChanged(i, str);
    }
}
