/*
 * Builds and updates the two-choice thread privacy screen. The constructor inflates the layout,
 * wires the back button and title, and makes the two rows clickable while their check boxes only
 * display state. Row taps go through mOnClickListener, which logs a statistic and forwards the tap
 * to the listener. The activity then calls refreshPrivacyView, showContent or showNetError to
 * match the server state. checkOpenSection and checkHideSome keep exactly one box checked, and
 * onChangeSkinType reapplies the skin colors.
 */
package com.baidu.tieba.setting.threadPrivacy.intermediate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.util.TiebaStatic;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tbadk.core.util.StatisticItem;
import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tbadk.core.view.TbCheckBox;
import com.baidu.tbadk.util.BdListViewHelper;
import com.baidu.tieba.AppResources;
import com.baidu.tieba.setting.im.more.PrivacyData;

public class ThreadPrivacyIntermediateView {
    /**
     * The inflated layout root; the activity also uses it as the host for its loading and net
     * refresh views.
     */
    private ViewGroup mRootView;
    private final ThreadPrivacyIntermediateListener listener;
    private final BaseActivity mBaseActivity;

    private NavigationBar navigationBar;

    private ViewGroup openSectionLayout;
    private TextView openTitle;
    private TextView openDescription;
    private TbCheckBox openCheckBox;

    private ViewGroup hideSomeLayout;
    private TextView hideSomeTitle;
    private TextView hideSomeDescription;
    private TbCheckBox hideSomeCheckBox;

    private View topLine1;
    private View topLine2;


