/*
 * Builds and updates the level-title screen. It inflates the layout as the activity's content,
 * shows a table of level names and required experience, and shows the user's own level name and
 * badge in the header. The data arrives through showLevelTable and setUserInfo. Both keep their
 * argument so that onChangeSkinType can call them again and repaint with the new skin. Loading and
 * error states hide the scroll view and show the activity's overlays in its place. A clickable
 * span inside the tip text opens a forum page, while the like button and the tip view share the
 * listener passed in by the caller.
 */
package com.baidu.tieba.forumMember.tbtitle.view;

import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.adp.base.BaseView;
import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.adp.lib.util.NetworkUtils;
import com.baidu.adp.lib.util.DisplayUtils;
import com.baidu.tbadk.core.atomData.FrsActivityConfig;
import com.baidu.tbadk.core.util.BitmapHelper;
import com.baidu.tbadk.core.util.UtilHelper;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tbadk.core.view.NoNetworkView;
import com.baidu.tieba.R;
import com.baidu.tieba.forumMember.tbtitle.TbTitleActivity;

import java.util.List;

import tbclient.GetLevelInfo.DataRes;
import tbclient.LevelInfo;

public class TbTitlePage extends BaseView<TbTitleActivity> {
    private ImageView headerLevelImg;
    /**
     * Kept from the last showLevelTable call so a skin change can rebuild the table.
     */
    private List<LevelInfo> levelList;
    private ScrollView scrollView;
    private RelativeLayout mRootView;
    private NavigationBar mNavigationBar;
    /**
     * Kept from the last setUserInfo call so a skin change can reapply the header.
     */
    private DataRes dataRes;
    private LinearLayout tableCanvas;
    private TextView likeButton;
    private TextView userLevelName;
    private TbTitleActivity activity;
    private View.OnClickListener clickListener;
    private TextView tipDetailView;
    private NoNetworkView noNetworkView;
    public LinearLayout firstLineLayout;
    private View topView;
    /**
     * Tapping the span sends a custom message carrying an FrsActivityConfig, built with the
     * tieba_text string as the forum name.
     */
    private LinkSpan clickSpan = new LinkSpan(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String name = TbTitlePage.this.getPageContext().getString(R.string.tieba_text);
            MessageManager.getInstance().sendMessage(new CustomMessage(2003000,
                    new FrsActivityConfig(TbTitlePage.this.activity.getPageContext().getContext())
                            .createNormalCfg(name, "from")));
        }
    });

    public TbTitlePage(TbTitleActivity context, View.OnClickListener clickListener) {
        super(context.getPageContext());
        this.activity = context;
        this.clickListener = clickListener;
        this.initUI();
    }

    /**
     * The steps must run in order, because initTipSpan and bindClickListeners use views that are
     * only looked up after the layout is inflated.
     */
    private void initUI() {
        mRootView = (RelativeLayout) LayoutInflater.from(this.activity.getPageContext().getPageActivity()).inflate(
                R.layout.tbtitle_activity, null);
        this.activity.setContentView(mRootView);
        this.topView = mRootView.findViewById(R.id.top_view);
        // The top area starts at status bar height plus ds170 when the network is unavailable and
        // plus ds88 otherwise, which matches updateTopViewHeight(false) and
        // updateTopViewHeight(true).
        if (!NetworkUtils.isNetworkAvailable()) {
            this.topView.getLayoutParams().height = UtilHelper.getLightStatusBarHeight() + DisplayUtils.getDimens(this.activity.getActivity(), R.dimen.ds170);
        } else {
            this.topView.getLayoutParams().height = UtilHelper.getLightStatusBarHeight() + DisplayUtils.getDimens(this.activity.getActivity(), R.dimen.ds88);
        }
        mNavigationBar = (NavigationBar) mRootView.findViewById(R.id.view_navigation_bar);
        mNavigationBar.setCenterTextTitle(this.activity.getString(R.string.tbtitle_title));
        mNavigationBar.addSystemImageButton(NavigationBar.ControlAlign.HORIZONTAL_LEFT,
                NavigationBar.ControlType.BACK_BUTTON);
        mNavigationBar.showBottomLine();

        scrollView = (ScrollView) mRootView.findViewById(R.id.tbtitle_scroll_view);

        this.firstLineLayout = (LinearLayout) mRootView.findViewById(R.id.first_line_layout);

        likeButton = (TextView) mRootView.findViewById(R.id.tbtile_like_btn);
        this.tableCanvas = (LinearLayout) mRootView.findViewById(R.id.table_canvas);
        userLevelName = (TextView) mRootView.findViewById(R.id.user_level_name);
        headerLevelImg = (ImageView) mRootView.findViewById(R.id.header_level_img);
        tipDetailView = (TextView) mRootView.findViewById(R.id.tbtitle_tip_detail2);
        noNetworkView = (NoNetworkView) mRootView.findViewById(R.id.view_no_network);
        initTipSpan();
        bindClickListeners();

    }

    /**
     * This requires the bar string to appear inside the tip string, and the span covers only its
     * first occurrence. LinkMovementMethod is what lets the ClickableSpan receive taps.
     */
    private void initTipSpan() {
        String tipStr = getPageContext().getResources().getString(R.string.tbtitle_tip_detail2);
        String barStr = getPageContext().getResources().getString(R.string.tbtitle_tip_tieba_bar);
        int barLength = barStr.length();
        int start = tipStr.indexOf(barStr);
        SpannableString spannableString = new SpannableString(tipStr);
        spannableString.setSpan(clickSpan, start, start + barLength,
                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipDetailView.setText(spannableString);
        tipDetailView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * If the list is null or empty, the method returns before clearing, so rows drawn earlier stay
     * on screen.
     */
    public void showLevelTable(List<LevelInfo> levelList) {
        this.levelList = levelList;
        if (tableCanvas == null || this.levelList == null || this.levelList.size() == 0) {
            return;
        }
        // Clearing first means a repeat call, such as from onChangeSkinType, replaces the rows
        // instead of adding a second copy.
        tableCanvas.removeAllViews();
        // The counter runs from 1, so index i - 1 reads the list. The odd counts, meaning the 1st,
        // 3rd, 5th rows and so on, get the shaded background, which gives alternating stripes.
        for (int i = 1; i <= levelList.size(); i++) {
            LevelInfo levelInfo = levelList.get(i - 1);
            View tableItem = LayoutInflater.from(activity.getPageContext().getContext()).inflate(
                    R.layout.tbtitle_table_item, null);
            LinearLayout tableItemBackground = (LinearLayout) tableItem
                    .findViewById(R.id.table_item_background);
            TextView levelNameTextView = (TextView) tableItem.findViewById(R.id.table_item_level_name);
            TextView needExpTextView = (TextView) tableItem
                    .findViewById(R.id.table_item_need_experienment);
            View horizontalLineView = (View) tableItem.findViewById(R.id.tbtile_item_horizontal_line);
            ImageView levelImgView = (ImageView) tableItem.findViewById(R.id.table_item_level_img);
            if (i % 2 != 0) {
                SkinManager.setBackgroundResource(tableItemBackground, R.color.cp_bg_line_e);
            }
            SkinManager.setViewTextColor(levelNameTextView, R.color.cp_cont_b, 1);
            SkinManager.setViewTextColor(needExpTextView, R.color.cp_cont_b, 1);
            SkinManager.setBackgroundColor(horizontalLineView, R.color.cp_bg_line_b);
            SkinManager.setImageResource(levelImgView, BitmapHelper.getGradeResourceIdNew(levelInfo.id.intValue()));
            levelNameTextView.setText(levelInfo.name);
            // The shown experience is clamped to the range 0 to 3000000. A score of 1200 shows
            // "1200", 5000000 shows "3000000", and -5 shows "0".
            if (levelInfo.score.intValue() <= 3000000 && levelInfo.score.intValue() > 0) {
                needExpTextView.setText(levelInfo.score + "");
            } else if (levelInfo.score.intValue() <= 0) {
                needExpTextView.setText("0");
            } else {
                needExpTextView.setText("3000000");
            }
            this.tableCanvas.addView(tableItem);
        }
    }

    /**
     * A null argument changes nothing. Views hidden here are never made visible again by this
     * method, so a later call with better data does not bring them back.
     */
    public void setUserInfo(DataRes dataRes) {
        this.dataRes = dataRes;
        if (this.dataRes != null) {
            // When is_like is 1, the first line layout, which holds the like button, is hidden.
            if (this.dataRes.is_like.intValue() == 1 && this.firstLineLayout != null) {
                this.firstLineLayout.setVisibility(View.GONE);
            }
            if (this.userLevelName != null) {
                if (!StringUtils.isNull(this.dataRes.level_name, true)) {
                    this.userLevelName.setText(this.dataRes.level_name);
                } else {
                    this.userLevelName.setVisibility(View.GONE);
                }
            }
            if (this.headerLevelImg != null) {
                // A badge is drawn only for levels 1 to 18. A level of 0, or one above 18, hides
                // the header image instead.
                if (this.dataRes.user_level.intValue() > 0
                        && this.dataRes.user_level.intValue() <= 18) {
                    SkinManager.setImageResource(headerLevelImg,
                            BitmapHelper.getGradeResourceIdNew(this.dataRes.user_level.intValue()));
                } else {
                    this.headerLevelImg.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The tip view gets the caller's listener as well as the span, so taps on it outside the span
     * also reach clickListener.
     */
    private void bindClickListeners() {
        likeButton.setOnClickListener(this.clickListener);
        tipDetailView.setOnClickListener(this.clickListener);
    }

    public void onChangeSkinType(int skinType) {
        if (mNavigationBar != null) {
            this.mNavigationBar.onChangeSkinType(this.activity.getPageContext(), skinType);
        }
        if (this.noNetworkView != null) {
            this.noNetworkView.onChangeSkinType(this.activity.getPageContext(), skinType);
        }
        // Rebuilding the table and header reapplies the SkinManager colors and images under the
        // new skin, using the data kept in levelList and dataRes.
        this.showLevelTable(this.levelList);
        this.setUserInfo(this.dataRes);
        // Night mode is on only when skinType is 1.
        this.activity.getLayoutMode().setNightMode(skinType == 1);
        this.activity.getLayoutMode().onModeChanged(mRootView);

    }

    /**
     * The scroll view is hidden while the refresh view is shown, and hideNetError reverses both
     * steps.
     */
    public void showNetError(String msg) {
        scrollView.setVisibility(View.GONE);
        this.activity.showNetRefreshView(mRootView, msg, true);
        this.activity.setNetRefreshViewTopMargin(400);
    }

    public void hideNetError() {
        scrollView.setVisibility(View.VISIBLE);
        this.activity.hideNetRefreshView(mRootView);
    }

    /**
     * This works like showNetError, but shows the activity's loading view instead.
     */
    public void showLoading() {
        scrollView.setVisibility(View.GONE);
        this.activity.showLoadingView(mRootView, true);
    }

    public void hideLoading() {
        scrollView.setVisibility(View.VISIBLE);
        this.activity.hideLoadingView(mRootView);
    }

    /**
     * Draws its text in the cp_link_tip_a skin color with no underline, and passes clicks on to
     * the listener it was built with.
     */
    private class LinkSpan extends ClickableSpan {

        private View.OnClickListener listener;

        public LinkSpan(View.OnClickListener listener) {
            super();
            this.listener = listener;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(SkinManager.getColor(R.color.cp_link_tip_a));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            listener.onClick(widget);
        }

    }

    /**
     * A null listener is ignored.
     */
    public void setNoNetworkListener(NoNetworkView.NetworkChangeListener listener) {
        if (listener != null) {
            noNetworkView.addNetworkChangeListener(listener);
        }
    }

    /**
     * The cast requires topView's layout params to be LinearLayout params. Passing false gives
     * status bar height plus ds170, and passing true gives status bar height plus ds88.
     */
    public void updateTopViewHeight(boolean isOnlyShowNetWorkView) {
        if (!isOnlyShowNetWorkView) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topView.getLayoutParams();
            params.height = UtilHelper.getLightStatusBarHeight() + DisplayUtils.getDimens(this.activity.getActivity(), R.dimen.ds170);
            topView.setLayoutParams(params);
        } else {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topView.getLayoutParams();
            params.height = UtilHelper.getLightStatusBarHeight() + DisplayUtils.getDimens(this.activity.getActivity(), R.dimen.ds88);
            topView.setLayoutParams(params);
        }
    }
}
