package com.baidu.tieba.im.creategroup;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.tieba.R;

/**
 * A step of the create-group wizard made from a layout: its place among the steps ("2/5" in its
 * step view, when it has one), its title, and the Next button's label (the last step creates the
 * group). By default a step is complete and shows Next.
 */
abstract class BasePage implements GroupAddressPage {
    protected final CreateGroupStepActivity activity;
    protected final View view;
    private final int pageIndex;
    private final int step;
    private final int total;
    private final int titleResId;

    BasePage(CreateGroupStepActivity activity, int pageIndex, int step, int total, int layoutResId, int titleResId) {
        this.activity = activity;
        this.pageIndex = pageIndex;
        this.step = step;
        this.total = total;
        this.titleResId = titleResId;
        // Inflated without a parent, so the layout's own root layout params are not applied.
        this.view = LayoutInflater.from(activity).inflate(layoutResId, null);
        TextView stepView = (TextView) this.view.findViewById(R.id.step_num);
        if (stepView != null) {
            // The step view shows, e.g., 2 and 5 as "2/5".
            stepView.setText(activity.getString(R.string.group_create_step_num, step, total));
        }
    }

    @Override
    public int getPageIndex() {
        return this.pageIndex;
    }

    @Override
    public View getView() {
        return this.view;
    }

    @Override
    public String getTitle() {
        return this.activity.getString(this.titleResId);
    }

    @Override
    public String getSummary() {
        // The label is the create-group text only when step equals total, e.g. 5 of 5.
        return this.activity.getString(this.step == this.total ? R.string.group_create_submit : R.string.group_create_step_tip);
    }

    @Override
    public String getErrMsg() {
        return null;
    }

    @Override
    public boolean isCompleted() {
        return true;
    }

    @Override
    public boolean isModified() {
        return true;
    }

    @Override
    public void onPageSelected() {
    }

    @Override
    public void onPageDeselected() {
    }

    /** How long a text is counted as the server counts it: a Latin character is half of one that is not. */
    static int countLength(CharSequence text) {
        // Counts UTF-16 units, so a character outside the BMP counts as two units of 2 each. "a中"
        // counts 1 + 2 = 3.
        int length = 0;
        for (int i = 0; i < text.length(); i++) {
            length += text.charAt(i) < 128 ? 1 : 2;
        }
        return length;
    }
}
