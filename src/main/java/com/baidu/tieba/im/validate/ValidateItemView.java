/*
 * Fills one validation row: the user's portrait, user name, group name and apply reason (each with
 * a prefix), a pass button, and an unseen-item highlight. bind stores the item and then redraws
 * the row from it. The three listeners attached once in initView forward clicks to the activity
 * with action codes. The pass button sends 100, the avatar sends 101, and a long press on the row
 * sends 200. Each listener passes the item bound at click time, so a rebound, reused view reports
 * its current item.
 */
package com.baidu.tieba.im.validate;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.adp.base.BaseLayoutView;
import com.baidu.tbadk.TbadkApplication;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tbadk.core.view.HeadImageView;
import com.baidu.tieba.AppResources;
import com.baidu.tieba.im.data.ValidateItemData;

public class ValidateItemView extends BaseLayoutView<ValidateActivity> {
    private ValidateActivity activity;
    private TextView applyReasonView;
    private HeadImageView headImage;
    private ValidateItemData itemData;
    private TextView passButton;
    private View rootView;
    private TextView userNameView;
    private TextView groupNameView = null;

    public ValidateItemView(ValidateActivity activity) {
        super(activity.getPageContext(), AppResources.ResLayout.validate_item);
        this.activity = activity;
        initView();
    }

    /**
     * Runs from the constructor after the base class has inflated validate_item into mContentView.
     * Every child view is looked up under root_view, so that view must exist in the layout.
     */
    void initView() {
        this.rootView = this.mContentView.findViewById(AppResources.ResId.root_view);
        this.headImage = (HeadImageView) this.rootView.findViewById(AppResources.ResId.iv_head);
        this.headImage.setIsRound(false);
        this.userNameView = (TextView) this.rootView.findViewById(AppResources.ResId.tv_user_name);
        this.groupNameView = (TextView) this.rootView.findViewById(AppResources.ResId.tv_group_name);
        this.applyReasonView = (TextView) this.rootView.findViewById(AppResources.ResId.tv_apply_reason);
        this.passButton = (TextView) this.rootView.findViewById(AppResources.ResId.btn_pass);
        this.passButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ValidateItemView.this.activity.onItemViewClick(ValidateItemView.this.passButton, 100, 0, 0L, ValidateItemView.this.itemData);
            }
        });
        this.headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ValidateItemView.this.activity.onItemViewClick(ValidateItemView.this.headImage, 101, 0, 0L, ValidateItemView.this.itemData);
            }
        });
        this.rootView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ValidateItemView.this.activity.onItemViewLongClick(ValidateItemView.this.rootView, 200, 0, 0L, ValidateItemView.this.itemData);
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });
    }

    public void refresh() {
        // With no item bound, refresh leaves the row exactly as it was.
        if (this.itemData != null) {
            // Night mode is applied when the skin type is 1, before any content is filled in.
            this.activity.getLayoutMode().setNightMode(TbadkApplication.getInst().getSkinType() == 1);
            this.activity.getLayoutMode().onModeChanged(this.rootView);
            String portrait = this.itemData.getPortrait();
            this.headImage.setTag(portrait);
            this.headImage.startLoad(portrait, 12, false);
            // Each text field is set only when its value is non-empty. Otherwise the view keeps
            // whatever text it already held.
            if (!TextUtils.isEmpty(this.itemData.getUserName())) {
                this.userNameView.setText(this.itemData.getUserName());
            }
            if (!TextUtils.isEmpty(this.itemData.getGroupName())) {
                this.groupNameView.setText(this.activity.getPageContext().getString(AppResources.ResString.validate_im_apply_prefix) + this.itemData.getGroupName());
            }
            if (!TextUtils.isEmpty(this.itemData.getApplyReason())) {
                this.applyReasonView.setText(this.activity.getPageContext().getString(AppResources.ResString.validate_im_reason_prefix) + this.itemData.getApplyReason());
            }
            // A passed item gets a disabled button labelled passed, a dimmed text color and no
            // background. The other branch only re-enables and relabels the button and leaves the
            // color and background as they are.
            if (this.itemData.isPass()) {
                this.passButton.setEnabled(false);
                this.passButton.setText(this.activity.getPageContext().getString(AppResources.ResString.passed));
                SkinManager.setViewTextColor(this.passButton, AppResources.ColorRes.cp_cont_d);
                this.passButton.setBackgroundDrawable(null);
            } else {
                this.passButton.setEnabled(true);
                this.passButton.setText(this.activity.getPageContext().getString(AppResources.ResString.pass));
            }
            // Only items not yet shown get the highlight background. Shown items leave the
            // background untouched.
            if (!this.itemData.isShown()) {
                SkinManager.setBackgroundColor(this.rootView, AppResources.ColorRes.common_color_10178);
            }
        }
    }

    /**
     * The adapter's entry point for each row: the item is stored first so that refresh and the
     * click listeners see it.
     */
    public void bind(ValidateItemData data) {
        setItemData(data);
        refresh();
    }

    public void setItemData(ValidateItemData data) {
        this.itemData = data;
    }
}
