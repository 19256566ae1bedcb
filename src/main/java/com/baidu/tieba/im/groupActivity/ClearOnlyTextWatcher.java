package com.baidu.tieba.im.groupActivity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Toggles only the search clear button; the send button is left as it is.
 */
class ClearOnlyTextWatcher implements TextWatcher {
    final GroupActivityHolder holder;

    ClearOnlyTextWatcher(GroupActivityHolder holder) {
        this.holder = holder;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any text shows the clear button (0 is VISIBLE); clearing the field hides it again (8 is
        // GONE).
        if (holder.searchEdit.getText().length() > 0) {
            holder.searchClearButton.setVisibility(0);
        } else {
            holder.searchClearButton.setVisibility(8);
        }
    }
}
