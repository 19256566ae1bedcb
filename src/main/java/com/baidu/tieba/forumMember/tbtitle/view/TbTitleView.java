/*
 * Builds and updates the level page. It inflates the layout into the activity, shows the user's
 * level name and icon, draws a striped table of levels with clamped experience values, and turns
 * one phrase of a tip into a tappable link. Data comes in through setLevelList and setUserData.
 * Both store their input so that onChangeSkin can run them again to reapply skin colors. The
 * loading and refresh helpers hide the scroll view while an activity overlay is shown and show it
 * again when the overlay is removed.
 */
package com.baidu.tieba.forumMember.tbtitle.view;

import android.text.SpannableString;
import android.text.Spanned;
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
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.tbadk.core.util.LevelIconHelper;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tbadk.core.view.NoNetworkView;
import com.baidu.tieba.ResourceIds;
import com.baidu.tieba.forumMember.tbtitle.TbTitleActivity;

import java.util.List;

import tbclient.GetLevelInfo.DataRes;
import tbclient.LevelInfo;

public class TbTitleView extends BaseView<TbTitleActivity> {
    /**
     * Package-private so that TbTitleClickListener can reach the activity's page context.
     */
    TbTitleActivity activity;
    private NavigationBar mNavigationBar;
    private RelativeLayout mRootView;
    private NoNetworkView mNoNetworkView;
    private ScrollView mScrollView;
    public LinearLayout firstLineLayout;
    private TextView likeButton;
    private LinearLayout tableCanvas;
    private DataRes userLevelData;
    private List<LevelInfo> levelInfoList;
    private TextView userLevelName;
    private ImageView headerLevelImg;
    private TextView tipDetailText;
    private ClickSpan linkSpan;
    private View.OnClickListener clickListener;
    /**
     * Same value as the literal upper bound on user_level in setUserData.
     */
    private final int maxLevel = 18;
    /**
     * Same value as the cap applied to level scores in setLevelList.
     */
    private final int maxExperience = 3000000;

    public TbTitleView(TbTitleActivity activity, View.OnClickListener clickListener) {
        super(activity.getPageContext());
        // Created before initUI, because initTipSpan attaches this span to the tip text.
        this.linkSpan = new ClickSpan(new TbTitleClickListener(this));
        this.activity = activity;
        this.clickListener = clickListener;
        initUI();
    }

    private void initUI() {
        this.mRootView = (RelativeLayout) LayoutInflater.from(this.activity.getPageContext().getPageActivity()).inflate(ResourceIds.layout.tbtitle_activity, null);
        // The inflated root becomes the activity's content, and every later view lookup goes
        // through it.
        this.activity.setContentView(this.mRootView);
        this.mNavigationBar = (NavigationBar) this.mRootView.findViewById(ResourceIds.id.view_navigation_bar);
        this.mNavigationBar.setTitleText(ResourceIds.string.tbtitle_title);
        this.mNavigationBar.addSystemImageButton(NavigationBar.ControlAlign.HORIZONTAL_LEFT, NavigationBar.ControlType.BACK_BUTTON);
        this.mScrollView = (ScrollView) this.mRootView.findViewById(ResourceIds.id.tbtitle_scroll_view);
        this.firstLineLayout = (LinearLayout) this.mRootView.findViewById(ResourceIds.id.first_line_layout);
        this.likeButton = (TextView) this.mRootView.findViewById(ResourceIds.id.tbtile_like_btn);
        this.tableCanvas = (LinearLayout) this.mRootView.findViewById(ResourceIds.id.table_canvas);
        this.userLevelName = (TextView) this.mRootView.findViewById(ResourceIds.id.user_level_name);
        this.headerLevelImg = (ImageView) this.mRootView.findViewById(ResourceIds.id.header_level_img);
        this.tipDetailText = (TextView) this.mRootView.findViewById(ResourceIds.id.tbtitle_tip_detail2);
        this.mNoNetworkView = (NoNetworkView) this.mRootView.findViewById(ResourceIds.id.view_no_network);
        // Both calls use views found above, so they must run after the lookups.
        initTipSpan();
        bindClickListeners();
    }

