/*
 * TbImageView that is sized by its width alone and that uses one colour resource as its
 * placeholder for both the error state and the default background.
 */
package com.baidu.tieba.togetherhiMain.enterForum.view;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.tbadk.widget.TbImageView;
import com.baidu.tieba.R;

public class EnterForumThFullTbImageView extends TbImageView {
    public EnterForumThFullTbImageView(Context context) {
        // Both shorter constructors chain to the three-argument one, so init runs once however the
        // view is inflated or built.
        this(context, null, 0);
    }

    public EnterForumThFullTbImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public EnterForumThFullTbImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    // Height is measured with the width spec, keeping the view square.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    /**
     * The same colour is passed to both setters, so a failed image looks the same as one still
     * waiting to load.
     */
    private void init() {
        setDefaultErrorResource(R.color.cp_bg_line_e);
        setDefaultBgResource(R.color.cp_bg_line_e);
    }
}
