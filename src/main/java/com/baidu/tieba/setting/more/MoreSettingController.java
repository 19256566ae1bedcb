/*
 * Builds and runs the more-settings screen. The constructor sets the activity's layout, then
 * initViews looks up each settings row, sets its dividers and visibility, applies the current skin
 * and attaches one shared click listener. That listener turns each click into an integer code
 * passed to SkinTypeListener.onSkinTypeChanged. The activity, the row views and the quit dialog
 * live in fields shared by the public refresh, skin and dialog methods; the dialog is built on the
 * first showQuitDialog call and reused after that.
 */
package com.baidu.tieba.setting.more;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.lib.dialog.DialogUtil;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.data.AccountData;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tbadk.coreExtra.view.TbSettingTextTipView;
import com.baidu.tbadk.util.BdListViewHelper;
import com.baidu.tieba.AppResources.ColorRes;
import com.baidu.tieba.AppResources.ResDrawable;
import com.baidu.tieba.AppResources.ResId;
import com.baidu.tieba.AppResources.ResLayout;
import com.baidu.tieba.AppResources.ResString;

public class MoreSettingController extends com.baidu.adp.base.BaseView<MoreActivity> {
    private MoreActivity activity;
    private TbSettingTextTipView accountManagerView;
    private TbSettingTextTipView accountSafeSettingView;
    private TbSettingTextTipView browseSettingView;
    private TbSettingTextTipView feedBackView;
    private TbSettingTextTipView interestLabelSettingView;
    private SettingTextImageView personInfoView;
    private TbSettingTextTipView messageSettingView = null;
    private TbSettingTextTipView secretSettingView = null;
    private SettingTextVersionView versionInfoView = null;
    private TextView quitView = null;
    private TbSettingTextTipView recommendView = null;
    private TbSettingTextNewDotView systemHelpSettingView = null;
    private RelativeLayout parentLayout = null;
    private NavigationBar mNavigationBar = null;
    private View backButton = null;
    private MsgSettingItemView memberAdSettingView = null;
    /**
     * Stays null until the first showQuitDialog call builds it; dismissQuitDialog does nothing
     * while it is null.
     */
    private AlertDialog quitDialog = null;
    /**
     * Null until createQuitDialog inflates it, which is why onChangeSkinType checks it before
     * re-theming the dialog.
     */
    private View quitDialogView = null;
    /**
     * Receives every row-click code from getClickListener and the codes 11 and 12 from the quit
     * dialog's two buttons.
     */
    private SkinTypeListener listener = null;

    public MoreSettingController(MoreActivity moreActivity, SkinTypeListener skinTypeListener) {
        super(moreActivity.getPageContext());
        this.activity = moreActivity;
        this.listener = skinTypeListener;
        // The layout must be set before initViews, because every findViewById lookup there
        // searches this layout and would return null without it.
        this.activity.setContentView(ResLayout.more_activity);
        initViews();
    }

    /**
     * The row shows only for a non-empty current account, otherwise it is gone.
     */
    public void refreshPersonInfoVisibility() {
        String currentAccount = TbadkCoreApplication.getCurrentAccount();
        if (currentAccount != null && currentAccount.length() > 0) {
            this.personInfoView.setVisibility(View.VISIBLE);
        } else {
            this.personInfoView.setVisibility(View.GONE);
        }
    }

    /**
     * A non-empty string shows the icon and loads it along with the flag z. A null or empty string
     * hides the icon instead.
     */
    public void setPersonInfo(String str, boolean z) {
        if (str != null && str.length() > 0) {
            this.personInfoView.showIcon();
            this.personInfoView.setIcon(str, z);
        } else if (this.personInfoView != null) {
            this.personInfoView.hideIcon();
        }
    }

    /**
     * Both rows are null-checked, but initViews calls this only after both views have been found,
     * directly and through applySkin.
     */
    public void refreshNewDots() {
        if (this.versionInfoView != null) {
            this.versionInfoView.refresh();
        }
        if (this.systemHelpSettingView != null) {
            this.systemHelpSettingView.refresh();
        }
    }

    /**
     * Every field is dereferenced without a check, so this must only be called after initViews has
     * run.
     */
    public void recycleViews() {
        this.personInfoView.recycle();
        this.interestLabelSettingView.recycle();
        this.accountManagerView.recycle();
        this.browseSettingView.recycle();
        this.messageSettingView.recycle();
        this.secretSettingView.recycle();
        this.versionInfoView.recycle();
        this.feedBackView.recycle();
        this.recommendView.recycle();
    }

