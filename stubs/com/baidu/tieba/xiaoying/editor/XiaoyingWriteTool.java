/*
 * Stand-in for the vendor video editor's tool on the write bar (the Xiaoying editor plugin, which
 * no registry serves): a launcher icon on the bar, nothing behind it.
 */
package com.baidu.tieba.xiaoying.editor;

import android.content.Context;

import com.baidu.tbadk.editortools.EditorTool;

public class XiaoyingWriteTool extends EditorTool {
    public XiaoyingWriteTool(Context context) {
        super(context, 33);
        this.iconResId = android.R.drawable.ic_media_play;
    }
}
