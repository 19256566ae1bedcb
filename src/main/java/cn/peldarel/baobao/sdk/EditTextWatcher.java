/*
 * Keeps the screen's next/done button in step with the text field: after each edit the button is
 * enabled only while the field holds something other than whitespace.
 */
package cn.peldarel.baobao.sdk;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The next/done button works only while there is text.
 */
class EditTextWatcher implements TextWatcher {
    final MatcherActivity activity;

    EditTextWatcher(MatcherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Because of trim, a field of only spaces counts as empty and leaves the button disabled.
        this.activity.finishButton.setEnabled(s.toString().trim().length() > 0);
    }
}
