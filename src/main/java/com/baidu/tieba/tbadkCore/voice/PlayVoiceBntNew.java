package com.baidu.tieba.tbadkCore.voice;

import android.content.Context;
import android.widget.LinearLayout;

/** The play button of a voice post. */
public class PlayVoiceBntNew extends LinearLayout {
    /**
     * Only a Context constructor is defined, so it is built in code; layout inflation needs one
     * taking an AttributeSet.
     */
    public PlayVoiceBntNew(Context context) {
        super(context);
    }
}