    /**
     * Skin value 1 is treated as night mode. For example, i = 1 sets night mode to true and any
     * other value sets it to false before the quit dialog's view tree is re-themed.
     */
    public void onChangeSkinType(int i) {
        boolean z = true;
        // applySkin handles the main page; the block below additionally covers the dialog, which
        // is not inside parentLayout.
        applySkin(i);
        if (this.quitDialogView != null) {
            MoreActivity moreActivity = this.activity;
            if (i != 1) {
                z = false;
            }
            moreActivity.getLayoutMode().setNightMode(z);
            this.activity.getLayoutMode().onModeChanged(this.quitDialogView);
        }
    }

    /**
     * Re-themes the page background, navigation bar, person row and member-ad row. onModeChanged
     * on parentLayout pushes the night-mode flag through the whole page tree, and the two new-dot
     * rows are refreshed at the end.
     */
    public void applySkin(int i) {
        SkinManager.setBackgroundColor(this.parentLayout, ColorRes.cp_bg_line_d);
        this.mNavigationBar.onChangeSkinType(getPageContext(), i);
        this.personInfoView.onChangeSkinType(i);
        // Night mode is on only for skin 1, matching the rule used by onChangeSkinType and
        // createQuitDialog.
        this.activity.getLayoutMode().setNightMode(i == 1);
        this.activity.getLayoutMode().onModeChanged(this.parentLayout);
        this.mNavigationBar.onChangeSkinType(getPageContext(), i);
        this.memberAdSettingView.onChangeSkinType(this.activity.getPageContext(), i);
        refreshNewDots();
    }

    /**
     * The order of steps matters: every row must be found before initMemberAdSetting,
     * refreshNewDots, applySkin and setClickListeners run, since those methods use the fields
     * without null checks.
     */
    private void initViews() {
        View.OnClickListener clickListener = getClickListener();
        this.parentLayout = (RelativeLayout) this.activity.findViewById(ResId.parent);
        View headTopView = this.activity.findViewById(ResId.head_top_view);
        // The spacer view at the top takes the default list-header height from BdListViewHelper.
        headTopView.getLayoutParams().height = BdListViewHelper.getHeaderHeight(BdListViewHelper.HeadType.DEFAULT);
        this.mNavigationBar = (NavigationBar) this.activity.findViewById(ResId.view_navigation_bar);
        // The back button is kept in a field so the shared click listener can identify it by
        // reference.
        this.backButton = this.mNavigationBar.addSystemImageButton(NavigationBar.ControlAlign.HORIZONTAL_LEFT, NavigationBar.ControlType.BACK_BUTTON);
        this.mNavigationBar.setCenterTextTitle(this.activity.getPageContext().getString(ResString.setup));
        this.mNavigationBar.showBottomLine();
        this.accountSafeSettingView = (TbSettingTextTipView) this.activity.findViewById(ResId.accountSafeSetting);
        this.personInfoView = (SettingTextImageView) this.activity.findViewById(ResId.personInfo);
        this.interestLabelSettingView = (TbSettingTextTipView) this.activity.findViewById(ResId.interest_label_setting);
        this.interestLabelSettingView.setTopLineVisibility(true);
        this.accountManagerView = (TbSettingTextTipView) this.activity.findViewById(ResId.accountManager);
        this.accountManagerView.setTopLineVisibility(true);
        this.browseSettingView = (TbSettingTextTipView) this.activity.findViewById(ResId.browseSetting);
        this.browseSettingView.setBottomLineVisibility(true);
        this.messageSettingView = (TbSettingTextTipView) this.activity.findViewById(ResId.messageSetting);
        this.messageSettingView.setBottomLineVisibility(true);
        this.browseSettingView.setBottomLineVisibility(true);
        this.secretSettingView = (TbSettingTextTipView) this.activity.findViewById(ResId.secretSetting);
        this.secretSettingView.setBottomLineVisibility(true);
        this.versionInfoView = (SettingTextVersionView) this.activity.findViewById(ResId.versionInfo);
        this.feedBackView = (TbSettingTextTipView) this.activity.findViewById(ResId.feedBack);
        this.feedBackView.setTopLineVisibility(true);
        this.feedBackView.setBottomLineVisibility(true);
        this.recommendView = (TbSettingTextTipView) this.activity.findViewById(ResId.recommend);
        this.memberAdSettingView = (MsgSettingItemView) this.activity.findViewById(ResId.memberAdSetting);
        initMemberAdSetting();
        // The recommend row and its bottom divider are shown only when the application's
        // getIsAppOn flag is true.
        if (!TbadkCoreApplication.getInst().getIsAppOn()) {
            this.recommendView.setVisibility(View.GONE);
            this.recommendView.setBottomLineVisibility(false);
        } else {
            this.recommendView.setVisibility(View.VISIBLE);
            this.recommendView.setBottomLineVisibility(true);
        }
        this.systemHelpSettingView = (TbSettingTextNewDotView) this.activity.findViewById(ResId.systemhelpsetting);
        this.quitView = (TextView) this.activity.findViewById(ResId.quit);
        refreshNewDots();
        refreshPersonInfoVisibility();
        // The icon starts hidden until setPersonInfo supplies an image.
        this.personInfoView.hideIcon();
        // The current skin is applied once at startup, so the page matches the theme before any
        // change event arrives.
        applySkin(TbadkCoreApplication.getInst().getSkinType());
        setClickListeners(clickListener);
        // When no night-mode task is registered, the browse row shows a different tip string.
        if (!isNightModeSupported()) {
            this.browseSettingView.setTip(this.activity.getResources().getString(ResString.browsing_settings_tip_no_night));
        }
    }

