/*
 * Provides the follow button as a single-line text view, used by the navigation bar through
 * UserLikeController. Of the UserLikeView calls, it acts only on visibility and click wiring:
 * updateLikeStatus forwards just the hidden flag, and setOnLikeClickListener makes the whole text
 * view the click target.
 */
package com.baidu.tieba.story.display.frontView.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.baidu.adp.lib.util.DisplayUtils;
import com.baidu.tbadk.core.view.userLike.UserLikeView;
import com.baidu.tieba.R;

public class StroyUserLikeBtn extends TextView implements UserLikeView {
    public StroyUserLikeBtn(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        setSingleLine();
        setIncludeFontPadding(false);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.getDimens(getContext(), R.dimen.ds22));
        // Uses the same rounded background as the tip on StoryPageTipNavigationBar, so the two
        // look alike.
        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.story_page_navi_attention_shape));
        setGravity(Gravity.CENTER);
        setText(R.string.attention);
    }

    @Override
    public void setHidden(boolean hidden) {
        if (hidden) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
    }

    @Override
    public void updateLikeStatus(boolean hidden, boolean changeLayout) {
        setHidden(hidden);
    }

    @Override
    public void updateState(int currentState) {

    }

    @Override
    public void setLikeButton(View likeButton) {

    }

    @Override
    public void setOnLikeClickListener(View.OnClickListener listener) {
        setOnClickListener(listener);
    }
}