    private void initTipSpan() {
        String tip = getPageContext().getResources().getString(ResourceIds.string.tbtitle_tip_detail2);
        String paintedText = getPageContext().getResources().getString(ResourceIds.string.tbtitle_tip_tieba_bar);
        // The span covers startIndex up to startIndex + length. For example, a 4-character phrase
        // at index 10 covers characters 10–13.
        int bodyTextWidth = paintedText.length();
        // The phrase must appear in the tip for the span range to be valid, because indexOf yields
        // -1 when it is absent.
        int startIndex = tip.indexOf(paintedText);
        SpannableString spannableString = new SpannableString(tip);
        // Text inserted at either edge does not join the span.
        spannableString.setSpan(this.linkSpan, startIndex, startIndex + bodyTextWidth, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.tipDetailText.setText(spannableString);
        // Without LinkMovementMethod, taps on the text would not reach the span's onClick.
        this.tipDetailText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The list is stored even when null or empty, but the table is rebuilt only for a non-empty
     * list. An empty list leaves the previous rows in place.
     */
    public void setLevelList(List<LevelInfo> levelInfoList) {
        LevelInfo itemLevelInfo;
        this.levelInfoList = levelInfoList;
        if (this.tableCanvas != null && this.levelInfoList != null && this.levelInfoList.size() != 0) {
            // Clearing first keeps a repeat call, such as one from onChangeSkin, from duplicating
            // rows.
            this.tableCanvas.removeAllViews();
            for (int i = 1; i <= levelInfoList.size(); i++) {
                itemLevelInfo = levelInfoList.get(i - 1);
                View itemView = LayoutInflater.from(this.activity.getPageContext().getContext()).inflate(ResourceIds.layout.tbtitle_table_item, null);
                LinearLayout itemBackground = (LinearLayout) itemView.findViewById(ResourceIds.id.table_item_background);
                TextView levelName = (TextView) itemView.findViewById(ResourceIds.id.table_item_level_name);
                TextView needExperience = (TextView) itemView.findViewById(ResourceIds.id.table_item_need_experienment);
                View horizontalLine = itemView.findViewById(ResourceIds.id.tbtile_item_horizontal_line);
                ImageView levelImg = (ImageView) itemView.findViewById(ResourceIds.id.table_item_level_img);
                // i counts from 1, so the 1st, 3rd, 5th and later odd rows get the striped
                // background, and even rows keep the layout's default.
                if (i % 2 != 0) {
                    SkinManager.setBackgroundColor(itemBackground, ResourceIds.color.cp_bg_line_e);
                }
                SkinManager.setViewTextColor(levelName, ResourceIds.color.cp_cont_b, 1);
                SkinManager.setViewTextColor(needExperience, ResourceIds.color.cp_cont_b, 1);
                SkinManager.setBackgroundResource(horizontalLine, ResourceIds.color.cp_bg_line_b);
                int levelIconId = LevelIconHelper.getLevelIconId(itemLevelInfo.id.intValue());
                SkinManager.setImageResource(levelImg, levelIconId);
                levelName.setText(itemLevelInfo.name);
                // Scores are clamped to the range 0–3000000. For example, 5000000 shows "3000000",
                // -5 shows "0" and 1500 shows "1500".
                if (itemLevelInfo.score.intValue() > 3000000 || itemLevelInfo.score.intValue() <= 0) {
                    if (itemLevelInfo.score.intValue() <= 0) {
                        needExperience.setText("0");
                    } else {
                        needExperience.setText("" + String.valueOf(3000000));
                    }
                } else {
                    needExperience.setText("" + String.valueOf(itemLevelInfo.score));
                }
                this.tableCanvas.addView(itemView);
            }
        }
    }

    /**
     * The data is stored even when null, and a null value leaves every view unchanged. Views
     * hidden here are never made visible again by later calls.
     */
    public void setUserData(DataRes userData) {
        this.userLevelData = userData;
        if (this.userLevelData != null) {
            // Only is_like equal to 1 hides the first line. Other values leave its current
            // visibility as it is.
            if (this.userLevelData.is_like.intValue() == 1 && this.firstLineLayout != null) {
                this.firstLineLayout.setVisibility(View.GONE);
            }
            if (this.userLevelName != null) {
                if (!StringUtils.isNull(this.userLevelData.level_name, true)) {
                    this.userLevelName.setText(this.userLevelData.level_name);
                } else {
                    this.userLevelName.setVisibility(View.GONE);
                }
            }
            if (this.headerLevelImg != null) {
                // Only levels 1 to 18 get an icon. For example, level 0 or level 19 hides the
                // image. The return skips the hide.
                if (this.userLevelData.user_level.intValue() > 0 && this.userLevelData.user_level.intValue() <= 18) {
                    int levelIconId = LevelIconHelper.getLevelIconId(this.userLevelData.user_level.intValue());
                    SkinManager.setImageResource(this.headerLevelImg, levelIconId);
                    return;
                }
                this.headerLevelImg.setVisibility(View.GONE);
            }
        }
    }

    private void bindClickListeners() {
        // The tip text gets the same page listener as the like button, in addition to the span's
        // own forum link.
        this.likeButton.setOnClickListener(this.clickListener);
        this.tipDetailText.setOnClickListener(this.clickListener);
    }

    /**
     * Reapplies skin colors by running setLevelList and setUserData again with the stored data.
     * Night mode is on only when skinType is 1.
     */
    public void onChangeSkin(int skinType) {
        boolean z = true;
        if (this.mNavigationBar != null) {
            this.mNavigationBar.onChangeSkinType(this.activity.getPageContext(), skinType);
        }
        if (this.mNoNetworkView != null) {
            this.mNoNetworkView.onChangeSkinType(this.activity.getPageContext(), skinType);
        }
        setLevelList(this.levelInfoList);
        setUserData(this.userLevelData);
        TbTitleActivity baseActivity = this.activity;
        if (skinType != 1) {
            z = false;
        }
        baseActivity.getLayoutMode().setNightMode(z);
        this.activity.getLayoutMode().onModeChanged(this.mRootView);
    }

    public void showNetRefresh(String msg) {
        // The scroll content is hidden under the refresh view. hideNetRefresh shows it again.
        this.mScrollView.setVisibility(View.GONE);
        this.activity.showNetRefreshView(this.mRootView, msg, true);
    }

    public void hideNetRefresh() {
        this.mScrollView.setVisibility(View.VISIBLE);
        this.activity.hideNetRefreshView(this.mRootView);
    }

    public void showLoading() {
        // The scroll content stays hidden while loading. hideLoading shows it again.
        this.mScrollView.setVisibility(View.GONE);
        this.activity.showLoadingView(this.mRootView, true);
    }

    public void hideLoading() {
        this.mScrollView.setVisibility(View.VISIBLE);
        this.activity.hideLoadingView(this.mRootView);
    }

    public void setNoNetworkListener(NoNetworkView.NetworkChangeListener networkListener) {
        // A null listener is ignored.
        if (networkListener != null) {
            this.mNoNetworkView.addNetworkChangeListener(networkListener);
        }
    }

    /**
     * Forwards taps on the tip phrase to the wrapped listener. The phrase is drawn in the link
     * color and without an underline.
     */
    private class ClickSpan extends ClickableSpan {
        private View.OnClickListener listener;

        public ClickSpan(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // The color is read at each draw, so the link follows the current skin.
            ds.setColor(SkinManager.getColor(ResourceIds.color.cp_link_tip_a));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            this.listener.onClick(widget);
        }
    }
}