    /**
     * With no current account, both values default to 0 and the row is hidden. If the open flag is
     * non-zero, the vip-close value picks the switch state: for example, open = 1 and vipClose = 0
     * switches it on, while open = 1 and vipClose = 1 switches it off.
     */
    private void initMemberAdSetting() {
        int i = 0;
        this.memberAdSettingView.setText(ResString.member_ad_setting_text);
        this.memberAdSettingView.setTipImageResource(ResDrawable.label_red_svip);
        // Switch toggles are reported straight to the activity, not through the SkinTypeListener.
        this.memberAdSettingView.setOnSwitchStateChangeListener(this.activity);
        AccountData currentAccountObj = TbadkCoreApplication.getCurrentAccountObj();
        int memberCloseAdIsOpen = currentAccountObj != null ? currentAccountObj.getMemberCloseAdIsOpen() : 0;
        if (currentAccountObj != null) {
            i = currentAccountObj.getMemberCloseAdVipClose();
        }
        if (memberCloseAdIsOpen == 0) {
            this.memberAdSettingView.setVisibility(View.GONE);
        } else if (i == 0) {
            this.memberAdSettingView.switchOn();
        } else {
            this.memberAdSettingView.switchOff();
        }
    }

    /**
     * Lets the activity set the switch back after handling a state change; the same holds for
     * setMemberAdSwitchOff.
     */
    public void setMemberAdSwitchOn() {
        this.memberAdSettingView.switchOn();
    }

    public void setMemberAdSwitchOff() {
        this.memberAdSettingView.switchOff();
    }

    // Night mode is available only when a task is registered for this command.
    private boolean isNightModeSupported() {
        return MessageManager.getInstance().runTask(2001281, Boolean.class) != null;
    }

