/*
 * Turns a tap into a send: it reads the text of the tool with id 3 (InputTool registers with 3),
 * empties it, then sends action 8 with that text through the shared editorTools.
 */
package com.baidu.tbadk.editortools.sendtool;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.tbadk.editortools.EditorAction;
import com.baidu.tbadk.editortools.EditorTool;

/** The send button of an editor bar: a tap sends action 8 with the bar's input text, and clears the input. */
public class SendTool extends EditorTool {
    public SendTool(Context context) {
        super(context, 4);
        TextView button = new TextView(context);
        // 12 dp in pixels, cut to an int: density 2.75 gives 33.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        button.setOnClickListener(v -> {
            EditorTool input = this.editorTools.findToolById(3);
            // Read before emptying, because setText("") leaves nothing to read; null when no
            // EditText tool with id 3 exists.
            String text = input != null && input.contentView instanceof EditText ? ((EditText) input.contentView).getText().toString() : null;
            if (input != null && input.contentView instanceof EditText) {
                ((EditText) input.contentView).setText("");
            }
            this.editorTools.sendAction(new EditorAction(8, this.id, text));
        });
        this.contentView = button;
    }

    public void setText(int textResId) {
        ((TextView) this.contentView).setText(textResId);
    }
}
