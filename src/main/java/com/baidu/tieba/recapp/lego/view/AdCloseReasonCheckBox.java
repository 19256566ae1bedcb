/*
 * A check box restyled as a selectable reason chip: all three constructors run the same init,
 * which applies skinned background and text-colour selectors, side padding, centred text and no
 * tick mark.
 */
package com.baidu.tieba.recapp.lego.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CheckBox;

import com.baidu.adp.lib.util.DisplayUtils;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tieba.R;

public class AdCloseReasonCheckBox extends CheckBox {
    public AdCloseReasonCheckBox(Context context) {
        super(context);
        init(context);
    }

    public AdCloseReasonCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AdCloseReasonCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Shared by every constructor, so a box built in code and one inflated from XML look the same.
     */
    private void init(Context context) {
        SkinManager.setBackgroundResource(this, R.drawable.ad_close_reason_selector_bg);
        SkinManager.setViewTextColor(this, R.drawable.ad_close_reason_selector_text, 4);
        int padding = DisplayUtils.getDimens(context, R.dimen.ds32);
        // Vertical padding is zero, so the chip's height comes from its text and layout alone.
        setPadding(padding, 0, padding, 0);
        // With the tick drawable removed below, the text sits centred
        // between the side paddings.
        setGravity(Gravity.CENTER);
        setButtonDrawable(null);
    }
}
