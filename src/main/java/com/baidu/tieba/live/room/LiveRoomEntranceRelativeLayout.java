package com.baidu.tieba.live.room;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** The frame of the create-room page, on which the page lays its background picture. */
public class LiveRoomEntranceRelativeLayout extends RelativeLayout {
    /**
     * Only the XML constructor is given, so this frame is made by inflation.
     */
    public LiveRoomEntranceRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
