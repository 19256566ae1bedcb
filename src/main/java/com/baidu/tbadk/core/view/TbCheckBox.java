package com.baidu.tbadk.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tieba.R;

/**
 * A check box drawn with one picture when checked and another when not. Its state lives in the
 * tag data it is given (a CheckedState), so a row's data can carry it.
 */
public class TbCheckBox extends ImageView {
    private int checkedResId;
    private int uncheckedResId;
    /**
     * Checked state lives only here. Without tag data, isChecked is false and setChecked keeps
     * nothing.
     */
    private CheckedState tagData;

    public interface CheckedState {
        boolean isChecked();

        void setChecked(boolean checked);
    }

    /** Drawn with a blue tick when checked and an empty ring when not, unless set otherwise. */
    public TbCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.checkedResId = R.drawable.icon_choose_right_blue;
        this.uncheckedResId = R.drawable.check_box_n;
    }

    public void setCheckedDrawables(int checkedResId, int uncheckedResId) {
        this.checkedResId = checkedResId;
        this.uncheckedResId = uncheckedResId;
        refreshSkin();
    }

    public void setTagData(CheckedState tagData) {
        this.tagData = tagData;
        // Redraws at once, so a recycled row shows its new data's state.
        refreshSkin();
    }

    public boolean isChecked() {
        return this.tagData != null && this.tagData.isChecked();
    }

    public void setChecked(boolean checked) {
        if (this.tagData != null) {
            this.tagData.setChecked(checked);
        }
        refreshSkin();
    }

    public void refreshSkin() {
        int resId = isChecked() ? this.checkedResId : this.uncheckedResId;
        // A resource of 0 leaves the previous picture in place.
        if (resId != 0) {
            SkinManager.setImageResource(this, resId);
        }
    }

    /** Shows the state of the tag data again. */
    public void refreshCheckStatus() {
        refreshSkin();
    }
}
