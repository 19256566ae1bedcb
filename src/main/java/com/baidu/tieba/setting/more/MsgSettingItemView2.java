/*
 * Builds a vertical settings row in code: a full-width check box on top and a one-pixel divider
 * below it. The constructor paints both with the app's current skin, and onChangeSkinType repaints
 * them whenever the caller passes a new skin type. Callers set the text, toggle the divider and
 * read or listen to the box through getSwitchView.
 */
package com.baidu.tieba.setting.more;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tieba.R;

/**
 * A settings row with a check box (its text is the box's), over an optional line.
 */
public class MsgSettingItemView2 extends LinearLayout {
    private final CheckBox checkBox;
    private final View line;

    public MsgSettingItemView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Vertical, so the divider is laid out under the check box rather than beside it.
        setOrientation(VERTICAL);
        this.checkBox = new CheckBox(context);
        // The row is at least as tall as the navigation bar, even when the text is short.
        this.checkBox.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.navigation_bar_height));
        int padding = getResources().getDimensionPixelSize(R.dimen.navigation_bar_padding);
        // Only left and right padding is added, so the minimum height alone sets the row's
        // vertical size.
        this.checkBox.setPadding(padding, 0, padding, 0);
        addView(this.checkBox, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        this.line = new View(context);
        // The divider is exactly 1 pixel high at every screen density.
        addView(this.line, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        // Applies the skin the app is in now, so a new row matches before any skin change arrives.
        onChangeSkinType(null, TbadkCoreApplication.getInst().getSkinType());
    }

    public void setText(int textResId) {
        this.checkBox.setText(textResId);
    }

    public void setLineVisibility(boolean visible) {
        // GONE also frees the divider's pixel of height, so the last row in a group ends flush.
        this.line.setVisibility(visible ? VISIBLE : GONE);
    }

    public CheckBox getSwitchView() {
        return this.checkBox;
    }

    public void onChangeSkinType(TbPageContext<?> pageContext, int skinType) {
        SkinManager.setBackgroundResource(this, R.drawable.more_all, skinType);
        SkinManager.setViewTextColor(this.checkBox, R.color.cp_cont_b, 1, skinType);
        this.line.setBackgroundColor(getResources().getColor(SkinManager.getSkinResId(R.color.cp_bg_line_b, skinType), null));
    }
}
