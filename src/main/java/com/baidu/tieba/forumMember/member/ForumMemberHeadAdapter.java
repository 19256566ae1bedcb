/*
 * Binds the header row of the forum member page, which shows the user's level in the forum, a
 * follow button and an experience score. createHolder inflates the header layout and creates the
 * ForumLikeModel on first use. The same HeadClickListener is given to every holder and finds its
 * row through the position that bindView stores in the view tags. A follow request goes through
 * likeLoader, whose result LikeCallback handles, and skin colours are set again on every bind.
 */
package com.baidu.tieba.forumMember.member;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.adp.widget.ListView.TypeAdapter;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.util.LevelUtils;
import com.baidu.tbadk.core.util.SkinUtils;
import com.baidu.tieba.R;
import com.baidu.tieba.frs.TbGroupAdapterBase;
import com.baidu.tieba.tbadkCore.ForumLikeData;
import com.baidu.tieba.tbadkCore.ForumLikeModel;

public class ForumMemberHeadAdapter extends TbGroupAdapterBase<ForumMemberHeadItem, ForumMemberHeadHolder> {
    /**
     * Left package-visible so HeadClickListener and LikeCallback can use it. It is null until the
     * first holder is created, and it stays null if mActivity is null at that point.
     */
    ForumLikeModel likeLoader;
    /**
     * One listener serves all holders; it finds its row through the clicked view's tag, not
     * through a holder.
     */
    private View.OnClickListener mClickListener = new HeadClickListener(this);

