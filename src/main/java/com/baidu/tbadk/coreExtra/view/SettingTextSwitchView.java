/*
 * Builds a horizontal settings row in code: the title read from the layout's android:text, then a
 * switch at the right end. Callers drive the switch through turnOn, turnOff and the listener
 * setter. The title's color follows the app skin, set once in the constructor and again on each
 * skin change.
 */
package com.baidu.tbadk.coreExtra.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.adp.widget.BdSwitchView.BdSwitchView;
import com.baidu.tbadk.core.LayoutMode;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tieba.R;

/** A settings row: its title (the layout's android:text) and an on/off switch. */
public class SettingTextSwitchView extends LinearLayout implements LayoutMode.SkinView {
    private final TextView textView;
    private final BdSwitchView switchView;

    public SettingTextSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.navigation_bar_height));
        int padding = getResources().getDimensionPixelSize(R.dimen.navigation_bar_padding);
        setPadding(padding, 0, padding, 0);
        this.textView = new TextView(context);
        // The attribute array asks only for android:text, so index 0 below is that text; recycle
        // hands the array back once it has been read.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        this.textView.setText(a.getText(0));
        a.recycle();
        // Zero width with weight 1 lets the title take all the space the switch leaves, so the
        // switch sits at the right edge.
        addView(this.textView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        this.switchView = new BdSwitchView(context, null);
        addView(this.switchView);
        changeSkinType(TbadkCoreApplication.getInst().getSkinType());
    }

    public BdSwitchView getSwitchView() {
        return this.switchView;
    }

    public void setSwitchStateChangeListener(BdSwitchView.OnSwitchStateChangeListener listener) {
        this.switchView.setOnSwitchStateChangeListener(listener);
    }

    public void turnOn() {
        this.switchView.turnOn();
    }

    public void turnOff() {
        this.switchView.turnOff();
    }

    /** The title's left margin, from a dimension resource. */
    public void setTextLeftMargin(int dimenResId) {
        // The cast holds because the title was added with LinearLayout params; setting them back
        // makes the new margin take effect.
        LayoutParams params = (LayoutParams) this.textView.getLayoutParams();
        params.leftMargin = getResources().getDimensionPixelSize(dimenResId);
        this.textView.setLayoutParams(params);
    }

    public void changeSkinType(int skinType) {
        SkinManager.setViewTextColor(this.textView, R.color.cp_cont_b, 1, skinType);
    }

    @Override
    public void onChangeSkinType(int skinType) {
        changeSkinType(skinType);
    }
}
