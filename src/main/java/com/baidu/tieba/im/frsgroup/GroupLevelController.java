/*
 * Builds and updates the group-level screen: three level stars, the current level name, an
 * active-day hint and an upgrade button with its tip. The constructor inflates the layout, finds
 * every view, then attaches the hosting activity as the click listener. The activity reads the
 * back and upgrade views through getters and passes group data into setLevelStars,
 * updateUpgradeView and updateActiveDayTip. The star, level-name and group-max arrays are indexed
 * by level number, 1 to 3, so each level maps straight to its slot.
 */
package com.baidu.tieba.im.frsgroup;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.adp.base.BaseView;
import com.baidu.tbadk.TbadkApplication;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tieba.AppResources.ColorRes;
import com.baidu.tieba.AppResources.ResDrawable;
import com.baidu.tieba.AppResources.ResId;
import com.baidu.tieba.AppResources.ResLayout;
import com.baidu.tieba.AppResources.ResString;

public class GroupLevelController extends BaseView<GroupLevelActivity> {
    private View backButton;
    private TextView currentLevel;
    private TextView currentLevelTitle;
    /**
     * Four slots so a level number can be used as the index; initViews fills slots 1 to 3 and
     * leaves slot 0 null.
     */
    private TextView[] groupMaxViews;
    private TextView groupMax1;
    private TextView groupMax2;
    private TextView groupMax3;
    private ImageView[] levelImages;
    private ImageView levelImage1;
    private ImageView levelImage2;
    private ImageView levelImage3;
    private TextView activeConditionText;
    private TextView activeDaySurplusText;
    private TextView highestLevelText;
    protected NavigationBar mNavigationBar;
    /**
     * Display names for levels 1 to 3, read by setLevelStars through levelNames[level].
     */
    private String[] levelNames;
    private View parentView;
    private ProgressBar mProgressBar;

    private GroupLevelActivity activity;
    private TextView levelIntroText;
    private TextView[] vgroupMaxViews;

    private TextView upgradeMemGroupBtn;
    private TextView upgradeMemGroupTip;


    /**
     * Set once in the constructor; initViews reads it to hide the upgrade button and tip from the
     * start.
     */
    private boolean isMem;

    /**
     * setContentView must come before initViews because every findViewById there needs the
     * inflated layout. bindClickListeners must come after initViews because the back button only
     * exists once initViews has created it.
     */
    public GroupLevelController(GroupLevelActivity activity, boolean isMem) {
        super(activity.getPageContext());
        this.levelImages = new ImageView[4];
        this.groupMaxViews = new TextView[4];

        this.vgroupMaxViews = new TextView[4];
        this.levelNames = new String[4];
        mNavigationBar = null;
        this.activity = activity;
        this.isMem = isMem;
        activity.setContentView(ResLayout.im_grouplevel_activity);
        initViews(activity);
        bindClickListeners(activity);
    }

    /**
     * Both clickable views share the activity as their listener, so the activity must handle them
     * both in one onClick.
     */
    private void bindClickListeners(final GroupLevelActivity activity) {
        this.backButton.setOnClickListener(this.activity);
        this.upgradeMemGroupBtn.setOnClickListener(this.activity);

    }

