/*
 * Stand-in for the vendor video editor's tool in the editor panel (the Xiaoying editor plugin,
 * which no registry serves): a launcher icon, nothing behind it.
 */
package com.baidu.tieba.xiaoying.editor;

import android.content.Context;

import com.baidu.tbadk.editortools.EditorTool;

public class XiaoyingEditorTool extends EditorTool {
    public XiaoyingEditorTool(Context context) {
        super(context, 34);
        this.iconResId = android.R.drawable.ic_media_play;
    }
}
