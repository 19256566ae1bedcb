package com.baidu.tieba.location.editortool;

import android.content.Context;

import com.baidu.tbadk.editortools.EditorTool;
import com.baidu.tieba.AppResources;

/**
 * The location launcher of an editor bar (tool 7), at the given bar position.
 */
public class LocationToolItem extends EditorTool {
    public LocationToolItem(Context context, int barPosition) {
        // Tool 7 is the launcher; the location line itself is tool 8.
        super(context, 7);
        this.barPosition = barPosition;
        this.iconResId = AppResources.ResDrawable.icon_location;
    }
}
