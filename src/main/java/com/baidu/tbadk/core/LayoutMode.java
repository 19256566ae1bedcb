/*
 * One night flag, set with setNightMode, is applied by onModeChanged in a depth-first walk of a
 * view tree; applyMode, applyTo and applySkin are the same call.
 */
package com.baidu.tbadk.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tbadk.widget.TbImageView;

/**
 * A page's day/night mode: onModeChanged applies the mode to a view tree (its pictures are
 * darkened at night; a text view whose tag names a color resource, android:tag="cp_cont_b",
 * takes that color in the mode; every view that can change its skin, a SkinView, is told the
 * skin type).
 */
public class LayoutMode {
    private boolean nightMode;

    /** A view that draws itself anew for a skin type. */
    public interface SkinView {
        void onChangeSkinType(int skinType);
    }

    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
    }

    public void onModeChanged(View view) {
        // The skin type is 1 in night mode, else 0; a SkinView is told first and still goes
        // through the branches below.
        if (view instanceof SkinView) {
            ((SkinView) view).onChangeSkinType(this.nightMode ? 1 : 0);
        }
        // The branches exclude each other: image views and text views are not descended into and
        // only ViewGroups recurse, so a ViewGroup that is also a SkinView gets the call and has
        // its children walked too.
        if (view instanceof TbImageView) {
            ((TbImageView) view).setIsNight(this.nightMode);
        } else if (view instanceof TextView && view.getTag() instanceof String) {
            // The tag is looked up as a color resource in the app's package; an unknown name gives
            // 0 and the view is left as it is, and a text view without a String tag gets nothing.
            int color = view.getResources().getIdentifier((String) view.getTag(), "color", view.getContext().getPackageName());
            if (color != 0) {
                SkinManager.setViewTextColor(view, color, 1, this.nightMode ? 1 : 0);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                onModeChanged(group.getChildAt(i));
            }
        }
    }

    public void applyMode(View view) {
        onModeChanged(view);
    }

    public void applyTo(View view) {
        onModeChanged(view);
    }

    public void applySkin(View view) {
        onModeChanged(view);
    }
}
