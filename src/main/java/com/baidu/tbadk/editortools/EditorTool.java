package com.baidu.tbadk.editortools;

import android.content.Context;
import android.view.View;

/**
 * One tool of an editor bar: its id, the icon of its launcher on the bar and where that sits
 * (barPosition), and the view it shows in the editor, if any.
 */
public class EditorTool {
    public final Context context;
    public final int id;
    public int barPosition;
    public int iconResId;
    public View contentView;
    /** The editor bar the tool was added to. */
    protected EditorTools editorTools;

    public EditorTool(Context context, int id) {
        this.context = context;
        this.id = id;
    }

    /** The tool's launcher on the bar was tapped. */
    protected void onLauncherClick() {
        this.editorTools.sendAction(new EditorAction(1, this.id, null));
    }
}
