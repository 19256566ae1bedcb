/*
 * Replaces the navigation bar's follow button with an "@ user" tip and hides the more button for
 * good. The tip shows the thread author's name, cut to 6 characters, in a localized format string.
 * Tapping it asks the page to open that author's profile. The base constructor calls the
 * overriding addExtraViews, so the base class's follow button and controller are never created
 * here and setData skips that branch.
 */
package com.baidu.tieba.story.display.frontView.view;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.adp.lib.util.DisplayUtils;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.tbadk.core.data.MetaData;
import com.baidu.tbadk.core.data.ThreadData;
import com.baidu.tbadk.core.util.StringFormatUtils;
import com.baidu.tieba.R;
import com.baidu.tieba.story.display.frontView.StoryFrontView;

public class StoryPageTipNavigationBar extends StoryPageNavigationBar {

    private TextView mAtUserTipTv;
    /**
     * Its own copy of the thread, kept for the tip's click; the base class's copy is private.
     */
    private ThreadData mThreadData;

    public StoryPageTipNavigationBar(StoryFrontView page) {
        super(page);
    }

    /**
     * Runs from the base constructor, so mRootView and mMoreButton already exist, but nothing set
     * in this class's constructor does yet.
     */
    @Override
    protected void addExtraViews() {
        mMoreButton.setVisibility(View.GONE);
        mAtUserTipTv = new TextView(mStoryPage.getPageActivity());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.RIGHT_OF, R.id.user_info_layout);
        params.addRule(RelativeLayout.BELOW, R.id.progress_bar_layout);
        params.leftMargin = DisplayUtils.getDimens(mStoryPage.getPageActivity(), R.dimen.ds16);
        params.topMargin = DisplayUtils.getDimens(mStoryPage.getPageActivity(), R.dimen.ds15);
        mAtUserTipTv.setLayoutParams(params);
        mAtUserTipTv.setSingleLine();
        // Padding, text size and drawable padding all come from the ds dimens, so the tip scales
        // like the base bar's follow button.
        int paddingHorizontal = DisplayUtils.getDimens(mStoryPage.getPageActivity(), R.dimen.ds18);
        int paddingVertical = DisplayUtils.getDimens(mStoryPage.getPageActivity(), R.dimen.ds12);
        mAtUserTipTv.setGravity(Gravity.CENTER);
        mAtUserTipTv.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        mAtUserTipTv.setIncludeFontPadding(false);
        mAtUserTipTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.getDimens(mStoryPage.getPageActivity(), R.dimen.ds22));
        mAtUserTipTv.setTextColor(mStoryPage.getPageActivity().getResources().getColor(R.color.cp_cont_i));
        mAtUserTipTv.setBackgroundDrawable(mStoryPage.getPageActivity().getResources().getDrawable(R.drawable.story_page_navi_attention_shape));
        mAtUserTipTv.setCompoundDrawablesWithIntrinsicBounds(null, null,
                mStoryPage.getPageActivity().getResources().getDrawable(R.drawable.icon_id_story_tip), null);
        mAtUserTipTv.setCompoundDrawablePadding(DisplayUtils.getDimens(mStoryPage.getPageActivity(), R.dimen.ds4));
        mRootView.addView(mAtUserTipTv);
        mAtUserTipTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the thread last given to setPostTime, which may still be null before that
                // call.
                mStoryPage.openUserProfile(mThreadData);
            }
        });
    }

    @Override
    public void setData(MetaData data) {
        super.setData(data);
        // Done again after super.setData, which may have shown the button for the owner or a
        // manager.
        mMoreButton.setVisibility(View.GONE);
    }

    @Override
    public void setPostTime(ThreadData data) {
        super.setPostTime(data);
        mThreadData = data;
        // The tip is hidden when the author or the author's display name is missing, so no empty
        // "@" shows.
        if (mThreadData != null && mThreadData.getAuthor() != null && !StringUtils.isNull(mThreadData.getAuthor().getName_show())) {
            String atString = mStoryPage.getPageActivity().getString(R.string.at_user_name);
            // Example: assuming ellipsizeText adds an ellipsis past 6 characters, a long name is
            // cut to its first six characters plus that ellipsis before going into the format
            // string.
            String atUserDate = StringFormatUtils.ellipsizeText(mThreadData.getAuthor().getName_show(), 6);
            mAtUserTipTv.setVisibility(View.VISIBLE);
            mAtUserTipTv.setText(String.format(atString, atUserDate));
        } else {
            mAtUserTipTv.setVisibility(View.GONE);
        }
    }
}
