/*
 * Form title row: centered text with an icon on each side and a thin line running from each icon
 * to the edge. It always passes validation and returns "NEGLIGIBLE", so FormCardView checks it but
 * leaves it out of the submitted JSON. The ids 1, 2 and 3 let RelativeLayout rules refer to the
 * children. init therefore gives the title its id before the icons refer to it, and the icons
 * theirs before the lines do.
 */
package com.baidu.tieba.recapp.lego.view.form;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.tieba.AppResources;
import com.baidu.tieba.recapp.lego.model.FormCard;

public class TitleFormItemView extends FormItemBaseView {
    /**
     * Title text with id 1; both icons are positioned relative to it.
     */
    private TextView titleText = null;
    private ImageView leftLine = null;
    private ImageView rightLine = null;
    private ImageView leftIcon = null;
    private ImageView rightIcon = null;

    public TitleFormItemView(Context context) {
        super(context);
        init();
    }

    /** The form card's layout places its title item. */
    public TitleFormItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        this.titleText = new TextView(this.mContext);
        this.leftLine = new ImageView(this.mContext);
        this.rightLine = new ImageView(this.mContext);
        this.leftIcon = new ImageView(this.mContext);
        this.rightIcon = new ImageView(this.mContext);
        initTitleText();
        initIcon(this.leftIcon, true, 2);
        initIcon(this.rightIcon, false, 3);
        initLine(this.leftLine, true);
        initLine(this.rightLine, false);
    }

    private void initTitleText() {
        this.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.largeFontSize);
        this.titleText.setTextColor(-1);
        // The icons' LEFT_OF/RIGHT_OF rules look up this id, so it must be set before initIcon
        // runs.
        this.titleText.setId(1);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams.addRule(13);
        addView(this.titleText, layoutParams);
    }

    /**
     * Lines are full width (-1) and ds1 tall. The left one sits LEFT_OF the left icon and the
     * right one RIGHT_OF the right icon, so each fills the space between its icon and the edge.
     */
    private void initLine(ImageView imageView, boolean z) {
        int dimension = (int) this.resources.getDimension(AppResources.DimenRes.ds1);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, dimension);
        layoutParams.addRule(15);
        if (z) {
            layoutParams.addRule(0, this.leftIcon.getId());
        } else {
            layoutParams.addRule(1, this.rightIcon.getId());
        }
        addView(imageView, layoutParams);
        imageView.setBackgroundColor(this.borderColor);
    }

    /**
     * Rule 0 is LEFT_OF and rule 1 is RIGHT_OF the title, so the icons hug the text on either side
     * with size20 gaps.
     */
    private void initIcon(ImageView imageView, boolean z, int i) {
        imageView.setId(i);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams.addRule(15);
        if (z) {
            imageView.setImageResource(AppResources.DrawableRes.form_title_icon_left);
            layoutParams.addRule(0, this.titleText.getId());
        } else {
            imageView.setImageResource(AppResources.DrawableRes.form_title_icon_right);
            layoutParams.addRule(1, this.titleText.getId());
        }
        layoutParams.leftMargin = this.size20;
        layoutParams.rightMargin = this.size20;
        addView(imageView, layoutParams);
    }

    @Override
    public boolean bindData(FormCard.FormItemInfo itemInfo) {
        if (!super.bindData(itemInfo)) {
            return false;
        }
        // Font size and icon margins are applied again here, so the values current at bind time
        // are used, after FormCardView's setScale call, not the ones read during init.
        this.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.largeFontSize);
        this.titleText.setText(itemInfo.content);
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.leftIcon.getLayoutParams();
        marginLayoutParams.leftMargin = this.size20;
        marginLayoutParams.rightMargin = this.size20;
        ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams) this.rightIcon.getLayoutParams();
        marginLayoutParams2.leftMargin = this.size20;
        marginLayoutParams2.rightMargin = this.size20;
        return true;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public String getResult() {
        return "NEGLIGIBLE";
    }
}
