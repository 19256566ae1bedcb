package com.baidu.tieba.im.chat.officialBar;

import android.content.Context;

import com.baidu.tbadk.editortools.EditorAction;
import com.baidu.tbadk.editortools.EditorTool;
import com.baidu.tieba.R;

/** The launcher on an official bar chat's editor bar that brings the bar's menu back (action 30). */
public class MenuToggleTool extends EditorTool {
    public MenuToggleTool(Context context) {
        // 30 is both this tool's id and the code of the action it sends.
        super(context, 30);
        this.barPosition = 0;
        this.iconResId = R.drawable.icon_bottombar_menu;
    }

    @Override
    protected void onLauncherClick() {
        // No data: code 30 alone tells the screen to bring the menus back.
        this.editorTools.sendAction(new EditorAction(30, this.id, null));
    }
}
