package com.baidu.tbadk.editortools.emotiontool;

import com.baidu.tieba.R;

/** The emotions that come with the app, found by the code written in text, "#(name)". */
public class EmotionTool {
    /** The picture of the emotion the code names, or 0 when it names none. */
    public int resolveEmotion(String code) {
        // Only the shape is checked, so any text between "#(" and ")", even "#()", gives the same
        // picture.
        return code != null && code.startsWith("#(") && code.endsWith(")") ? R.drawable.icon_emotion : 0;
    }
}
