package com.baidu.tbadk.editortools.imagetool;

import android.content.Context;

import com.baidu.tbadk.editortools.EditorTool;
import com.baidu.tieba.R;

/** The launcher that picks a picture to send; its screen hears of it as action 1 with the tool's id. */
public class ImageTool extends EditorTool {
    public ImageTool(Context context, int barPosition) {
        // 10 is this tool's id, the one that comes with its action 1.
        super(context, 10);
        this.barPosition = barPosition;
        this.iconResId = R.drawable.icon_editor_image;
    }
}
