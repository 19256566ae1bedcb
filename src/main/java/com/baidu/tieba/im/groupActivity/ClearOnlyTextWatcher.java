/*
 * Toggles a search field's clear button on each text change. Unlike the input watcher, it touches
 * no send button.
 */
package com.baidu.tieba.im.groupActivity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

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

    /**
     * Only onTextChanged acts, and the before and after callbacks are left empty. The check uses
     * the field's own text, not the s argument.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any text shows the clear button; clearing the field hides it again.
        if (holder.searchEdit.getText().length() > 0) {
            holder.searchClearButton.setVisibility(View.VISIBLE);
        } else {
            holder.searchClearButton.setVisibility(View.GONE);
        }
    }
}