    private void initViews(GroupLevelActivity activity) {
        this.parentView = activity.findViewById(ResId.parent);
        mProgressBar = (ProgressBar) activity.findViewById(ResId.progress_loading);
        this.levelImage1 = (ImageView) activity.findViewById(ResId.level_image_1);
        this.levelImage2 = (ImageView) activity.findViewById(ResId.level_image_2);
        this.levelImage3 = (ImageView) activity.findViewById(ResId.level_image_3);
        this.currentLevelTitle = (TextView) activity.findViewById(ResId.text_current_level);
        this.currentLevel = (TextView) activity.findViewById(ResId.current_level);
        this.highestLevelText = (TextView) activity.findViewById(ResId.grouplevel_highest);
        this.activeDaySurplusText = (TextView) activity.findViewById(ResId.active_day_surplus);
        this.levelIntroText = (TextView) activity.findViewById(ResId.text_level_intro);
        // The intro text is built from the string resource so the style span can be applied before
        // it is shown.
        SpannableString levelIntroSpan = new SpannableString(this.activity.getPageContext().getPageActivity().getString(ResString.grouplevel_level_intro));
        // Bold italic, covering the whole intro text.
        levelIntroSpan.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 0, levelIntroSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.levelIntroText.setText(levelIntroSpan);
        this.activeConditionText = (TextView) activity.findViewById(ResId.active_condition);
        this.groupMax1 = (TextView) activity.findViewById(ResId.group_max1);
        this.groupMax2 = (TextView) activity.findViewById(ResId.group_max2);
        this.groupMax3 = (TextView) activity.findViewById(ResId.group_max3);
        // Slot 0 of vgroupMaxViews stays unset, matching the one-based level indexing used by the
        // other arrays.
        this.vgroupMaxViews[1] = (TextView) activity.findViewById(ResId.vgroup_max1);
        this.vgroupMaxViews[2] = (TextView) activity.findViewById(ResId.vgroup_max2);
        this.vgroupMaxViews[3] = (TextView) activity.findViewById(ResId.vgroup_max3);
        levelImages[1] = levelImage1;
        levelImages[2] = levelImage2;
        levelImages[3] = levelImage3;
        this.levelNames[1] = activity.getPageContext().getString(ResString.grouplevel_level_1);
        this.levelNames[2] = activity.getPageContext().getString(ResString.grouplevel_level_2);
        this.levelNames[3] = activity.getPageContext().getString(ResString.grouplevel_level_3);
        this.groupMaxViews[1] = this.groupMax1;
        this.groupMaxViews[2] = this.groupMax2;
        this.groupMaxViews[3] = this.groupMax3;
        mNavigationBar = (NavigationBar) activity.findViewById(ResId.grouplevel_top_bar);
        // The back button is added by hand just below, so the bar's built-in click handling is
        // switched off.
        mNavigationBar.setSystemClickable(false);
        mNavigationBar.setTitleText(this.activity.getResources().getString(ResString.group_info_grade));
        // addSystemImageButton returns the created view, which becomes the back button wired up in
        // bindClickListeners.
        this.backButton = mNavigationBar.addSystemImageButton(NavigationBar.ControlAlign.HORIZONTAL_LEFT, NavigationBar.ControlType.BACK_BUTTON);
        upgradeMemGroupBtn = (TextView) activity.findViewById(ResId.upgrade_mem_group_btn);
        upgradeMemGroupTip = (TextView) activity.findViewById(ResId.upgrade_mem_group_tip);
        if (isMem) {
            upgradeMemGroupBtn.setVisibility(View.GONE);
            upgradeMemGroupTip.setVisibility(View.GONE);
        }

    }

    /**
     * Sets the title text and colour by group type, then chooses the upgrade area's state. The
     * upgrade views are shown only for a non-VIP group that may upgrade. This decision is made
     * fresh from the arguments on every call, whatever was hidden in initViews.
     */
    public void updateUpgradeView(boolean isVipGroup, boolean canUpgrade, boolean groupLevelCanUp, int surplusUpgradeNum) {
        if (isVipGroup) {
            currentLevelTitle.setText(TbadkApplication.getInst().getString(ResString.grouplevel_vip_current_level));
            SkinManager.setViewTextColor(currentLevelTitle, ColorRes.common_color_10167, 1);
        } else {
            currentLevelTitle.setText(TbadkApplication.getInst().getString(ResString.grouplevel_current_level));
            SkinManager.setViewTextColor(currentLevelTitle, ColorRes.common_color_10166, 1);
        }

        if (!isVipGroup && canUpgrade) {
            upgradeMemGroupBtn.setVisibility(View.VISIBLE);
            upgradeMemGroupTip.setVisibility(View.VISIBLE);
            String tipMsg = null;
            // The button is enabled only when the level allows an upgrade and quota is left. For
            // example, with surplusUpgradeNum 3, the tip is the left-count string formatted with
            // "3". With 0, the call falls to the over-max message below.
            if (groupLevelCanUp && surplusUpgradeNum > 0) {
                upgradeMemGroupBtn.setEnabled(true);
                tipMsg = String.format(TbadkApplication.getInst().getString(ResString.upgrade_mem_group_left_num), String.valueOf(surplusUpgradeNum));
                SkinManager.setViewTextColor(upgradeMemGroupBtn, ColorRes.cp_cont_i, 1);

                upgradeMemGroupBtn.setEnabled(true);
            } else {
                // If both conditions fail, the cannot-upgrade message is shown, because it is
                // checked first.
                if (!groupLevelCanUp) {
                    tipMsg = TbadkApplication.getInst().getString(ResString.upgrade_mem_group_cannot_up);
                } else {
                    tipMsg = TbadkApplication.getInst().getString(ResString.upgrade_mem_group_over_max_num);
                }
                upgradeMemGroupBtn.setEnabled(false);

                SkinManager.setViewTextColor(upgradeMemGroupBtn, ColorRes.common_color_10172, 1);
            }
            upgradeMemGroupTip.setText(tipMsg);

        } else {
            upgradeMemGroupBtn.setVisibility(View.GONE);
            upgradeMemGroupTip.setVisibility(View.GONE);
        }
    }

