/*
 * Builds the group activity screen and fills it from GroupActivityData. The constructor sets the
 * layout, adds back, edit and delete buttons to the navigation bar, and looks up the body views.
 * bindData then picks which buttons to show from the current account and the ended flag, styles
 * the time and place rows, and formats the start time. A one-time delete tip is hidden later by a
 * delayed task, which onDestory disarms by clearing the tip view. The operation dialog is built
 * lazily and shared with the edit click listener through a package-visible field.
 */
package com.baidu.tieba.im.groupActivity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.adp.base.BaseView;
import com.baidu.adp.lib.handler.HandlerHelper;
import com.baidu.tbadk.TbadkApplication;
import com.baidu.tbadk.core.dialog.ListDialog;
import com.baidu.tbadk.core.util.DateHelper;
import com.baidu.tbadk.core.util.SkinHelper;
import com.baidu.tbadk.core.util.UtilHelper;
import com.baidu.tbadk.core.view.HeadImageView;
import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tieba.ResourceIds;
import com.baidu.tieba.group.GroupTipSettings;
import com.baidu.tieba.im.data.GroupActivityData;

import java.util.Date;

public class GroupActivityView extends BaseView<GroupActivityActivity> {
    private GroupActivityActivity activity;
    private View backButton;
    private RelativeLayout groupInfoContainer;
    private HeadImageView headImage;
    private LinearLayout bodyLayout;
    private TextView nameText;
    private TextView authorText;
    private TextView contentText;
    private TextView timeText;
    private TextView placeText;
    private LinearLayout contentLayout;
    private LinearLayout timeLayout;
    private LinearLayout placeLayout;
    private ImageView timeIcon;
    private ImageView placeIcon;
    private TextView editButton;
    private TextView deleteButton;
    /**
     * Package-visible so that HideDelTipTask can hide it. It is set to null in onDestory.
     */
    TextView delTipText;
    private NavigationBar mNavigationBar;
    /**
     * Created on the first showOperationDialog call and reused after that; it stays null until
     * then.
     */
    ListDialog operationDialog;
    private TextView endText;

    public GroupActivityView(GroupActivityActivity activity) {
        super(activity.getPageContext());
        this.activity = activity;
        activity.setContentView(ResourceIds.layout.im_group_activity_activity);
        initNavigationBar(activity);
        initViews(activity);
    }

    private void initNavigationBar(GroupActivityActivity activity) {
        this.mNavigationBar = (NavigationBar) activity.findViewById(ResourceIds.id.view_navigation_bar);
        this.mNavigationBar.setTitleText(activity.getResources().getString(ResourceIds.string.group_activity));
        this.backButton = this.mNavigationBar.addSystemImageButton(NavigationBar.ControlAlign.HORIZONTAL_LEFT, NavigationBar.ControlType.BACK_BUTTON, activity);
        this.editButton = this.mNavigationBar.addTextButton(NavigationBar.ControlAlign.HORIZONTAL_RIGHT, activity.getPageContext().getString(ResourceIds.string.edit));
        this.editButton.setOnClickListener(new EditClickListener(this, activity));
        // Edit and delete start hidden until bindData checks ownership.
        this.editButton.setVisibility(View.GONE);
        this.deleteButton = this.mNavigationBar.addTextButton(NavigationBar.ControlAlign.HORIZONTAL_RIGHT, activity.getPageContext().getString(ResourceIds.string.delete));
        // The activity itself handles delete clicks.
        this.deleteButton.setOnClickListener(activity);
        this.deleteButton.setVisibility(View.GONE);
    }

