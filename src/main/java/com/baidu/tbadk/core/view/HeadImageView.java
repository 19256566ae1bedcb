/*
 * A portrait view that can clip itself to a rounded rectangle and carries the id of the user it
 * shows, for callers to read back.
 */
package com.baidu.tbadk.core.view;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.tbadk.widget.TbImageView;

/** A user's portrait. */
public class HeadImageView extends TbImageView {
    private String userId;

    public HeadImageView(Context context) {
        super(context);
    }

    public HeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Round corners of the given radius. */
    public void setRadius(int radius) {
        // Clipping is switched on only for a positive radius, but the provider is installed either
        // way.
        setClipToOutline(radius > 0);
        setOutlineProvider(new android.view.ViewOutlineProvider() {
            @Override
            public void getOutline(android.view.View view, android.graphics.Outline outline) {
                // The size is read when the outline is requested, not when the radius is set, so
                // the outline matches the view's size at that moment.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
    }

    /** The user whose portrait this is. */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return this.userId;
    }
}
