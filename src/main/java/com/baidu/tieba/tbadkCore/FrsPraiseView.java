/*
 * setData joins up to three praising users' names and picks one of two string formats, with or
 * without a count of the others. changeSkinType reads fromPb, so setIsFromPb must be called before
 * it for the right color to apply.
 */
package com.baidu.tieba.tbadkCore;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.baidu.tbadk.core.data.MetaData;
import com.baidu.tbadk.core.data.PraiseData;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tieba.R;

/** Names who praised a thread: the first few users, and how many more did. */
public class FrsPraiseView extends TextView {
    private static final int MAX_NAMES = 3;
    private boolean fromPb;

    public FrsPraiseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** On a thread page the names take the link color, elsewhere the plain text color. */
    public void setIsFromPb(boolean fromPb) {
        this.fromPb = fromPb;
    }

    public void changeSkinType(int skinType) {
        SkinManager.setViewTextColor(this, this.fromPb ? R.color.cp_link_tip_a : R.color.cp_cont_c, 1, skinType);
    }

    public void setData(PraiseData praise, String threadId, String postId, boolean showAll) {
        StringBuilder names = new StringBuilder();
        int shown = 0;
        for (MetaData user : praise.getUser()) {
            if (shown == MAX_NAMES) {
                break;
            }
            // Uses the display name when there is one and falls back to the user name.
            names.append(shown > 0 ? ", " : "").append(user.getName_show() != null ? user.getName_show() : user.getUserName());
            shown++;
        }
        // The total praise count minus the names listed. With a count of 10 and three names this
        // is 7, which selects the "and others" format. Any result of zero or less selects the
        // names-only format.
        long others = praise.getNum() - shown;
        setText(others > 0 ? getResources().getString(R.string.praise_names_and_others, names, others)
                : getResources().getString(R.string.praise_names, names));
    }
}
