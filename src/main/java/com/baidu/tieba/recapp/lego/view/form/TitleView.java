/*
 * Builds a form title row: a text label centred in the row, an icon on each side of it, and a thin
 * horizontal line running outward from each icon. All five child views are created and positioned
 * once in init, which every constructor calls after the base view is set up. The layout rules
 * refer to each other by the view ids set here, so the order of the init steps matters. bindData
 * later refreshes the text, its size and the icon margins from the base view's current values.
 */
package com.baidu.tieba.recapp.lego.view.form;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.tieba.recapp.lego.model.FormCard;
import com.baidu.tieba.R;

public class TitleView extends FormItemBaseView {
    private ImageView leftDivider;
    private ImageView leftIcon;
    private ImageView rightDivider;
    private ImageView rightIcon;
    private TextView titleText;

    public TitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.titleText = null;
        this.leftDivider = null;
        this.rightDivider = null;
        this.leftIcon = null;
        this.rightIcon = null;
        init();
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.titleText = null;
        this.leftDivider = null;
        this.rightDivider = null;
        this.leftIcon = null;
        this.rightIcon = null;
        init();
    }

    public TitleView(Context context) {
        super(context);
        this.titleText = null;
        this.leftDivider = null;
        this.rightDivider = null;
        this.leftIcon = null;
        this.rightIcon = null;
        init();
    }

    /**
     * The order is required. The title gets its id before the icons anchor to it, and the icons
     * get their ids before the dividers anchor to them. Otherwise getId would return View.NO_ID
     * and the rules would not position anything.
     */
    private void init() {
        this.titleText = new TextView(this.mContext);
        this.leftDivider = new ImageView(this.mContext);
        this.rightDivider = new ImageView(this.mContext);
        this.leftIcon = new ImageView(this.mContext);
        this.rightIcon = new ImageView(this.mContext);
        initTitleText();
        initIcon(this.leftIcon, true, 2);
        initIcon(this.rightIcon, false, 3);
        initDivider(this.leftDivider, true);
        initDivider(this.rightDivider, false);
    }

    private void initTitleText() {
        // The size is taken as raw pixels. With COMPLEX_UNIT_PX a value of 30 means 30px, not
        // 30sp.
        this.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) this.mTitleTextSize);
        // The colour -1 is the ARGB int 0xFFFFFFFF, which is opaque white.
        this.titleText.setTextColor(-1);
        this.titleText.setId(1);
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(-2, -2);
        // Rule 13 is CENTER_IN_PARENT, so the title is the fixed point that the icons and dividers
        // are laid out around.
        param.addRule(13);
        addView(this.titleText, param);
    }

    private void initDivider(ImageView dividerView, boolean isLeft) {
        int dividerHeight = (int) this.mResources.getDimension(R.dimen.ds1);
        // The width -1 is MATCH_PARENT. Combined with the left-of or right-of rule below, each
        // line stretches from its icon to the edge of the row.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, dividerHeight);
        // Rule 15 is CENTER_VERTICAL, which lines the divider up with the middle of the title.
        params.addRule(15);
        if (isLeft) {
            // Rule 0 is LEFT_OF. Rule 1 in the else branch is RIGHT_OF.
            params.addRule(0, this.leftIcon.getId());
        } else {
            params.addRule(1, this.rightIcon.getId());
        }
        addView(dividerView, params);
        dividerView.setBackgroundColor(this.mDividerColor);
    }

    private void initIcon(ImageView imageView, boolean isLeft, int id) {
        imageView.setId(id);
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(-2, -2);
        param.addRule(15);
        if (isLeft) {
            imageView.setImageResource(R.drawable.form_title_icon_left);
            param.addRule(0, this.titleText.getId());
        } else {
            imageView.setImageResource(R.drawable.form_title_icon_right);
            param.addRule(1, this.titleText.getId());
        }
        // The same spacing on both sides keeps a gap between the icon and the title and between
        // the icon and its divider.
        param.leftMargin = this.mSpacing;
        param.rightMargin = this.mSpacing;
        addView(imageView, param);
    }

    @Override
    public boolean bindData(FormCard.FormItem item) {
        boolean result = false;
        // Nothing changes unless the base class accepts the item. In that case the method returns
        // false.
        if (super.bindData(item)) {
            this.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) this.mTitleTextSize);
            this.titleText.setText(item.content);
            // The existing layout params are changed in place, so the icons keep their position
            // rules and only get the current spacing.
            ViewGroup.MarginLayoutParams icLayoutParams = (ViewGroup.MarginLayoutParams) this.leftIcon.getLayoutParams();
            icLayoutParams.leftMargin = this.mSpacing;
            icLayoutParams.rightMargin = this.mSpacing;
            ViewGroup.MarginLayoutParams irLayoutParams = (ViewGroup.MarginLayoutParams) this.rightIcon.getLayoutParams();
            irLayoutParams.leftMargin = this.mSpacing;
            irLayoutParams.rightMargin = this.mSpacing;
            result = true;
        }
        return result;
    }

    @Override
    public boolean isCommitable() {
        return true;
    }

    @Override
    public String getResult() {
        // The result is this fixed string, whatever the title shows.
        return "NEGLIGIBLE";
    }
}