    private void initViews(GroupActivityActivity activity) {
        this.groupInfoContainer = (RelativeLayout) activity.findViewById(ResourceIds.id.group_info_container);
        this.bodyLayout = (LinearLayout) activity.findViewById(ResourceIds.id.lay_group_body);
        this.headImage = (HeadImageView) activity.findViewById(ResourceIds.id.group_head_pic);
        this.headImage.setAutoChangeStyle(true);
        this.headImage.setIsRound(false);
        this.nameText = (TextView) activity.findViewById(ResourceIds.id.tv_group_activity_name);
        this.authorText = (TextView) activity.findViewById(ResourceIds.id.txt_group_author);
        this.contentText = (TextView) activity.findViewById(ResourceIds.id.txt_group_activity_content);
        this.timeText = (TextView) activity.findViewById(ResourceIds.id.txt_group_activity_time);
        this.placeText = (TextView) activity.findViewById(ResourceIds.id.txt_group_activity_place);
        this.contentLayout = (LinearLayout) activity.findViewById(ResourceIds.id.lay_group_activity_content);
        this.placeLayout = (LinearLayout) activity.findViewById(ResourceIds.id.lay_group_activity_place);
        this.timeLayout = (LinearLayout) activity.findViewById(ResourceIds.id.lay_group_activity_time);
        this.endText = (TextView) activity.findViewById(ResourceIds.id.txt_group_activity_end);
        this.timeIcon = (ImageView) activity.findViewById(ResourceIds.id.img_activity_time);
        this.placeIcon = (ImageView) activity.findViewById(ResourceIds.id.img_activity_place);
        this.delTipText = (TextView) activity.findViewById(ResourceIds.id.tv_group_activity_del_tip);
        // With the immersive sticky style, the tip's top margin is raised by the status bar height
        // so that the tip sits below the status bar.
        if (UtilHelper.canUseStyleImmersiveSticky()) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.delTipText.getLayoutParams();
            params.topMargin += UtilHelper.getStatusBarHeight();
            this.delTipText.setLayoutParams(params);
        }
    }

    /**
     * Null data leaves the screen unchanged. In the normal flow this runs twice: first with cached
     * data (fromLocal true), then with the server reply (fromLocal false).
     */
    public void bindData(GroupActivityData data, boolean fromLocal) {
        if (data != null) {
            // The body stays hidden until the first non-null data arrives.
            if (this.bodyLayout.getVisibility() != View.VISIBLE) {
                this.bodyLayout.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(data.getActivityPortrait())) {
                this.headImage.loadImage(data.getActivityPortrait(), 12, false);
            }
            this.nameText.setText(data.getgActivityTitle());
            this.authorText.setText(String.valueOf(this.activity.getResources().getString(ResourceIds.string.group_activity_creator)) + "\uff1a" + data.getUserName());
            // The buttons appear only when the signed-in account's id string equals the creator's
            // user id, and with no account or id both stay hidden. The creator of a running
            // activity (isEnd not 1) gets edit; the creator of an ended activity gets delete
            // instead.
            if (TbadkApplication.getCurrentAccountObj() == null || TbadkApplication.getCurrentAccountObj().getID() == null || !TbadkApplication.getCurrentAccountObj().getID().equals(String.valueOf(data.getUserId()))) {
                this.editButton.setVisibility(View.GONE);
                this.deleteButton.setVisibility(View.GONE);
            } else if (data.getIsEnd() != 1) {
                this.editButton.setVisibility(View.VISIBLE);
                this.deleteButton.setVisibility(View.GONE);
            } else {
                this.editButton.setVisibility(View.GONE);
                this.deleteButton.setVisibility(View.VISIBLE);
                // The delete tip is shown once, and only for data loaded from the server
                if (GroupTipSettings.getInstance().hasShownDelGroupActivityTip() || fromLocal) {
                    this.delTipText.setVisibility(View.GONE);
                } else {
                    this.delTipText.setVisibility(View.VISIBLE);
                    GroupTipSettings.getInstance().setHasShownDelGroupActivityTip(true);
                    HandlerHelper.getHandler().postDelayed(new HideDelTipTask(this), 3000L);
                }
            }
            // An ended activity shows the end label and switches the time and place rows to the _n
            // icons and the author colour. Otherwise the rows use the _s icons and the main text
            // colour.
            if (data.getIsEnd() == 1) {
                this.endText.setVisibility(View.VISIBLE);
                SkinHelper.setImageResource(this.timeIcon, ResourceIds.drawable.icon_activity_time_n);
                SkinHelper.setImageResource(this.placeIcon, ResourceIds.drawable.icon_activity_lbs_n);
                SkinHelper.setViewTextColor(this.timeText, ResourceIds.color.group_activity_group_author, 1);
                SkinHelper.setViewTextColor(this.placeText, ResourceIds.color.group_activity_group_author, 1);
            } else {
                this.endText.setVisibility(View.GONE);
                SkinHelper.setImageResource(this.timeIcon, ResourceIds.drawable.icon_activity_time_s);
                SkinHelper.setImageResource(this.placeIcon, ResourceIds.drawable.icon_activity_lbs_s);
                SkinHelper.setViewTextColor(this.timeText, ResourceIds.color.group_activity_main_text, 1);
                SkinHelper.setViewTextColor(this.placeText, ResourceIds.color.group_activity_main_text, 1);
            }
            if (TextUtils.isEmpty(data.getgActivityContent())) {
                this.contentLayout.setVisibility(View.GONE);
            } else {
                this.contentLayout.setVisibility(View.VISIBLE);
                this.contentText.setText(data.getgActivityContent());
            }
            // The stored time is in seconds and is multiplied by 1000 for Date. The Date getters
            // read fields in the device's default time zone. A time of zero or less clears the
            // text.
            if (data.getgActivityTime() > 0) {
                Date date = new Date(data.getgActivityTime() * 1000);
                int year = date.getYear() + 1900;
                // getMonth is zero-based, so 1 is added when printing, while getDayLabel receives
                // the zero-based value.
                int month = date.getMonth();
                int day = date.getDate();
                int hour = date.getHours();
                int minute = date.getMinutes();
                StringBuilder content = new StringBuilder();
                content.append(year);
                content.append("-");
                content.append(month + 1);
                content.append("-");
                content.append(day);
                content.append(" ");
                content.append(DateHelper.getDayLabel(year, month, day));
                content.append(" ");
                // Because the test is hour > 12, 12:30 prints with the morning label as 12:30, and
                // 15:05 prints with the afternoon label as 3:05. Minutes below 10 get a leading
                // zero, so 5 prints as 05.
                if (hour > 12) {
                    content.append(this.activity.getResources().getString(ResourceIds.string.afternoon));
                    content.append(hour - 12);
                    content.append(":");
                    if (minute < 10) {
                        content.append("0");
                    }
                    content.append(minute);
                } else {
                    content.append(this.activity.getResources().getString(ResourceIds.string.morning));
                    content.append(hour);
                    content.append(":");
                    if (minute < 10) {
                        content.append("0");
                    }
                    content.append(minute);
                }
                this.timeText.setText(content.toString());
            } else {
                this.timeText.setText("");
            }
            // The time row's background depends on whether the place row is shown below it. With
            // no place, the place row is hidden and the method returns early.
            if (TextUtils.isEmpty(data.getgActivityArea())) {
                this.placeLayout.setVisibility(View.GONE);
                SkinHelper.setBackgroundResource(this.timeLayout, ResourceIds.drawable.bg_activity_down);
                return;
            }
            this.placeLayout.setVisibility(View.VISIBLE);
            this.placeText.setText(data.getgActivityArea());
            SkinHelper.setBackgroundResource(this.timeLayout, ResourceIds.drawable.bg_activity_middle);
        }
    }

    /**
     * A skinType of 1 turns on night mode. The layout skin is applied to the group info container,
     * and the navigation bar is restyled separately.
     */
    public void changeSkinType(int skinType) {
        this.activity.getLayoutMode().setNightMode(skinType == 1);
        this.activity.getLayoutMode().applySkin(this.groupInfoContainer);
        this.mNavigationBar.onChangeSkinType(this.activity.getPageContext(), skinType);
    }

    /**
     * Clearing the tip reference makes any pending HideDelTipTask do nothing once the view is
     * destroyed.
     */
    public void onDestory() {
        this.delTipText = null;
    }

    public View getBackButton() {
        return this.backButton;
    }

    public TextView getDeleteButton() {
        return this.deleteButton;
    }

    public ListDialog getOperationDialog() {
        return this.operationDialog;
    }

    /**
     * Builds the list dialog once, with edit and delete items, and the activity receives the item
     * clicks. Callers must call show() themselves.
     */
    final void showOperationDialog() {
        if (this.operationDialog == null) {
            CharSequence[] items = {this.activity.getPageContext().getString(ResourceIds.string.group_activity_eidt), this.activity.getPageContext().getString(ResourceIds.string.group_activity_delete)};
            this.operationDialog = new ListDialog(this.activity.getPageContext().getPageActivity());
            this.operationDialog.setTitle(this.activity.getPageContext().getString(ResourceIds.string.operation));
            this.operationDialog.setItems(items, this.activity);
            this.operationDialog.create(this.activity.getPageContext());
        }
    }
}