    @Override
    protected TypeAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        return createHolder(viewGroup);
    }

    protected ForumMemberHeadAdapter(BaseActivity<?> baseActivity, BdUniqueId bdUniqueId) {
        super(baseActivity, bdUniqueId);
    }

    protected ForumMemberHeadHolder createHolder(ViewGroup viewGroup) {
        // The loader is made here rather than in the constructor. The follow button only exists
        // once a holder is made, so the loader is ready before any click.
        if (this.likeLoader == null) {
            initLoader();
        }
        // Inflating with a null parent means the root's layout params from the XML are not
        // resolved against the list.
        View inflate = LayoutInflater.from(this.mContext).inflate(R.layout.forum_member_head_user_view, null);
        return new ForumMemberHeadHolder(inflate, this.mClickListener);
    }

    @Override
    protected View bindView(int i, View view, ViewGroup viewGroup, ForumMemberHeadItem forumMemberHeadItem, ForumMemberHeadHolder forumMemberHeadHolder) {
        super.bindView(i, view, viewGroup, forumMemberHeadItem, forumMemberHeadHolder);
        // With a null item or missing like data, this method changes nothing on the holder, so a
        // recycled view keeps what its earlier row set.
        if (forumMemberHeadItem != null && forumMemberHeadItem.getLikeData() != null) {
            // The first colour is for the current score and the second for the "/levelup" part.
            int color = SkinUtils.getColor(R.color.cp_other_b);
            int color2 = SkinUtils.getColor(R.color.cp_cont_b);
            ForumLikeData likeData = forumMemberHeadItem.getLikeData();
            boolean isLogin = TbadkCoreApplication.isLogin();
            // Not following (isLike other than 1) and being logged out both show the follow button
            // and the level 1 icon. For example, a logged-in user with isLike 1 and levelId 5 gets
            // no button and the level 5 icon.
            if (likeData.isLike() != 1 || !isLogin) {
                forumMemberHeadHolder.likeBtn.setVisibility(View.VISIBLE);
                forumMemberHeadHolder.levelTipView.setText(R.string.tbtille_just_be);
                SkinUtils.setImage(forumMemberHeadHolder.headerLevelImg, LevelUtils.getLevelIconId(1));
                forumMemberHeadHolder.userLevelName.setVisibility(View.GONE);
            } else {
                forumMemberHeadHolder.likeBtn.setVisibility(View.GONE);
                forumMemberHeadHolder.levelTipView.setText(R.string.degree);
                SkinUtils.setImage(forumMemberHeadHolder.headerLevelImg, LevelUtils.getLevelIconId(likeData.getLevelId()));
                // A null level name hides the badge instead of showing it empty.
                if (StringUtils.isNull(likeData.getLevelName())) {
                    forumMemberHeadHolder.userLevelName.setVisibility(View.GONE);
                } else {
                    forumMemberHeadHolder.userLevelName.setText(likeData.getLevelName());
                    forumMemberHeadHolder.userLevelName.setVisibility(View.VISIBLE);
                }
            }
            // Both clickable views carry the adapter position i, which HeadClickListener reads
            // back to fetch the item.
            forumMemberHeadHolder.likeBtn.setTag(Integer.valueOf(i));
            forumMemberHeadHolder.detailTipView.setTag(Integer.valueOf(i));
            // Logged-out users get no score row. For a logged-in user with curScore 30 and
            // levelupScore 100, the text is "30" in the first colour followed by "/100" in the
            // second.
            if (!isLogin) {
                forumMemberHeadHolder.dividerLine2.setVisibility(View.GONE);
                forumMemberHeadHolder.experienceScoreLayout.setVisibility(View.GONE);
            } else {
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                SpannableString spannableString = new SpannableString(new StringBuilder(String.valueOf(likeData.getCurScore())).toString());
                // Each span covers its whole piece, so the two parts keep separate colours once
                // appended.
                spannableString.setSpan(new ForegroundColorSpan(color), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                SpannableString spannableString2 = new SpannableString("/" + likeData.getLevelupScore());
                spannableString2.setSpan(new ForegroundColorSpan(color2), 0, spannableString2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append((CharSequence) spannableString);
                spannableStringBuilder.append((CharSequence) spannableString2);
                forumMemberHeadHolder.experienceScoreTip.setText(spannableStringBuilder);
                forumMemberHeadHolder.dividerLine2.setVisibility(View.VISIBLE);
                forumMemberHeadHolder.experienceScoreLayout.setVisibility(View.VISIBLE);
            }
            // These skin calls run on every bind, so a theme change shows up the next time the row
            // is bound.
            SkinUtils.setBackgroundColor(forumMemberHeadHolder.rootLayout, R.color.cp_bg_line_d);
            SkinUtils.setBackgroundColor(forumMemberHeadHolder.dividerTop, R.color.cp_bg_line_c);
            SkinUtils.setBackgroundColor(forumMemberHeadHolder.dividerLine1, R.color.cp_bg_line_b);
            SkinUtils.setBackgroundColor(forumMemberHeadHolder.dividerLine2, R.color.cp_bg_line_b);
            SkinUtils.setBackgroundColor(forumMemberHeadHolder.dividerLine3, R.color.cp_bg_line_b);
            SkinUtils.setBackground(forumMemberHeadHolder.likeBtn, R.drawable.frs_btn_like);
            SkinUtils.setBackground(forumMemberHeadHolder.userLevelName, R.drawable.bg_bawu_level_title);
            SkinUtils.setTextColor(forumMemberHeadHolder.tipInForum, R.color.cp_cont_c, 1);
            SkinUtils.setTextColor(forumMemberHeadHolder.detailTipView, R.color.cp_cont_d, 1);
            forumMemberHeadHolder.detailTipView.setCompoundDrawablesWithIntrinsicBounds(null, null, SkinUtils.getDrawable(R.drawable.icon_frs_ba_arrows), null);
            SkinUtils.setTextColor(forumMemberHeadHolder.likeBtn, R.color.frs_header_attention_btn_text, 1);
            SkinUtils.setTextColor(forumMemberHeadHolder.levelTipView, R.color.cp_cont_b, 1);
            SkinUtils.setTextColor(forumMemberHeadHolder.userLevelName, R.color.cp_cont_c, 1);
            SkinUtils.setTextColor(forumMemberHeadHolder.tipExperience, R.color.cp_cont_b, 1);
        }
        return view;
    }

    private void initLoader() {
        if (this.mActivity != null) {
            // The loader is bound to the activity's page context, and LikeCallback gets this
            // adapter so it can read the loader's error code and reach the activity.
            this.likeLoader = new ForumLikeModel(this.mActivity.getPageContext());
            this.likeLoader.setLoadDataCallBack(new LikeCallback(this));
        }
    }
}
