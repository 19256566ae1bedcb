/*
 * Builds and drives the reply bar for a story's comments: an EditText that takes all the width
 * left over beside a send TextView, in a LinearLayout with its default horizontal orientation. The
 * bar starts hidden. showEditor shows it, focuses the input and raises the keyboard, and
 * hideEditor reverses all of that and clears the reply target. replyId and the hint are set
 * together when a comment is chosen, and the activity reads replyId back when it sends the text.
 */
package com.baidu.tieba.story.comment;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.adp.lib.util.DisplayUtils;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tieba.R;

/** The reply bar of the comments: an input and a send button, for the whole story or one comment's author. */
public class CommentEditor {
    private final EditorBar editorBar;
    private final EditText input;
    private final TextView send;
    /**
     * Stays null while the reply goes to the story itself, and hideEditor sets it back to null.
     */
    private String replyId;

    /** The bar's view. */
    public static class EditorBar extends LinearLayout {
        public EditorBar(Context context) {
            super(context);
        }

        public void onChangeSkinType(int skinType) {
            SkinManager.setBackgroundColor(this, R.color.cp_bg_line_d);
            // Both children are text views (the EditText is a TextView too), so the input and the
            // send button get the same text colour.
            for (int i = 0; i < getChildCount(); i++) {
                SkinManager.setViewTextColor(getChildAt(i), R.color.cp_cont_b, 1, skinType);
            }
        }
    }

    public CommentEditor(Context context, View.OnClickListener sendListener) {
        this.editorBar = new EditorBar(context);
        // One ds20 padding is used for all four sides of the bar and as the gap on the send
        // button's left.
        int padding = context.getResources().getDimensionPixelSize(R.dimen.ds20);
        this.editorBar.setPadding(padding, padding, padding, padding);
        this.input = new EditText(context);
        this.input.setHint(R.string.write_comment);
        // A width of 0 with weight 1 lets the input fill whatever space the send button leaves.
        this.editorBar.addView(this.input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        this.send = new TextView(context);
        this.send.setText(R.string.send);
        this.send.setPadding(padding, 0, 0, 0);
        this.send.setOnClickListener(sendListener);
        this.editorBar.addView(this.send);
        // The bar stays hidden until showEditor is called.
        this.editorBar.setVisibility(View.GONE);
    }

    public EditorBar getEditorBar() {
        return this.editorBar;
    }

    public void showEditor() {
        this.editorBar.setVisibility(View.VISIBLE);
        this.input.requestFocus();
        DisplayUtils.showSoftKeyboard(this.input.getContext(), this.input);
    }

    /** Closes the bar; it names and answers no user until a comment is chosen again. */
    public void hideEditor() {
        DisplayUtils.hideSoftKeyboard(this.input.getContext(), this.input);
        this.editorBar.setVisibility(View.GONE);
        // Resetting both the hint and the id means the next send goes to the story unless a
        // comment is chosen again.
        setReplyUserName(null);
        setReplyId(null);
    }

    /** The user the reply answers (the chosen comment's author), in the story's thread. */
    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public String getReplyId() {
        return this.replyId;
    }

    public void setReplyUserName(String userName) {
        // A null name restores the plain write_comment hint, and any other name is formatted into
        // reply_user.
        this.input.setHint(userName == null ? this.input.getContext().getString(R.string.write_comment)
                : this.input.getContext().getString(R.string.reply_user, userName));
    }

    public String getInputContent() {
        return this.input.getText().toString();
    }

    public void clearInput() {
        this.input.setText("");
    }
}
