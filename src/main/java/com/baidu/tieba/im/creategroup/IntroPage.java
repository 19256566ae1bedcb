/*
 * One step of the create-group wizard, holding the intro text box and its counter, built on the
 * shared page setup in BasePage. The activity works the widgets through the getters, caps input
 * with setMaxLength and restores the counter's colour with resetCountColor.
 */
package com.baidu.tieba.im.creategroup;

import android.text.InputFilter;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.tieba.R;

/** The intro step: the group's intro (15 to 300 characters, a Latin one counting half) and what is left of it. */
class IntroPage extends BasePage {
    private final EditText introEdit;
    private final TextView countView;

    IntroPage(CreateGroupStepActivity activity, int pageIndex, int step, int total) {
        super(activity, pageIndex, step, total, R.layout.create_group_intro_page, R.string.group_create_intro_title);
        this.introEdit = (EditText) this.view.findViewById(R.id.group_intro);
        this.countView = (TextView) this.view.findViewById(R.id.group_intro_count);
    }

    EditText getIntroEditText() {
        return this.introEdit;
    }

    TextView getCountView() {
        return this.countView;
    }

    int getLength() {
        return countLength(this.introEdit.getText());
    }

    /** Keeps the intro at most this many characters long. */
    void setMaxLength(int max) {
        // Replaces every filter on the box, so any earlier filter is dropped; the cap counts raw
        // chars, not the halved length isCompleted uses.
        this.introEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
    }

    void resetCountColor() {
        this.countView.setTextColor(this.activity.getResources().getColor(R.color.cp_cont_d, null));
    }

    @Override
    public boolean isCompleted() {
        // Integer division: a length of 29 gives 14 and fails, 30 gives 15 and passes; 601 gives
        // 300 and still passes, 602 fails.
        return getLength() / 2 >= 15 && getLength() / 2 <= 300;
    }

    @Override
    public String getErrMsg() {
        return this.activity.getString(R.string.group_create_intro_error);
    }
}
