/*
 * Builds a settings row in code: a vertical layout holding a horizontal row of text, a tip picture
 * hidden until set, a stretching spacer and a BdSwitchView, then a one-pixel line hidden by
 * default. Switch methods pass straight to the BdSwitchView, and switchOn and switchOff are the
 * same as the NoCallback forms. Skin colours are applied once in the constructor from the app's
 * current skin and again on each onChangeSkinType.
 */
package com.baidu.tieba.setting.more;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.adp.widget.BdSwitchView.BdSwitchView;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tieba.R;

/**
 * A settings row with a switch: its text, an optional tip picture and the switch (on at first
 * when the layout says android:checked), over an optional line. turnOn/turnOff tell the switch's listener; switchOn/switchOff and the NoCallback
 * forms only show a stored state.
 */
public class MsgSettingItemView extends LinearLayout {
    private final TextView textView;
    private final ImageView tipImage;
    private final BdSwitchView switchView;
    private final View line;

    public MsgSettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        // Rows are at least as tall as the navigation bar and padded on both sides by its padding.
        row.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.navigation_bar_height));
        int padding = getResources().getDimensionPixelSize(R.dimen.navigation_bar_padding);
        row.setPadding(padding, 0, padding, 0);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        this.textView = new TextView(context);
        row.addView(this.textView);
        this.tipImage = new ImageView(context);
        this.tipImage.setVisibility(GONE);
        row.addView(this.tipImage);
        // Zero width with weight 1 takes all spare width, pushing the switch to the row's right
        // end.
        row.addView(new View(context), new LayoutParams(0, 1, 1));
        this.switchView = new BdSwitchView(context, null);
        row.addView(this.switchView);
        // Reads android:checked from the XML attributes and turns the switch on without a
        // callback, so inflating the layout does not report a change.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.checked});
        if (a.getBoolean(0, false)) {
            this.switchView.turnOnNoCallback();
        }
        // The TypedArray must be recycled once read.
        a.recycle();
        this.line = new View(context);
        this.line.setVisibility(GONE);
        addView(this.line, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        // No page context is at hand here, and onChangeSkinType does not use it, so null is
        // passed.
        onChangeSkinType(null, TbadkCoreApplication.getInst().getSkinType());
    }

    public void setText(int textResId) {
        this.textView.setText(textResId);
    }

    public void setTipImageResource(int resId) {
        // The picture stays hidden until one is set; this class gives no way to hide it again.
        this.tipImage.setImageResource(resId);
        this.tipImage.setVisibility(VISIBLE);
    }

    public void setLineVisibility(boolean visible) {
        this.line.setVisibility(visible ? VISIBLE : GONE);
    }

    public BdSwitchView getSwitchView() {
        return this.switchView;
    }

    public void setOnSwitchStateChangeListener(BdSwitchView.OnSwitchStateChangeListener listener) {
        this.switchView.setOnSwitchStateChangeListener(listener);
    }

    public boolean isOn() {
        return this.switchView.isOn();
    }

    public void turnOn() {
        this.switchView.turnOn();
    }

    public void turnOff() {
        this.switchView.turnOff();
    }

    public void turnOnNoCallback() {
        this.switchView.turnOnNoCallback();
    }

    public void turnOffNoCallback() {
        this.switchView.turnOffNoCallback();
    }

    public void switchOn() {
        turnOnNoCallback();
    }

    public void switchOff() {
        turnOffNoCallback();
    }

    public void onChangeSkinType(TbPageContext<?> pageContext, int skinType) {
        SkinManager.setBackgroundResource(this, R.drawable.more_all, skinType);
        SkinManager.setViewTextColor(this.textView, R.color.cp_cont_b, 1, skinType);
        // The line colour is looked up for the given skin; getColor with a null theme resolves it
        // without theme attributes.
        this.line.setBackgroundColor(getResources().getColor(SkinManager.getSkinResId(R.color.cp_bg_line_b, skinType), null));
    }
}
