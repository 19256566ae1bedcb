package com.baidu.tieba.recapp.lego.view.form;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.tieba.R;
import com.baidu.tieba.recapp.lego.model.FormCard;

/**
 * One item of a form card (title, text field, picker, check box and commit button). Its sizes
 * follow the card's scale (the card is laid out for a 750 px wide screen); the frame round an
 * item turns red while its value is not valid. The tag names the item's value in the commit.
 */
public abstract class FormItemBaseView extends RelativeLayout implements FormCardView.FormItem {
    public enum DrawableType {
        ORDINARY_FRAME, ERROR_FRAME
    }

    protected Context mContext;
    protected Resources resources;
    protected Resources mResources;
    protected float mainFontSize;
    protected float largeFontSize;
    protected int fontColor;
    protected int borderColor;
    protected int size20;
    protected int size80;
    protected int mTextColor;
    protected int mItemMargin;
    protected int mButtonTextColor;
    protected int mButtonTextSize;
    protected int mButtonHeight;
    protected int mCheckBoxTextSize;
    protected int mSpacing;
    protected int mTitleTextSize;
    protected int mDividerColor;
    /**
     * Empty until bound. bindData copies the item's tag as it is, even if that tag is null.
     */
    private String itemTag = "";

    public FormItemBaseView(Context context) {
        this(context, null);
    }

    public FormItemBaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FormItemBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        this.resources = context.getResources();
        // Both names refer to the same Resources object.
        this.mResources = this.resources;
        this.fontColor = this.resources.getColor(R.color.form_font_color);
        this.mTextColor = this.fontColor;
        this.borderColor = this.resources.getColor(R.color.form_border_color);
        this.mDividerColor = this.borderColor;
        // Opaque white (alpha ff).
        this.mButtonTextColor = 0xffffffff;
        // Sizes start unscaled until a card calls setScale again.
        setScale(1.0f);
    }

    /** Sizes for a card scaled by the given ratio. */
    public void setScale(float scale) {
        float size40 = this.resources.getDimension(R.dimen.form_size40);
        // For example, form_size40 = 40 px at scale 1.5 gives size20 = 30, size80 = 120,
        // mainFontSize = 60.0 and mSpacing = 60.
        this.size20 = (int) (size40 / 2 * scale);
        this.size80 = (int) (size40 * 2 * scale);
        this.mainFontSize = size40 * scale;
        this.largeFontSize = this.resources.getDimension(R.dimen.fontsize48) * scale;
        this.mTitleTextSize = (int) this.largeFontSize;
        this.mItemMargin = this.size20;
        this.mSpacing = (int) (size40 * scale);
        this.mButtonTextSize = (int) this.mainFontSize;
        this.mButtonHeight = this.size80;
        this.mCheckBoxTextSize = (int) (this.resources.getDimension(R.dimen.fontsize28) * scale);
    }

    /**
     * Returns false only for a null item. A subclass binds its own fields only after this returns
     * true.
     */
    public boolean bindData(FormCard.FormItemInfo itemInfo) {
        if (itemInfo == null) {
            return false;
        }
        this.itemTag = itemInfo.tag;
        return true;
    }

    /** The older items' binding (check box and commit button). */
    public boolean bindData(FormCard.FormItem item) {
        return item != null;
    }

    protected int getItemHeight() {
        return this.size80;
    }

    public View getFrameView() {
        return this;
    }

    public void setFrameStyle(View view, DrawableType type) {
        view.setBackgroundResource(type == DrawableType.ERROR_FRAME ? R.drawable.form_frame_error : R.drawable.form_frame_ordinary);
    }

    protected void reset() {
    }

    @Override
    public boolean isValid() {
        return true;
    }

    /**
     * Defaults to isValid. FormCheckBoxView overrides it to always return true.
     */
    public boolean isCommitable() {
        return isValid();
    }

    @Override
    public FormItemBaseView getFormView() {
        return this;
    }

    /** The name of this item's value in the commit. */
    @Override
    public String getTag() {
        return this.itemTag;
    }
}
