/*
 * One wizard step holding the group-name box and a clear button that starts hidden. The activity
 * shows or hides the button through setClearButtonVisible and reads the text through the getters.
 */
package com.baidu.tieba.im.creategroup;

import android.view.View;
import android.widget.EditText;

import com.baidu.tieba.R;

/** The name step: the group's name (2 to 20 characters, a Latin one counting half) and a button that clears it. */
class NamePage extends BasePage {
    private final EditText nameEdit;
    private final View clearButton;

    NamePage(CreateGroupStepActivity activity, int pageIndex, int step, int total) {
        super(activity, pageIndex, step, total, R.layout.create_group_name_page, R.string.group_create_name_title);
        this.nameEdit = (EditText) this.view.findViewById(R.id.group_name);
        this.clearButton = this.view.findViewById(R.id.group_name_clear);
        // Clearing only empties the text; the button's visibility is left to whoever calls
        // setClearButtonVisible.
        this.clearButton.setOnClickListener(v -> clearText());
        setClearButtonVisible(false);
    }

    EditText getNameEditText() {
        return this.nameEdit;
    }

    /**
     * Returns the whole page view, not a sub-layout.
     */
    View getNameLayout() {
        return this.view;
    }

    void clearText() {
        this.nameEdit.setText("");
    }

    int getLength() {
        return countLength(this.nameEdit.getText());
    }

    void setClearButtonVisible(boolean visible) {
        this.clearButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean isCompleted() {
        // Integer division: a length of 3 gives 1 and fails, 4 gives 2 and passes; 41 gives 20 and
        // passes, 42 fails.
        return getLength() / 2 >= 2 && getLength() / 2 <= 20;
    }

    @Override
    public String getErrMsg() {
        return this.activity.getString(R.string.group_create_name_error);
    }
}
