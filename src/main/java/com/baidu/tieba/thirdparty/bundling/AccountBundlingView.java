/*
 * Builds and drives a page with an avatar, an editable name field, a delete icon and a right-hand
 * done button under a navigation bar titled from the login string. The constructor sets the layout
 * and wires the bar, then looks up the content views. The owning activity feeds the page:
 * fillAccount preloads the display name and portrait, onInputChanged updates the done button and
 * delete icon after an edit, and onChangeSkinType reapplies day or night styling. Getters expose
 * the views so the activity can attach its own listeners.
 */
package com.baidu.tieba.thirdparty.bundling;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.adp.base.PageView;
import com.baidu.sapi2.SapiAccount;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tbadk.core.view.HeadImageView;
import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tieba.AppResources;
import com.baidu.tieba.thirdparty.AccountBundlingActivity;

@SuppressLint({"ResourceAsColor"})
public class AccountBundlingView extends PageView<AccountBundlingActivity> {
    private AccountBundlingActivity activity;
    private EditText editText;
    private boolean editTextActive;
    private ImageView deleteButton;
    private HeadImageView headImageView;
    private ViewGroup mRootView;
    private NavigationBar mNavigationBar;
    private View rightButtonView;
    private TextView rightTextView;

    public AccountBundlingView(AccountBundlingActivity accountBundlingActivity) {
        super(accountBundlingActivity.getPageContext());
        this.activity = accountBundlingActivity;
        // The layout must be set before either init method, since both look up views in it;
        // initNavigationBar must run first because initViews writes to rightTextView.
        this.activity.setContentView(AppResources.ResLayout.account_bunding_activty);
        initNavigationBar(accountBundlingActivity);
        initViews(accountBundlingActivity);
    }

    @SuppressLint({"ResourceAsColor"})
    private void initNavigationBar(AccountBundlingActivity accountBundlingActivity) {
        this.mRootView = (ViewGroup) this.activity.findViewById(AppResources.ResId.account_bunding_rootView);
        this.mNavigationBar = (NavigationBar) this.activity.findViewById(AppResources.ResId.account_bunding_navigation_bar);
        this.mNavigationBar.setTitleText(this.activity.getPageContext().getString(AppResources.ResString.login));
        this.mNavigationBar.addSystemImageButton(NavigationBar.ControlAlign.HORIZONTAL_LEFT, NavigationBar.ControlType.BACK_BUTTON);
        this.rightButtonView = this.mNavigationBar.addCustomView(NavigationBar.ControlAlign.HORIZONTAL_RIGHT, AppResources.ResLayout.navigation_right_button_layout, accountBundlingActivity);
        this.rightTextView = (TextView) this.rightButtonView.findViewById(AppResources.ResId.right_textview);
        SkinManager.setViewTextColor(this.rightTextView, AppResources.ColorRes.cp_link_tip_a, 1);
    }

    private void initViews(AccountBundlingActivity accountBundlingActivity) {
        this.headImageView = (HeadImageView) accountBundlingActivity.findViewById(AppResources.ResId.account_bunding_head);
        this.editText = (EditText) accountBundlingActivity.findViewById(AppResources.ResId.account_bunding_edit);
        this.deleteButton = (ImageView) accountBundlingActivity.findViewById(AppResources.ResId.account_bunding_edit_del);
        this.rightTextView.setText(AppResources.ResString.done);
        // The flag starts false, so this call changes no color; the layout's own text color stays
        // until the flag first becomes true.
        setEditTextActive(false);
    }

    public ViewGroup getRootView() {
        return this.mRootView;
    }

    public HeadImageView getHeadImageView() {
        return this.headImageView;
    }

    public View getRightButtonView() {
        return this.rightButtonView;
    }

    public EditText getEditText() {
        return this.editText;
    }

    public void clearInput() {
        this.editText.setText("");
    }

    public void setRightButtonEnabled(boolean z) {
        this.rightButtonView.setEnabled(z);
    }

    // Expects a non-null string, since trim is called on it. Whitespace-only input counts as
    // empty: "  " disables the done button, hides the delete icon and colors the button text with
    // navi_op_text, while "a" enables both and uses cp_link_tip_a.
    public void onInputChanged(String str) {
        boolean z = false;
        setEditTextActive(false);
        boolean z2 = !TextUtils.isEmpty(str.trim());
        setRightButtonEnabled(z2);
        if (z2) {
            z = true;
        }
        setDeleteButtonVisible(z);
        if (z2) {
            SkinManager.setViewTextColor(this.rightTextView, AppResources.ColorRes.cp_link_tip_a, 1);
        } else {
            SkinManager.setViewTextColor(this.rightTextView, AppResources.ColorRes.navi_op_text, 1);
        }
    }

    // A null account leaves the page unchanged; an empty display name keeps the current text but
    // the portrait still loads. For a filled name the cursor is placed after its last character.
    public void fillAccount(SapiAccount sapiAccount) {
        if (sapiAccount != null) {
            if (!TextUtils.isEmpty(sapiAccount.displayname)) {
                this.editText.setText(sapiAccount.displayname);
                this.editText.setSelection(sapiAccount.displayname.length());
            }
            this.headImageView.setIsRound(false);
            this.headImageView.setAutoChangeStyle(true);
            this.headImageView.setDrawBorder(false);
            this.headImageView.startLoad(sapiAccount.getSocialPortrait(), 10, false);
        }
    }

    @SuppressLint({"ResourceAsColor"})
    public void setEditTextActive(boolean z) {
        // Colors are reapplied only when the state actually changes, so repeated calls with the
        // same value do nothing.
        if (this.editTextActive != z) {
            this.editTextActive = z;
            if (z) {
                SkinManager.setViewTextColor(this.editText, AppResources.ColorRes.cp_cont_h, 2);
            } else {
                SkinManager.setViewTextColor(this.editText, AppResources.ColorRes.cp_cont_b, 2);
            }
        }
    }

    public void setDeleteButtonVisible(boolean z) {
        // Hiding uses INVISIBLE, not GONE, so the button keeps its space in the layout.
        this.deleteButton.setVisibility(z ? View.VISIBLE : View.INVISIBLE);
    }

    public ImageView getDeleteButton() {
        return this.deleteButton;
    }

    public void onChangeSkinType(int i) {
        // A skin type of 1 selects night mode and any other value day mode; the whole root view
        // tree is restyled before the navigation bar.
        this.activity.getLayoutMode().setNightMode(i == 1);
        this.activity.getLayoutMode().onModeChanged(this.mRootView);
        this.mNavigationBar.onChangeSkinType(this.activity.getPageContext(), i);
    }
}