    /**
     * Inflates the dialog view and themes it, wires its two buttons, then creates and shows the
     * AlertDialog. After showing, it replaces the window's content with the inflated view and sets
     * the dim level.
     */
    private void createQuitDialog() {
        this.quitDialogView = LayoutInflater.from(this.activity.getPageContext().getPageActivity()).inflate(ResLayout.quit_dialog, null);
        // Night mode is applied to the inflated view before it is attached, using the same skin-1
        // rule as applySkin.
        this.activity.getLayoutMode().setNightMode(TbadkCoreApplication.getInst().getSkinType() == 1);
        this.activity.getLayoutMode().onModeChanged(this.quitDialogView);
        ((TextView) this.quitDialogView.findViewById(ResId.id_close_tv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MoreSettingController.this.dismissQuitDialog();
                // The close button dismisses the dialog first, then reports code 11.
                MoreSettingController.this.listener.onSkinTypeChanged(11);
            }
        });
        ((TextView) this.quitDialogView.findViewById(ResId.id_quit_tv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MoreSettingController.this.dismissQuitDialog();
                // The quit button dismisses the dialog first, then reports code 12.
                MoreSettingController.this.listener.onSkinTypeChanged(12);
            }
        });
        this.quitDialog = new AlertDialog.Builder(this.mContext.getPageActivity()).create();
        DialogUtil.showDialog(this.quitDialog, this.mContext.getPageActivity());
        // If the dialog has no window, the dim level and custom content are skipped and the dialog
        // keeps its default content.
        if (this.quitDialog.getWindow() != null) {
            WindowManager.LayoutParams attributes = this.quitDialog.getWindow().getAttributes();
            // Dims the page behind the dialog to 70 percent.
            attributes.dimAmount = 0.7f;
            this.quitDialog.getWindow().setAttributes(attributes);
            this.quitDialog.getWindow().setContentView(this.quitDialogView);
        }
    }

    /**
     * All 13 clickable views share one listener, which tells them apart by object identity.
     */
    private void setClickListeners(View.OnClickListener onClickListener) {
        this.accountSafeSettingView.setOnClickListener(onClickListener);
        this.backButton.setOnClickListener(onClickListener);
        this.personInfoView.setOnClickListener(onClickListener);
        this.interestLabelSettingView.setOnClickListener(onClickListener);
        this.accountManagerView.setOnClickListener(onClickListener);
        this.browseSettingView.setOnClickListener(onClickListener);
        this.messageSettingView.setOnClickListener(onClickListener);
        this.secretSettingView.setOnClickListener(onClickListener);
        this.versionInfoView.setOnClickListener(onClickListener);
        this.feedBackView.setOnClickListener(onClickListener);
        this.recommendView.setOnClickListener(onClickListener);
        this.systemHelpSettingView.setOnClickListener(onClickListener);
        this.quitView.setOnClickListener(onClickListener);
    }

    /**
     * Maps each view to a code: back 0, person info 1, account manager 2, browse 3, message 4,
     * system help 5, version 6, feedback 7, recommend 8, secret 9, quit 10, account safety 13,
     * interest label 15. A view that matches none of them produces no call.
     */
    private View.OnClickListener getClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view == MoreSettingController.this.backButton) {
                    MoreSettingController.this.listener.onSkinTypeChanged(0);
                } else if (view == MoreSettingController.this.personInfoView) {
                    MoreSettingController.this.listener.onSkinTypeChanged(1);
                } else if (view == MoreSettingController.this.interestLabelSettingView) {
                    MoreSettingController.this.listener.onSkinTypeChanged(15);
                } else if (view == MoreSettingController.this.accountManagerView) {
                    MoreSettingController.this.listener.onSkinTypeChanged(2);
                } else if (view == MoreSettingController.this.browseSettingView) {
                    MoreSettingController.this.listener.onSkinTypeChanged(3);
                } else if (view == MoreSettingController.this.messageSettingView) {
                    MoreSettingController.this.listener.onSkinTypeChanged(4);
                } else if (view == MoreSettingController.this.secretSettingView) {
                    MoreSettingController.this.listener.onSkinTypeChanged(9);
                } else if (view == MoreSettingController.this.versionInfoView) {
                    MoreSettingController.this.listener.onSkinTypeChanged(6);
                } else if (view == MoreSettingController.this.feedBackView) {
                    MoreSettingController.this.listener.onSkinTypeChanged(7);
                } else if (view == MoreSettingController.this.recommendView) {
                    MoreSettingController.this.listener.onSkinTypeChanged(8);
                } else if (view == MoreSettingController.this.systemHelpSettingView) {
                    MoreSettingController.this.listener.onSkinTypeChanged(5);
                } else if (view == MoreSettingController.this.quitView) {
                    MoreSettingController.this.listener.onSkinTypeChanged(10);
                } else if (view == MoreSettingController.this.accountSafeSettingView) {
                    MoreSettingController.this.listener.onSkinTypeChanged(13);
                }
            }
        };
    }

    /**
     * On the first call, createQuitDialog builds the dialog and shows it through
     * DialogUtil.showDialog. Every call, including the first, then shows it again on the page
     * context, so later calls reuse the same dialog and view.
     */
    public void showQuitDialog() {
        if (this.quitDialog == null) {
            createQuitDialog();
        }
        DialogUtil.showDialogOnPage(this.quitDialog, this.activity.getPageContext());
    }

    /**
     * Safe to call before the dialog exists; it does nothing until showQuitDialog has created it.
     */
    public void dismissQuitDialog() {
        if (this.quitDialog != null) {
            DialogUtil.dismissDialog(this.quitDialog, this.activity.getPageContext());
        }
    }
}
