/*
 * Keeps a clear button and a send button in step with whether the holder's input field has text.
 * Any text shows the clear button and enables sending.
 */
package com.baidu.tieba.im.groupActivity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class ClearButtonTextWatcher implements TextWatcher {
    final GroupActivityHolder holder;

    ClearButtonTextWatcher(GroupActivityHolder holder) {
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
        // Reads the field's current text rather than the s argument. The two agree because
        // onTextChanged runs after the change has been applied.
        if (holder.inputEdit.getText().length() > 0) {
            holder.clearButton.setVisibility(View.VISIBLE);
            holder.sendButton.setEnabled(true);
            return;
        }
        // Empty text hides the clear button and disables sending.
        holder.clearButton.setVisibility(View.GONE);
        holder.sendButton.setEnabled(false);
    }
}
