/*
 * Builds the form's commit row: an optional check box with a custom left-side selector, and a
 * full-width button placed under it in a relative layout. The constructors set field defaults and
 * call init, which creates both children once. After that, bindData fills them from a commit item
 * each time one is bound, and the button's label and the post URL come from that item. Callers
 * read the button and URL through getters, and setClickable toggles both children together.
 */
package com.baidu.tieba.recapp.lego.view.form;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.baidu.tieba.recapp.lego.model.FormCard;
import com.baidu.tieba.R;

public class FormCheckBoxView extends FormItemBaseView {
    private CheckBox checkBox;
    private int checkBoxId;
    /**
     * Package-visible, unlike the other fields; it is also returned by getCommitButton.
     */
    Button commitButton;
    /**
     * Starts as an empty string and is replaced on each successful bindData; a rejected bind
     * leaves the previous value in place.
     */
    private String postUrl;

    public FormCheckBoxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.checkBox = null;
        this.commitButton = null;
        // The commit button is positioned below the view with this id, so the check box must get
        // it before initCommitButton runs.
        this.checkBoxId = 1;
        this.postUrl = "";
        // All three constructors set the same defaults before init, so the children are built only
        // after checkBoxId and postUrl hold their starting values.
        init();
    }

    public FormCheckBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.checkBox = null;
        this.commitButton = null;
        this.checkBoxId = 1;
        this.postUrl = "";
        init();
    }

    public FormCheckBoxView(Context context) {
        super(context);
        this.checkBox = null;
        this.commitButton = null;
        this.checkBoxId = 1;
        this.postUrl = "";
        init();
    }

    private void init() {
        // Order matters: initCommitButton reads the check box id for its BELOW rule.
        initCheckBox();
        initCommitButton();
        // A color of 0 is fully transparent, so whatever lies behind the row shows through.
        setBackgroundColor(0);
    }

    public String getPostUrl() {
        return this.postUrl;
    }

    private void initCheckBox() {
        // The dimension is cast to int, which drops any fraction, and it applies only until
        // bindData sets mCheckBoxTextSize.
        int checkboxSize = (int) this.mResources.getDimension(R.dimen.fontsize20);
        this.checkBox = new CheckBox(this.mContext, null, 0, R.style.form_check_box_style);
        this.checkBox.setId(this.checkBoxId);
        this.checkBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, checkboxSize);
        this.checkBox.setTextColor(this.mTextColor);
        // 19 is CENTER_VERTICAL (16) | LEFT (3).
        this.checkBox.setGravity(19);
        // Starts checked, and bindData never resets the checked state, so a reused view keeps
        // whatever state the user left.
        this.checkBox.setChecked(true);
        // The default check mark is removed; bindData draws its own selector as a left compound
        // drawable.
        this.checkBox.setButtonDrawable(null);
        this.checkBox.setOnCheckedChangeListener(new CommitCheckedChangeListener(this));
        // Full width, wrap height; bindData later overrides the height with the measured text line
        // height.
        RelativeLayout.LayoutParams checkBoxParam = new RelativeLayout.LayoutParams(-1, -2);
        checkBoxParam.bottomMargin = this.mItemMargin;
        addView(this.checkBox, checkBoxParam);
    }

    private void initCommitButton() {
        this.commitButton = new Button(this.mContext);
        this.commitButton.setGravity(Gravity.CENTER);
        this.commitButton.setTextColor(this.mButtonTextColor);
        this.commitButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) this.mButtonTextSize);
        // Full width (-1 is MATCH_PARENT), with a fixed height from mButtonHeight.
        RelativeLayout.LayoutParams btnParam = new RelativeLayout.LayoutParams(-1, this.mButtonHeight);
        // Rule 3 is BELOW: the button sits under the check box.
        btnParam.addRule(3, this.checkBox.getId());
        this.commitButton.setBackgroundDrawable(this.mResources.getDrawable(R.drawable.form_commit_button_selector));
        addView(this.commitButton, btnParam);
    }

    @Override
    public boolean bindData(FormCard.FormItem item) {
        // Returns true only when the base class accepts the item; otherwise no child is touched
        // and postUrl keeps its earlier value.
        boolean result = false;
        // Only items accepted by the base class are bound; the cast assumes such an item is a
        // CommitItem.
        if (super.bindData(item)) {
            FormCard.CommitItem commitItem = (FormCard.CommitItem) item;
            if (TextUtils.isEmpty(commitItem.checkBoxText)) {
                // No check box text: the check box is hidden (GONE) and takes no space.
                this.checkBox.setVisibility(View.GONE);
            } else {
                this.checkBox.setVisibility(View.VISIBLE);
                this.checkBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) this.mCheckBoxTextSize);
                // The cast holds because the RelativeLayout params given in initCheckBox extend
                // MarginLayoutParams.
                ViewGroup.MarginLayoutParams checkBoxParam = (ViewGroup.MarginLayoutParams) this.checkBox.getLayoutParams();
                checkBoxParam.bottomMargin = this.mItemMargin;
                // One text line's height from font metrics, e.g. top -30 and bottom 8 give 38 px.
                checkBoxParam.height = measureTextHeight(this.checkBox.getPaint(), commitItem.checkBoxText);
                Drawable drawableB = this.mResources.getDrawable(R.drawable.form_checkbox_selector);
                // The selector is drawn as an mSpacing-by-mSpacing square, with the same gap
                // before the text.
                drawableB.setBounds(0, 0, this.mSpacing, this.mSpacing);
                this.checkBox.setCompoundDrawables(drawableB, null, null, null);
                this.checkBox.setCompoundDrawablePadding(this.mSpacing);
                this.checkBox.setText(commitItem.checkBoxText);
            }
            String content = commitItem.content;
            if (TextUtils.isEmpty(content)) {
                // Empty or null content falls back to the default label string.
                content = this.mResources.getString(R.string.form_commit_default_string);
            }
            // Button height, padding and text size are applied again on every bind, not only at
            // construction.
            this.commitButton.getLayoutParams().height = this.mButtonHeight;
            this.commitButton.setPadding(0, 0, 0, 0);
            this.commitButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) this.mButtonTextSize);
            this.commitButton.setText(content);
            // Kept for callers via getPostUrl; null if the item has none.
            this.postUrl = commitItem.postUrl;
            result = true;
        }
        return result;
    }

    /**
     * Returns top-to-bottom font line height; the result does not depend on which characters text
     * holds.
     */
    private int measureTextHeight(Paint paint, String text) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        return fontMetrics.bottom - fontMetrics.top;
    }

    @Override
    public boolean isCommitable() {
        // Always reports the item as ready to commit, whatever the check box state.
        return true;
    }

    @Override
    public String getResult() {
        // Fixed marker: this item contributes no user input to the form result.
        return "NEGLIGIBLE";
    }

    /**
     * Returns the button created in init, which is set in every constructor and so is never null
     * afterwards.
     */
    public Button getCommitButton() {
        return this.commitButton;
    }

    @Override
    public void setClickable(boolean isClickable) {
        // Only the two children change; super is not called, so the container's own clickable
        // state stays as it was.
        this.commitButton.setClickable(isClickable);
        this.checkBox.setClickable(isClickable);
    }
}