    public View getBackButton() {
        return this.backButton;
    }

    public TextView getUpgradeMemGroupBtn() {
        return this.upgradeMemGroupBtn;
    }

    /**
     * Skin type 1 means night mode. The layout mode is reapplied from parentView down, and the
     * navigation bar is updated separately.
     */
    public void onChangeSkinType(int skinType) {
        this.activity.getLayoutMode().setNightMode(skinType == 1);
        this.activity.getLayoutMode().onModeChanged(this.parentView);
        this.mNavigationBar.onChangeSkinType(this.activity.getPageContext(), skinType);
    }

    public TextView[] getGroupMaxViews() {
        return this.groupMaxViews;
    }

    public TextView[] getVgroupMaxViews() {
        return this.vgroupMaxViews;
    }


    public void setProgressVisible(boolean visible) {
        this.mProgressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Level 0 or below is clamped to 1, so at least one star is always lit. For example, level 2
     * lights stars 1 and 2, and the second loop darkens star 3. The VIP flag only picks which pair
     * of star drawables is used.
     */
    public void setLevelStars(int level, boolean isVipGroup) {
        if (level <= 1) {
            level = 1;
        }
        int mbarLight = ResDrawable.icon_grade_big_star_s;
        int mbarDark = ResDrawable.icon_grade_big_star_n;
        int vipLight = ResDrawable.icon_vip_grade_big_star_s;
        int vipDark = ResDrawable.icon_vip_grade_big_star_n;

        // stars up to the current level are lit, the rest up to 3 are dark
        int i = 1;
        // i keeps counting after this loop, so the dark loop resumes at the first slot above the
        // level.
        while (i <= level) {
            if (isVipGroup) {
                SkinManager.setImageResource(this.levelImages[i], vipLight);
            } else {
                SkinManager.setImageResource(this.levelImages[i], mbarLight);
            }
            i++;
        }

        while (i <= 3) {
            if (isVipGroup) {
                SkinManager.setImageResource(this.levelImages[i], vipDark);
            } else {
                SkinManager.setImageResource(this.levelImages[i], mbarDark);
            }
            i++;
        }

        // Uses the clamped level, so level 0 shows the level-1 name.
        this.currentLevel.setText(this.levelNames[level]);
    }


    public TextView getActiveConditionText() {
        return activeConditionText;
    }

    /**
     * Levels 1 and 2 show the remaining-days hint, and level 3 and above shows the top-level text
     * instead. Levels below 1 leave both views as they were.
     */
    public void updateActiveDayTip(int level, int activeDay, int needActiveDay) {
        if (level >= 1 && level <= 2) {
            this.activeDaySurplusText.setVisibility(View.VISIBLE);
            this.highestLevelText.setVisibility(View.GONE);
            int day = activeDay;
            int mustday = needActiveDay;
            int normalColor = SkinManager.getColor(ColorRes.cp_cont_b);
            int hightLightColor = SkinManager.getColor(ColorRes.cp_link_tip_d);

            SpannableStringBuilder builder = new SpannableStringBuilder();
            SpannableString s = new SpannableString(activity.getPageContext().getPageActivity().getString(ResString.activte_day_tip_surplus));
            s.setSpan(new ForegroundColorSpan(normalColor), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(s);
            // The remaining count is needActiveDay minus activeDay. For example, needing 7 days
            // with 3 active gives "4", tinted with the highlight colour between two
            // normal-coloured pieces.
            SpannableString daySpan = new SpannableString(String.valueOf(mustday - day));
            daySpan.setSpan(new ForegroundColorSpan(hightLightColor), 0, daySpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(daySpan);
            s = new SpannableString(activity.getPageContext().getPageActivity().getString(ResString.activte_day_tip_remind_up));
            s.setSpan(new ForegroundColorSpan(normalColor), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(s);
            this.activeDaySurplusText.setText(builder);
        } else if (level >= 3) {
            this.activeDaySurplusText.setVisibility(View.GONE);
            this.highestLevelText.setVisibility(View.VISIBLE);
            this.highestLevelText.setText(ResString.grouplevel_highest_grade);
        }
    }
}
