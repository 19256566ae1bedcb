/*
 * Shows the row under the comment list: a small spinner and a text, centered and padded. There are
 * three states, loading (spinner shown), nothing more (spinner hidden) and load failed (spinner
 * hidden). The activity's click listener treats a tap on this view as a request for the next page.
 */
package com.baidu.tieba.story.comment;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tieba.R;

/** The row under the comments: loading more, tap to load more, or a failed load to tap again. */
public class FooterView extends LinearLayout {
    private final ProgressBar progress;
    private final TextView text;

    public FooterView(TbPageContext<?> pageContext) {
        super(pageContext.getPageActivity());
        setGravity(Gravity.CENTER);
        int padding = getResources().getDimensionPixelSize(R.dimen.ds20);
        setPadding(padding, padding, padding, padding);
        this.progress = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleSmall);
        addView(this.progress);
        this.text = new TextView(getContext());
        addView(this.text);
        // Every footer starts in the nothing-more state until a load is shown.
        hideLoadMore();
    }

    public View getView() {
        return this;
    }

    public void showLoadMore() {
        this.progress.setVisibility(View.VISIBLE);
        this.text.setText(R.string.loading);
    }

    public void hideLoadMore() {
        this.progress.setVisibility(View.GONE);
        this.text.setText(R.string.list_no_more);
    }

    public void showLoadFailed() {
        this.progress.setVisibility(View.GONE);
        this.text.setText(R.string.list_load_failed);
    }

    public void onChangeSkinType(int skinType) {
        // Only the text follows the skin; the spinner keeps its platform style.
        SkinManager.setViewTextColor(this.text, R.color.cp_cont_d, 1, skinType);
    }
}
