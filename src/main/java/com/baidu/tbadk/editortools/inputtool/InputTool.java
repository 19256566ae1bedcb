package com.baidu.tbadk.editortools.inputtool;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.baidu.tbadk.editortools.EditorAction;
import com.baidu.tbadk.editortools.EditorTool;

/** The text input of an editor bar; each change is sent as action 4 with the text. */
public class InputTool extends EditorTool {
    public InputTool(Context context, boolean multiLine) {
        // 3 is the id SendTool looks up to read and clear this input.
        super(context, 3);
        EditText input = new EditText(context);
        input.setSingleLine(!multiLine);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Edits made before the tool is put on a bar are not sent.
                if (InputTool.this.editorTools != null) {
                    // Fires on every change, including SendTool's clear, which sends action 4 with
                    // empty text.
                    InputTool.this.editorTools.sendAction(new EditorAction(4, InputTool.this.id, s.toString()));
                }
            }
        });
        this.contentView = input;
    }

    /** Whether only the emotions that come with the app may be put in; the app has no others. */
    public void setIsOnlyLocalEmotion(boolean onlyLocal) {
    }
}
