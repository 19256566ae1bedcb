/*
 * Caps the join-reason text at 30 characters after each edit by trimming the overflow. It then
 * updates the "n/30" counter, switching it to the exceed color at exactly 30, and enables the send
 * button only for 1 to 30 characters. It reads and writes the activity's edit text, counter and
 * send button.
 */
package com.baidu.tieba.im.groupInfo;

import android.text.Editable;
import android.text.TextWatcher;

import com.baidu.tieba.ResourceIds;

class ApplyReasonTextWatcher implements TextWatcher {
    final ApplyJoinGroupActivity activity;

    ApplyReasonTextWatcher(ApplyJoinGroupActivity applyJoinGroupActivity) {
        this.activity = applyJoinGroupActivity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable != null) {
            int editStart = this.activity.contentEditText.getSelectionStart();
            int editEnd = this.activity.contentEditText.getSelectionEnd();
            int cursorPosition = editable.length();
            // Past 30, drop the excess characters just before the cursor, or the text past 30
            // when the cursor is too near the start. For example, a 31st character typed at the
            // end is removed, leaving 30. Send stays disabled while over the limit.
            if (30 < cursorPosition) {
                this.activity.sendButton.setEnabled(false);
                int excess = cursorPosition - 30;
                cursorPosition = 30;
                // Trimming just before the selection end removes the most recent input; for
                // example, 33 characters with the selection end at 7 delete positions 4 to 7. If
                // the selection end is before the excess count, the text past 30 is cut instead.
                if (editEnd >= excess) {
                    editable.delete(editEnd - excess, editEnd);
                } else {
                    editable.delete(30, editable.length());
                }
                // Writing the trimmed text back to the view makes its watchers run again on the
                // 30-character text, so that pass sets the counter and button for a full field.
                this.activity.contentEditText.setText(editable);
            } else {
                this.activity.wordCountText.setTextColor(this.activity.getResources().getColor(ResourceIds.color.edit_normal));
                if (editable.length() > 0) {
                    this.activity.sendButton.setEnabled(true);
                } else {
                    this.activity.sendButton.setEnabled(false);
                }
            }
            // Reaching exactly 30 overrides the normal color set above, so "30/30" shows in the
            // exceed color while "12/30" stays normal.
            if (30 == cursorPosition) {
                this.activity.wordCountText.setTextColor(this.activity.getResources().getColor(ResourceIds.color.edit_exceed));
            }
            // The cursor goes to the end because replacing the text would otherwise leave it where
            // the deletion left it.
            this.activity.contentEditText.setSelection(editable.length());
            this.activity.wordCountText.setText(new StringBuilder(String.valueOf(cursorPosition)).append("/").append(30).toString());
        }
    }
}
