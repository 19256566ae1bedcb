/*
 * A horizontal row of three equal-weight TextViews, praise, comment and share in that order, whose
 * text setShareData fills from an AdCard's counts. Each visibility setter stores its flag and
 * hides its count with GONE, so the remaining counts widen to share the row; the style, forum
 * name, location, reply time and icon setters change nothing.
 */
package com.baidu.tieba.recapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tieba.R;
import com.baidu.tieba.recapp.lego.model.AdCard;

/** The bottom row of an ad card: its praise, comment and share counts, each shown when enabled. */
public class AdThreadCommentAndPraiseInfoLayout extends LinearLayout {
    private final TextView praiseNum;
    private final TextView commentNum;
    private final TextView shareNum;
    private boolean showPraiseNum = true;
    private boolean commentNumEnable = true;
    private boolean shareVisible = true;

    public AdThreadCommentAndPraiseInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        this.praiseNum = addCount(context);
        this.commentNum = addCount(context);
        this.shareNum = addCount(context);
    }

    private TextView addCount(Context context) {
        TextView view = new TextView(context);
        // Width 0 with weight 1 splits the row evenly among the visible counts: on 900 px three
        // counts get 300 px each, two get 450.
        addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return view;
    }

    /** 1: the feed style, counts spread evenly. */
    public void setStyle(int style) {
    }

    /** Ads name no forum, so there is no forum name to tap. */
    public void setBarNameClickEnabled(boolean enabled) {
    }

    public void setLocationEnabled(boolean enabled) {
    }

    public void setReplyTimeVisible(boolean visible) {
    }

    public void setShareVisible(boolean visible) {
        this.shareVisible = visible;
        this.shareNum.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setShowPraiseNum(boolean show) {
        this.showPraiseNum = show;
        this.praiseNum.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setCommentNumEnable(boolean enable) {
        this.commentNumEnable = enable;
        this.commentNum.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    /** The counts carry no icons here; the words name them. */
    public void setNeedAddPraiseIcon(boolean need) {
    }

    public void setNeedAddReplyIcon(boolean need) {
    }

    public void setCommentClickable(boolean clickable) {
        this.commentNum.setClickable(clickable);
    }

    /**
     * Returns the comment TextView itself, so a listener set on this container fires for taps on
     * the comment count.
     */
    public View getCommentContainer() {
        return this.commentNum;
    }

    public void setShareData(AdCard card) {
        // The counts go in as given, so a -999, which AdCard uses for "not shown", is printed
        // unless the matching setter hid that count.
        this.praiseNum.setText(getResources().getString(R.string.ad_praise_num, card.agree_num));
        this.commentNum.setText(getResources().getString(R.string.ad_reply_num, card.reply_num));
        this.shareNum.setText(getResources().getString(R.string.ad_share_num, card.share_num));
    }

    public void onChangeSkinType() {
        // All three counts take the same colour for the current skin; call this again after the
        // skin changes.
        SkinManager.setViewTextColor(this.praiseNum, R.color.cp_cont_d, 1);
        SkinManager.setViewTextColor(this.commentNum, R.color.cp_cont_d, 1);
        SkinManager.setViewTextColor(this.shareNum, R.color.cp_cont_d, 1);
    }
}