    public ThreadPrivacyIntermediateView(BaseActivity baseActivity, ThreadPrivacyIntermediateListener listener) {
        this.mBaseActivity = baseActivity;
        this.listener = listener;
        // With a null parent, LayoutInflater ignores the attach flag and returns the inflated root
        // itself.
        mRootView = (ViewGroup) LayoutInflater.from(baseActivity).inflate(AppResources.ResLayout.thread_privacy_intermediate_activity_layout, null, true);

        navigationBar = (NavigationBar) mRootView.findViewById(AppResources.ResId.thread_privacy_navigation_bar);
        navigationBar.addSystemImageButton(NavigationBar.ControlAlign.HORIZONTAL_LEFT, NavigationBar.ControlType.BACK_BUTTON, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish leads to the activity's onStop, which broadcasts the current privacy
                // type.
                baseActivity.finish();
            }
        });

        navigationBar.setCenterTextTitle(baseActivity.getResources().getString(AppResources.ResString.thread_privacy_intermediate_page));

        openSectionLayout = (ViewGroup) mRootView.findViewById(AppResources.ResId.section_open_layout);
        openTitle = (TextView) mRootView.findViewById(AppResources.ResId.tv_open);
        openDescription = (TextView) mRootView.findViewById(AppResources.ResId.tv_open_description);
        openCheckBox = (TbCheckBox) mRootView.findViewById(AppResources.ResId.cb_section_open);
        hideSomeLayout = (ViewGroup) mRootView.findViewById(AppResources.ResId.section_hide_some_layout);
        hideSomeTitle = (TextView) mRootView.findViewById(AppResources.ResId.tv_hide_some);
        hideSomeDescription = (TextView) mRootView.findViewById(AppResources.ResId.tv_hide_some_description);
        hideSomeCheckBox = (TbCheckBox) mRootView.findViewById(AppResources.ResId.cb_section_hide_some);
        topLine1 = mRootView.findViewById(AppResources.ResId.top_line_1);
        topLine2 = mRootView.findViewById(AppResources.ResId.top_line_2);

        openSectionLayout.setOnClickListener(mOnClickListener);
        hideSomeLayout.setOnClickListener(mOnClickListener);
        // Sets the top margin that the refresh view shown by showNetError uses.
        mBaseActivity.setNetRefreshViewTopMargin(BdListViewHelper.netRefreshTopMargin);

        // The boxes don't take taps, so every tap reaches the row layouts and mOnClickListener
        // alone decides what changes.
        openCheckBox.setClickable(false);
        hideSomeCheckBox.setClickable(false);

        // The blue tick is the checked image; the transparent background stands for unchecked.
        openCheckBox.setCheckedDrawables(AppResources.ResDrawable.icon_choose_right_blue, AppResources.ResDrawable.transparent_bg);
        hideSomeCheckBox.setCheckedDrawables(AppResources.ResDrawable.icon_choose_right_blue, AppResources.ResDrawable.transparent_bg);
        // Each box gets its own CheckedTag as its checked-state holder.
        CheckedTag checkedTag = new CheckedTag();
        openCheckBox.setTagData(checkedTag);
        CheckedTag hideCheckedTag = new CheckedTag();
        hideSomeCheckBox.setTagData(hideCheckedTag);

    }

    public View getRootView() {
        return mRootView;
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == openSectionLayout) {
                // 只有开放片区未选中时才发送网络请求
                if (!openCheckBox.isChecked()) {
                    // The box switches before the request is sent. If the request fails, the
                    // activity rolls it back through refreshPrivacyView.
                    checkOpenSection();
                    // Both rows log the same event key, and obj_type 1 or 2 tells which row was
                    // tapped.
                    TiebaStatic.log(new StatisticItem("c12516").param("obj_type", 1));
                    listener.onOpenClick();
                }

            } else if (v == hideSomeLayout) {
                // This row always forwards, even when already checked, and changes no box itself;
                // its state changes later, when refreshPrivacyView runs after the select screen
                // returns.
                TiebaStatic.log(new StatisticItem("c12516").param("obj_type", 2));
                listener.onHideSomeClick();
            }
        }
    };


    /**
     * Called from the activity's onChangeSkinType; it reapplies every skin-dependent background
     * and text color, then lets both boxes redraw their images.
     */
    public void onChangeSkinType() {
        navigationBar.onChangeSkinType(mBaseActivity.getPageContext(), TbadkCoreApplication.getInst().getSkinType());
        SkinManager.setBackgroundResource(hideSomeLayout, AppResources.ResDrawable.more_all);
        SkinManager.setBackgroundResource(openSectionLayout, AppResources.ResDrawable.more_all);
        SkinManager.setViewTextColor(openTitle, AppResources.ColorRes.cp_cont_b);
        SkinManager.setViewTextColor(openDescription, AppResources.ColorRes.cp_cont_d);
        SkinManager.setBackgroundColor(topLine1, AppResources.ColorRes.cp_bg_line_e);
        SkinManager.setViewTextColor(hideSomeTitle, AppResources.ColorRes.cp_cont_b);
        SkinManager.setViewTextColor(hideSomeDescription, AppResources.ColorRes.cp_cont_d);
        SkinManager.setBackgroundColor(topLine2, AppResources.ColorRes.cp_bg_line_e);
        SkinManager.setBackgroundColor(mRootView, AppResources.ColorRes.cp_bg_line_e);

        openCheckBox.refreshSkin();
        hideSomeCheckBox.refreshSkin();

    }

    /**
     * Maps the stored type to the boxes. 1 checks open. 2 or 3 check hide-some with the "all
     * forums hidden" text. 4 checks hide-some and formats the hidden count into its text. Any
     * other value, including 0, checks hide-some and leaves the text as it is. A null argument
     * changes nothing.
     */
    public void refreshPrivacyView(PrivacyData privacyData) {
        if (privacyData != null) {
            switch (privacyData.getThreadPrivacyType()){
                case 1:
                    checkOpenSection();
                    hideSomeDescription.setText(mBaseActivity.getString(AppResources.ResString.thread_privacy_choose_the_forum_to_hide2));
                    break;
                case 2:
                case 3:
                    checkHideSome();
                    hideSomeDescription.setText(mBaseActivity.getString(AppResources.ResString.thread_privacy_already_hide_all_forum));
                    break;
                case 4:
                    checkHideSome();
                    // N is a format string; e.g. a count of 5 replaces its placeholder with 5.
                    String N = mBaseActivity.getString(AppResources.ResString.thread_privacy_already_hide_N_forum);
                    hideSomeDescription.setText(String.format(N, privacyData.getHiddenForumCount()));
                    break;
                default:
                    checkHideSome();
                    break;
            }
        }
    }

    public void showNetError(String errorString) {
        // Both rows are hidden so only the refresh view shows; showContent brings them back.
        openSectionLayout.setVisibility(View.GONE);
        hideSomeLayout.setVisibility(View.GONE);
        mBaseActivity.showNetRefreshView(mRootView, errorString, true);
    }

    public void showContent() {
        openSectionLayout.setVisibility(View.VISIBLE);
        hideSomeLayout.setVisibility(View.VISIBLE);
        mBaseActivity.hideNetRefreshView(mRootView);
    }

    private void checkOpenSection() {
        openCheckBox.setChecked(true);
        hideSomeCheckBox.setChecked(false);
        // The hide-some text is reset to the choose prompt, since a count or "all hidden" text no
        // longer applies once open is chosen.
        hideSomeDescription.setText(mBaseActivity.getString(AppResources.ResString.thread_privacy_choose_the_forum_to_hide2));
    }

    /**
     * Leaves the description text alone; refreshPrivacyView sets it for each case.
     */
    private void checkHideSome() {
        hideSomeCheckBox.setChecked(true);
        openCheckBox.setChecked(false);
    }


    /**
     * A plain holder for one box's checked flag, false until set.
     */
    private class CheckedTag implements TbCheckBox.CheckedState {

        private boolean mIsChecked;

        public boolean isChecked() {
            return mIsChecked;
        }

        public void setChecked(boolean mIsChecked) {
            this.mIsChecked = mIsChecked;
        }
    }


}
