/*
 * Builds a vertical settings row in code: a top line, a horizontal row of title, tip text and
 * right arrow, and a bottom line. The two lines start hidden and are switched by the visibility
 * setters, and setTip fills the tip. All colors and pictures come from the skin, applied at the
 * end of the constructor and again on every skin change through onChangeSkinType.
 */
package com.baidu.tbadk.coreExtra.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.tbadk.core.LayoutMode;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tieba.R;

/**
 * A settings row: its title (the layout's android:text), a tip with the current value, and an
 * arrow, between an optional top and bottom line.
 */
public class TbSettingTextTipView extends LinearLayout implements LayoutMode.SkinView {
    /**
     * Protected, so subclasses can reach the row and its parts.
     */
    protected final LinearLayout container;
    protected final TextView textView;
    protected final TextView tipView;
    protected final ImageView arrowView;
    private final View topLine;
    private final View bottomLine;

    public TbSettingTextTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Each addLine call appends to this view, so this order puts the top line above the row
        // and the second call puts the bottom line below it.
        this.topLine = addLine();
        this.container = new LinearLayout(context);
        this.container.setGravity(Gravity.CENTER_VERTICAL);
        this.container.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.navigation_bar_height));
        int padding = getResources().getDimensionPixelSize(R.dimen.navigation_bar_padding);
        this.container.setPadding(padding, 0, padding, 0);
        addView(this.container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        this.textView = new TextView(context);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        this.textView.setText(a.getText(0));
        a.recycle();
        // Zero width with weight 1 gives the title the space the tip and arrow leave, which pushes
        // them to the right edge.
        this.container.addView(this.textView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        this.tipView = new TextView(context);
        this.container.addView(this.tipView);
        this.arrowView = new ImageView(context);
        this.container.addView(this.arrowView);
        this.bottomLine = addLine();
        // Called last because it touches every view built above, including both lines.
        onChangeSkinType(TbadkCoreApplication.getInst().getSkinType());
    }

    private View addLine() {
        View line = new View(getContext());
        line.setVisibility(GONE);
        // One pixel tall across the full width, and hidden until a visibility setter shows it.
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        return line;
    }

    public void setText(int textResId) {
        this.textView.setText(textResId);
    }

    public void setTip(String tip) {
        this.tipView.setText(tip);
    }

    public void setTopLineVisibility(boolean visible) {
        this.topLine.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setBottomLineVisibility(boolean visible) {
        this.bottomLine.setVisibility(visible ? VISIBLE : GONE);
    }

    /** Lets go of the pictures the row holds. */
    public void recycle() {
    }

    @Override
    public void onChangeSkinType(int skinType) {
        SkinManager.setBackgroundResource(this.container, R.drawable.more_all, skinType);
        SkinManager.setViewTextColor(this.textView, R.color.cp_cont_b, 1, skinType);
        SkinManager.setViewTextColor(this.tipView, R.color.cp_cont_d, 1, skinType);
        SkinManager.setImageResource(this.arrowView, R.drawable.icon_arrow_right, skinType);
        // Both lines get the same skinned color whether shown or hidden, so a line shown later
        // already matches the skin.
        this.topLine.setBackgroundColor(getResources().getColor(SkinManager.getSkinResId(R.color.cp_bg_line_b, skinType), null));
        this.bottomLine.setBackgroundColor(getResources().getColor(SkinManager.getSkinResId(R.color.cp_bg_line_b, skinType), null));
    }
}
