/*
 * Builds and fills the group information page. The constructor sets the activity layout, looks up
 * the rows, sends their clicks and long clicks to the activity, and keeps the scroll view and
 * bottom bar invisible until data arrives. bindGroupInfo, or setData, copies one GroupInfoData
 * into the rows and picks what to show from the viewer's member and manager flags, the group type
 * and the activity state; it also moves the member row between two containers. It caches that data
 * and the flags so changeSkinType can reapply skin colors and the join button later. The dialog
 * helpers build list menus whose item clicks go to separate listener classes, and onDestory stops
 * the image loads.
 */
package com.baidu.tieba.im.groupInfo;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.tbadk.TbadkApplication;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tbadk.core.view.HeadImageView;
import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tbadk.coreExtra.data.PhotoUrlData;
import com.baidu.tieba.R;
import com.baidu.tieba.group.EllipsizingTextView;
import com.baidu.tieba.im.data.GroupActivityData;
import com.baidu.tieba.im.data.MemberData;
import com.baidu.tieba.im.message.ResponseGroupInfoLocalMessage;

import java.util.List;

public class GroupInfoView extends com.baidu.adp.base.BaseView<GroupInfoActivity> {
    /**
     * Static, so the value is shared by every instance; bindGroupInfo overwrites it only when the
     * data has a group, so otherwise the previous group's id stays.
     */
    public static int gid = 0;
    /**
     * Static like gid; it changes only when the bound data carries activity data, so a group
     * without an activity leaves the last activity id in place.
     */
    public static int activityId = 0;
    private ImageView placeIcon;
    private TextView groupNumberText;
    private ImageView groupTypeIcon;
    private TextView groupPlaceText;
    private HeadImageView authorHeadImage;
    private TextView groupForumText;
    private TextView authorNameText;
    private RelativeLayout forumLayout;
    private RelativeLayout authorLayout;
    private View authorDivider;
    private TextView memberCountText;
    private LinearLayout memberPhotoContainer;
    /**
     * Five reusable head views, created on first need and kept across binds; the array length is
     * also the cap on how many member portraits bindGroupInfo shows.
     */
    private HeadImageView[] memberHeadImages = new HeadImageView[5];
    private RelativeLayout activityLayout;
    private View activityNameDivider;
    private TextView activityNameText;
    private TextView joinButtonText;
    private RelativeLayout addressLayout;
    private LinearLayout bottomButtonLayout;
    private RelativeLayout numberLayout;
    private RelativeLayout shareLayout;
    private RelativeLayout inviteLayout;
    private RelativeLayout nameLayout;
    private TextView groupNameText;
    private ImageView authorArrow;
    private RelativeLayout introLayout;
    private ImageView introArrow;
    private PhotoWallView photoWall;
    private LinearLayout bodyLayout;
    private RelativeLayout memberLayout;
    private LinearLayout noticeShareLayout;
    private RelativeLayout gradeLayout;
    private LinearLayout gradeStarContainer;
    private RelativeLayout groupInfoContainer;
    View bottomDividerLine;
    private LinearLayout bottomBar;
    private TextView activityStatusText;
    private RelativeLayout activityContainer;
    private NavigationBar mNavigationBar;
    private View backButton;
    private View rightNavView;
    private TextView rightTextView;
    private TextView createMemGroupText;
    private ScrollView mScrollView;
    private ProgressBar loadingProgress;
    /**
     * The owning activity, which also serves as the click and long click handler for most rows
     * wired in initViews.
     */
    final GroupInfoActivity activity;
    EllipsizingTextView groupIntroText;
    TextView introMoreText;
    private TextView titleText;
    PortraitMenuCallback callback;
    /**
     * Inflated without a parent in the constructor and not attached here; changeSkinType passes it
     * to the layout mode so its colors follow night mode.
     */
    private final View guideToastView;


    /**
     * 设置群名标题
     * 注意：在初始化方法 initNavigationBar之后 方可使用 
     * @param groupName
     */
    public void setGroupName(String groupName){
    	// titleText is only assigned in initNavigationBar, so this must run after the constructor;
    	// the same name goes to both the name row and the navigation title.
    	groupNameText.setText(groupName);
        setTitleText(groupName);
    }

    /* 设置标题
     *
     */
    private void setTitleText(String groupName){ 
        // A null name is ignored, so the title keeps whatever text it already had (initially the
        // empty string set in initNavigationBar).
        if(groupName != null){
        	this.titleText.setText(groupName);
        }
    }
    public void setIntroduceText(String introName){
    	this.groupIntroText.setText(introName);
    }

    public View getRightTextView() {
        return this.rightTextView;
    }

    public LinearLayout getBottomButtonLayout() {
        return this.bottomButtonLayout;
    }

    public RelativeLayout getAuthorLayout() {
        return this.authorLayout;
    }

    public RelativeLayout getGradeLayout() {
        return this.gradeLayout;
    }

    public RelativeLayout getMemberLayout() {
        return this.memberLayout;
    }

    public View getBackButton() {
        return this.backButton;
    }

    /**
     * Only toggles the progress bar; it does not change the scroll view or bottom bar, whose
     * visibility bindGroupInfo controls.
     */
    public void hideLoading() {
        this.loadingProgress.setVisibility(View.GONE);
    }

    public void showLoading() {
        this.loadingProgress.setVisibility(View.VISIBLE);
    }

    private ImageView meizhiIcon;
    private com.baidu.tbadk.core.dialog.ListMenuDialog portraitDialog;
    private com.baidu.tbadk.core.dialog.ListMenuDialog copyNumberDialog;
    /**
     * Last bound data, kept so changeSkinType can rebuild the join button; it stays null until
     * bindGroupInfo receives non-null data.
     */
    private ResponseGroupInfoLocalMessage.GroupInfoData groupInfoData;
    /**
     * The position and business strings joined with no separator; updatePlace shows this cached
     * text at the end of bindGroupInfo.
     */
    private String placeText = "";
    /**
     * The isJoin flag of the last bind, starting true; changeSkinType passes it back to
     * updateJoinButton so the join icon keeps its enabled or disabled look.
     */
    private boolean needRefreshJoin = true;
    /**
     * These three flags copy the data's member-group, member and manager states at bind time so a
     * later skin change can repaint without the data being read again.
     */
    private boolean isMemGroup = false;
    private boolean isMember = false;
    private boolean isManager = false;


	/**
	 * For a manager the address row is always shown, even with an empty place, so it can still be
	 * tapped; for anyone else an empty place hides the row. Example: place "" and IsMine false
	 * gives GONE, place "A" and IsMine false gives VISIBLE with text "A".
	 */
	public void updatePlace(boolean IsMine, String place) {
		if (IsMine) {
			this.groupPlaceText.setText(place);
			this.addressLayout.setVisibility(View.VISIBLE);
		} else {
			if (TextUtils.isEmpty(place)) {
				//不可以点击 并且 没有place 则不显示
				this.addressLayout.setVisibility(View.GONE);
			} else {
				//不可以点击 并且 place不空 则文本设置为原地址
				this.groupPlaceText.setText(place);
				this.addressLayout.setVisibility(View.VISIBLE);
			}
		}
	}
    /**
     * A manager keeps the row but sees the hidden-address string instead of the real place; others
     * lose the row entirely. A manager's row visibility is not changed here.
     */
    public void updatePlaceHidden(boolean IsMine) {
        if (IsMine) {
            this.groupPlaceText.setText(mContext.getString(R.string.group_info_address_hide));
        } else {
            this.addressLayout.setVisibility(View.GONE);
        }
    }
    public RelativeLayout getAddressLayout()
    {
    	return this.addressLayout;
    }
    /**
     * Binds without the join flag, so a non-member's join button uses the disabled icon.
     */
    public void setData(ResponseGroupInfoLocalMessage.GroupInfoData data) {
        bindGroupInfo(data, false);
    }

    public void bindGroupInfo(ResponseGroupInfoLocalMessage.GroupInfoData data, boolean isJoin) {
        // Null data leaves every view and cached field as it was, including the hidden scroll view
        // on first load.
        if (data == null) {
            return;
        } else {
        	this.isMemGroup = data.isMemGroup();
        	this.isMember = data.isGroupMember();
        	this.isManager = data.isGroupManager();
        }
        this.groupInfoData = data;
        this.needRefreshJoin = isJoin;
        if (this.groupInfoData.getGroup() != null) {
            gid = this.groupInfoData.getGroup().getGroupId();
        }
        if (this.groupInfoData.getActivityData() != null) {
            activityId = this.groupInfoData.getActivityData().getActivityId();
        }
        // Read here but not used in the rest of the method; skin colors come from SkinManager
        // calls.
        int curSkin = TbadkApplication.getInst().getSkinType();
        
        // Rows are made visible before the group fields are filled; the scroll view itself is only
        // shown at the end of the method.
        this.bodyLayout.setVisibility(View.VISIBLE);
        this.bottomBar.setVisibility(View.VISIBLE);
        if (this.groupInfoData.getGroup() != null) {
            setTitleText(this.groupInfoData.getGroup().getName());
            this.groupNumberText.setText(String.valueOf(this.groupInfoData.getGroup().getGroupId()));
            if (this.groupInfoData.getGroup().isMeizhi()) {
                this.meizhiIcon.setVisibility(View.VISIBLE);
            } else {
                this.meizhiIcon.setVisibility(View.GONE);
            }
            // Group type 4 turns the author row into a fixed, disabled label with no portrait,
            // arrow or divider, and hides the meizhi icon even if the group set it.
            if (this.groupInfoData.getGroup().getGroupType() == 4) {
                this.groupTypeIcon.setVisibility(View.VISIBLE);
                this.authorHeadImage.setVisibility(View.GONE);
                this.authorArrow.setVisibility(View.GONE);
                this.authorDivider.setVisibility(View.GONE);
                this.authorNameText.setText(R.string.group_info_forum_author);
                this.authorLayout.setEnabled(false);
                this.meizhiIcon.setVisibility(View.GONE);
            } else {
                this.groupTypeIcon.setVisibility(View.GONE);
                this.authorHeadImage.setVisibility(View.VISIBLE);
                this.authorArrow.setVisibility(View.VISIBLE);
                this.authorDivider.setVisibility(View.VISIBLE);
                this.authorNameText.setText(data.getGroup().getAuthorName());
                this.authorLayout.setEnabled(true);
            }
            String position = data.getGroup().getPosition();
            String business = data.getGroup().getBusiness();
            // Null parts are skipped and the rest are joined directly. Example: position "X" and
            // business null give "X"; both present give "X" followed at once by the business text.
            StringBuffer place = new StringBuffer();
            if (position != null) {
                place.append(position);
            }
            if (business != null) {
                place.append(business);
            }
            this.placeText = place.toString();
            // This text can be replaced at the end of the method when the group hides its
            // position.
            this.groupPlaceText.setText(this.placeText);
            this.groupIntroText.setText(data.getGroup().getIntro());
            // Shown as current over maximum. Example: 12 members with a 200 limit gives "12/200".
            this.memberCountText.setText(new StringBuilder(String.valueOf(data.getGroup().getMemberNum())).append("/").append(data.getGroup().getMaxMemberNum()).toString());
            if (!TextUtils.isEmpty(data.getGroup().getAuthorPortrait())) {
                this.authorHeadImage.startLoad(data.getGroup().getAuthorPortrait(), 12, false);
            }
            // The forum row appears only for a non-empty forum name, shown with the bar suffix
            // string appended.
            if (data.getGroup().getForumName() != null && data.getGroup().getForumName().length() > 0) {
                this.forumLayout.setVisibility(View.VISIBLE);
                this.groupForumText.setText(new StringBuilder(String.valueOf(data.getGroup().getForumName())).append(this.activity.getPageContext().getString(R.string.bar)).toString());
            } else {
                this.forumLayout.setVisibility(View.GONE);
            }
            // Cleared first because each bind adds new star views; without this a rebind would
            // append stars to the old ones.
            this.gradeStarContainer.removeAllViews();
            boolean showCreatButton = data.canCreateMemGroup();
            boolean isMeizhi = data.isMemGroup();
            // The title turns to the VIP color for a member group; changeSkinType repeats this
            // because a skin change can reset the title color.
            if (isMeizhi) {
                SkinManager.setViewTextColor(this.titleText, R.color.im_group_vip_text, 1);
            }
            // A grade of N adds N filled stars, for example 3 gives three "_s" images; a grade of
            // 0 or below adds one "_n" image. Member groups use the VIP star drawables in both
            // cases.
            if (data.getGroup().getGrade() > 0) {
                for (int i = 0; i < data.getGroup().getGrade(); i++) {
                    ImageView starImage = new ImageView(this.activity.getPageContext().getPageActivity());
                    if (isMeizhi) {
                        SkinManager.setImageResource(starImage, R.drawable.icon_vip_grade_big_middle_s);
                    } else {
                        SkinManager.setImageResource(starImage, R.drawable.icon_grade_middle_star_s);
                    }
                    this.gradeStarContainer.addView(starImage);
                }
            } else {
                ImageView starImage = new ImageView(this.activity.getPageContext().getPageActivity());
                if (isMeizhi) {
                    SkinManager.setImageResource(starImage, R.drawable.icon_vip_grade_big_middle_n);
                } else {
                    SkinManager.setImageResource(starImage, R.drawable.icon_grade_middle_star_n);
                }
                this.gradeStarContainer.addView(starImage);
            }
            if (showCreatButton) {
                this.createMemGroupText.setVisibility(View.VISIBLE);
            } else {
                this.createMemGroupText.setVisibility(View.GONE);
            }
        }
        // Activity row cases: with activity data, a non-member sees a join tip while it runs and
        // no row once it has ended (getIsEnd() == 1); a member sees the title plus a running or
        // finished status. Without activity data, a manager sees a create-activity prompt and
        // others see no row.
        if (data.getActivityData() != null) {
            this.activityLayout.setVisibility(View.VISIBLE);
            this.activityNameDivider.setVisibility(View.VISIBLE);
            GroupActivityData gad = data.getActivityData();
            if (!data.isGroupMember()) {
                // Any value other than 1 counts as still running, so 0 or 2 both give the running
                // branch.
                if (gad.getIsEnd() != 1) {
                    // The status text keeps its space but is not drawn while
                    // a non-member sees the join tip.
                    this.activityStatusText.setVisibility(View.INVISIBLE);
                    this.activityNameText.setText(R.string.group_info_activity_not_join_tip);
                } else {
                    this.activityLayout.setVisibility(View.GONE);
                    this.activityNameDivider.setVisibility(View.GONE);
                }
            } else {
                this.activityStatusText.setVisibility(View.VISIBLE);
                this.activityNameText.setText(gad.getgActivityTitle());
                if (gad.getIsEnd() != 1) {
                    this.activityStatusText.setText(R.string.group_info_activity_doing);
                    SkinManager.setViewTextColor(this.activityStatusText, R.color.group_info_activity_doing, 1);
                } else {
                    this.activityStatusText.setText(R.string.group_info_activity_finish);
                    SkinManager.setViewTextColor(this.activityStatusText, R.color.group_info_activity_finish, 1);
                }
                this.activityNameText.setText(gad.getgActivityTitle());
            }
        } else if (data.isGroupManager()) {
            this.activityLayout.setVisibility(View.VISIBLE);
            this.activityNameDivider.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the status text's space in the row, as in the
            // non-member tip case above.
            this.activityStatusText.setVisibility(View.INVISIBLE);
            this.activityNameText.setText(R.string.group_info_create_activity);
        } else {
            this.activityLayout.setVisibility(View.GONE);
            this.activityNameDivider.setVisibility(View.GONE);
        }
        // Clearing the container before adding matters because the head views are reused and
        // Android refuses to add a view that already has a parent.
        this.memberPhotoContainer.removeAllViews();
        if (data.getMemberList() != null && data.getMemberList().size() > 0) {
            List<MemberData> memberList = data.getMemberList();
            int size = memberList.size();
            // Shows at most five portraits to match the five cached views. Example: eight members
            // gives heads for the first five, three members gives three.
            if (size > 5) {
                size = 5;
            }
            for (int i2 = 0; i2 < size; i2++) {
                MemberData memberData = memberList.get(i2);
                HeadImageView headImage = this.memberHeadImages[i2];
                if (headImage == null) {
                    headImage = new HeadImageView(this.activity.getPageContext().getPageActivity());
                    headImage.setAutoChangeStyle(true);
                    headImage.setIsRound(false);
                    this.memberHeadImages[i2] = headImage;
                }
                // Each head is a square of the ds72 dimension with a ds10 right margin; the same
                // values are read on each pass of the loop.
                int picSize = this.mContext.getResources().getDimensionPixelSize(R.dimen.ds72);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(picSize, picSize);
                params.rightMargin = this.mContext.getResources().getDimensionPixelSize(R.dimen.ds10);
                this.memberPhotoContainer.addView(headImage, params);
                if (!TextUtils.isEmpty(memberData.getPortrait())) {
                    headImage.startLoad(memberData.getPortrait(), 12, false);
                }
            }
        }
        // A manager gets the name row, place icon and intro arrow, and an enabled address row;
        // others get a disabled address row, a plain background on the intro row and zero padding
        // on the intro text. The intro row stays enabled in both cases, so its clicks and long
        // clicks still reach the activity.
        if (data.isGroupManager()) {
            this.addressLayout.setEnabled(true);
            this.introLayout.setEnabled(true);
            SkinManager.setBackgroundResource(this.introLayout, R.drawable.group_info_item);
            this.nameLayout.setVisibility(View.VISIBLE);
            this.placeIcon.setVisibility(View.VISIBLE);
            this.introArrow.setVisibility(View.VISIBLE);
            if (data.getGroup() != null) {
                this.groupNameText.setText(data.getGroup().getName());
            }
        } else {
            this.addressLayout.setEnabled(false);
            
            this.introLayout.setEnabled(true);
            SkinManager.setBackgroundColor(this.introLayout, R.color.cp_bg_line_d);
            this.introArrow.setVisibility(View.GONE);
            this.placeIcon.setVisibility(View.GONE);
            this.groupIntroText.setPadding(0, 0, 0, 0);
        }
        LinearLayout.LayoutParams itemParams = null;
        // Members get the notice and share block, the settings button in the navigation bar and
        // the enter-chat button; non-members lose both and get the join or refuse button.
        if (data.isGroupMember()) {
            this.noticeShareLayout.setVisibility(View.VISIBLE);
            this.rightNavView.setVisibility(View.VISIBLE);
            // members see the member row inside the notice/share block
            if (this.memberLayout.getParent() != this.noticeShareLayout) {
                itemParams = new LinearLayout.LayoutParams(-1, -2);
                int margin = this.mContext.getResources().getDimensionPixelSize(R.dimen.im_group_info_item_paddingtb);
                int sidePadding = this.mContext.getResources().getDimensionPixelSize(R.dimen.im_group_info_item_side_paddinglr);
                itemParams.rightMargin = 0;
                itemParams.leftMargin = 0;
                itemParams.bottomMargin = 0;
                this.bodyLayout.removeView(this.memberLayout);
                this.noticeShareLayout.addView(this.memberLayout, 1);
            }
            showEnterChatButton();
        } else {
            this.noticeShareLayout.setVisibility(View.GONE);
            this.rightNavView.setVisibility(View.GONE);
            // The opposite move puts the row back at index 3 of bodyLayout, again only when it is
            // not already there, so repeated binds with the same membership are no-ops.
            if (this.memberLayout.getParent() != this.bodyLayout) {
                itemParams = new LinearLayout.LayoutParams(-1, -2);
                int sidePadding2 = this.mContext.getResources().getDimensionPixelSize(R.dimen.im_group_info_item_bigside_paddinglr);
                this.noticeShareLayout.removeView(this.memberLayout);
                this.bodyLayout.addView(this.memberLayout, 3);
            }
            updateJoinButton(data, isJoin);
        }
        // Group types 4 and 5 hide the grade row; every other type, or a missing group, shows it.
        if (data.getGroup() != null && (data.getGroup().getGroupType() == 4 || data.getGroup().getGroupType() == 5)) {
            this.gradeLayout.setVisibility(View.GONE);
        } else {
            this.gradeLayout.setVisibility(View.VISIBLE);
        }
        updatePhotoWall(data);
        // A group whose isHidePosition is 1 uses the hidden-address text; any other value shows
        // the cached place through updatePlace.
        if (this.groupInfoData.getGroup() != null && this.groupInfoData.getGroup().getIsHidePosition() == 1) {
            updatePlaceHidden(data.isGroupManager());
        } else {
            updatePlace(data.isGroupManager(), this.placeText);
        }
        // Shown only here, after all rows are filled, since the constructor left the scroll view
        // and bottom bar invisible.
        this.mScrollView.setVisibility(View.VISIBLE);
        this.bottomBar.setVisibility(View.VISIBLE);
    }

    /**
     * Null data or a missing group leaves the button untouched, which is the path changeSkinType
     * takes before any bind.
     */
    private void updateJoinButton(ResponseGroupInfoLocalMessage.GroupInfoData data, boolean isJoin) {
        if (data != null && data.getGroup() != null) {
            if (isJoinable(data.getGroup().getFlag())) {
                showJoinButton(isJoin);
            } else {
                showRefuseJoinButton();
            }
        }
    }

    /**
     * Used for members: the bottom button becomes the enabled enter-chat action; its background is
     * not reset here.
     */
    public void showEnterChatButton() {
        this.joinButtonText.setCompoundDrawablesWithIntrinsicBounds(SkinManager.getDrawable(R.drawable.icon_brief_jinba), null, null, null);
        SkinManager.setViewTextColor(this.joinButtonText, R.color.cp_cont_i, 1);
        this.joinButtonText.setText(this.activity.getPageContext().getString(R.string.group_info_enter_chat));
        this.bottomButtonLayout.setEnabled(true);
    }

    /**
     * The label is always the join string; isJoin only chooses between the normal and disabled
     * icon, and the button stays enabled either way.
     */
    private void showJoinButton(boolean isJoin) {
        this.joinButtonText.setText(this.activity.getPageContext().getString(R.string.group_info_join));
        if (isJoin) {
            this.joinButtonText.setCompoundDrawablesWithIntrinsicBounds(SkinManager.getDrawable(R.drawable.icon_brief_attention), null, null, null);
            SkinManager.setViewTextColor(this.joinButtonText, R.color.cp_cont_i, 1);
        } else {
            this.joinButtonText.setCompoundDrawablesWithIntrinsicBounds(SkinManager.getDrawable(R.drawable.icon_brief_attention_disable), null, null, null);
            SkinManager.setViewTextColor(this.joinButtonText, R.color.cp_cont_i, 1);
        }
        SkinManager.setBackgroundResource(this.bottomButtonLayout, R.drawable.btn_blue_bg);
        this.bottomButtonLayout.setEnabled(true);
    }

    // bit 1 of the group flag marks a group that refuses new members
    private boolean isJoinable(int flag) {
        // Isolates bit 1 and tests it. Example: flag 2 gives (2 & 2) >> 1 = 1, so not joinable;
        // flag 5 gives (5 & 2) >> 1 = 0, so joinable.
        return ((flag & 2) >> 1) != 1;
    }

    /**
     * The refuse state drops the icon, uses a grey background and disables the bottom layout so
     * taps no longer reach the activity.
     */
    private void showRefuseJoinButton() {
        this.joinButtonText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        this.joinButtonText.setText(this.activity.getPageContext().getString(R.string.group_info_refuse_join));
        this.joinButtonText.setTextColor(this.activity.getResources().getColorStateList(R.color.cp_cont_i));
        SkinManager.setBackgroundResource(this.bottomButtonLayout, R.drawable.btn_app_download_d);
        this.bottomButtonLayout.setEnabled(false);
    }

    /**
     * Removes only the first child HeadImageView whose tag equals the portrait string and stops
     * there; an empty portrait, an empty container or no match leaves the container unchanged.
     */
    public void removeMemberHead(String portrait) {
        if (!TextUtils.isEmpty(portrait)) {
	            int childCount = this.memberPhotoContainer.getChildCount();
	            if (childCount != 0) {
		                for (int i = 0; i < childCount; i++) {
                    View v = this.memberPhotoContainer.getChildAt(i);
                    if (v != null && (v instanceof HeadImageView)) {
                        Object tag = v.getTag();
                        if (tag != null && portrait.equals(tag)) {
                            this.memberPhotoContainer.removeViewAt(i);
                            return;
                        }
                    }
                }
                return;
            }
        }
    }
    /**
     * A list with exactly one photo whose picId is empty counts as no photos. A manager still sees
     * the wall, with null data; anyone else sees no wall. Any other non-empty list is shown to
     * everyone.
     */
    public void updatePhotoWall(ResponseGroupInfoLocalMessage.GroupInfoData data) {
        if (data != null) {
            this.photoWall.setIsManager(data.isGroupManager());
            if (data.isGroupManager()) {
                this.photoWall.setVisibility(View.VISIBLE);
                if (data.getPhotoList() != null && data.getPhotoList().size() == 1 && TextUtils.isEmpty(((PhotoUrlData) data.getPhotoList().get(0)).getPicId())) {
                    this.photoWall.setData(null);
                } else {
                    this.photoWall.setData(data.getPhotoList());
                }
            } else if (data.getPhotoList() != null && data.getPhotoList().size() > 0) {
                if (data.getPhotoList().size() != 1 || !TextUtils.isEmpty(((PhotoUrlData) data.getPhotoList().get(0)).getPicId())) {
                    this.photoWall.setVisibility(View.VISIBLE);
                    this.photoWall.setData(data.getPhotoList());
                } else {
                    this.photoWall.setVisibility(View.GONE);
                }
            } else {
                this.photoWall.setVisibility(View.GONE);
            }
        }
    }
    public void setCallback(PortraitMenuCallback callback) {
        this.callback = callback;
    }
    /**
     * Any earlier dialog is dismissed and dropped first, so createPortraitMenu always builds a new
     * one holding the current obj and pos for its item listener.
     */
    public void showPortraitMenu(Object obj, int pos) {
        if (this.portraitDialog != null) {
            this.portraitDialog.dismiss();
            this.portraitDialog = null;
        }
        createPortraitMenu(obj, pos);
        this.portraitDialog.show();
    }

    public void dismissPortraitMenu() {
        this.portraitDialog.dismiss();
    }

    /**
     * The three items are set-portrait, delete and cancel, and GroupInfoItemClickListener handles
     * them by index with the photo object and position given here. create must run before show,
     * which showPortraitMenu calls next.
     */
    private void createPortraitMenu(Object obj, int pos) {
        if (this.portraitDialog == null) {
            this.portraitDialog = new com.baidu.tbadk.core.dialog.ListMenuDialog(this.activity.getPageContext().getPageActivity());
            this.portraitDialog.setTitle(this.activity.getResources().getString(R.string.operation));
            String[] showButtonTextValue = {this.activity.getResources().getString(R.string.group_info_set_portrait), this.activity.getResources().getString(R.string.delete), this.activity.getResources().getString(R.string.cancel)};
            this.portraitDialog.setItems(showButtonTextValue, new GroupInfoItemClickListener(this, obj, pos));
        }
        this.portraitDialog.create(this.activity.getPageContext());
    }

    /**
     * Stops image loads and drops drawables on the photo wall, the author head and every cached
     * member head so they no longer hold bitmaps after the page is gone.
     */
    public void onDestory() {
        if (this.photoWall != null) {
            this.photoWall.onDestory();
        }
        if (this.authorHeadImage != null) {
            this.authorHeadImage.stopLoad();
            this.authorHeadImage.setBackgroundDrawable(null);
            this.authorHeadImage.setImageDrawable(null);
        }
        if (this.memberPhotoContainer != null && this.memberHeadImages != null) {
            int len = this.memberHeadImages.length;
	            for (int i = 0; i < len; i++) {
                HeadImageView headImage = this.memberHeadImages[i];
                if (headImage != null) {
                    headImage.stopLoad();
                    headImage.setBackgroundDrawable(null);
                    headImage.setImageDrawable(null);
                }
            }
            return;
        }
    }

    /**
     * Empty text shows nothing; otherwise a new one-item dialog is built on each call, and
     * GroupInfoCopyNameListener receives the text to copy.
     */
    public void showIntroCopyMenu(String text) {
        if (!TextUtils.isEmpty(text)) {
            CharSequence[] showButtonText = {this.activity.getPageContext().getString(R.string.copy_group_introduction)};
            com.baidu.tbadk.core.dialog.ListMenuDialog popMenu = new com.baidu.tbadk.core.dialog.ListMenuDialog(this.activity.getPageContext().getPageActivity());
            popMenu.setTitle(this.activity.getPageContext().getString(R.string.operation));
            popMenu.setItems(showButtonText, new GroupInfoCopyNameListener(this, text));
            popMenu.create(this.activity.getPageContext());
            popMenu.show();
        }
    }

    /**
     * The dialog is built once and reused, so later calls show the listener created with the text
     * passed on the first call.
     */
    public void showCopyNumberMenu(String text) {
        if (this.copyNumberDialog == null) {
            createCopyNumberMenu(text);
        }
        this.copyNumberDialog.show();
    }

    private void createCopyNumberMenu(String text) {
        if (this.copyNumberDialog == null) {
            this.copyNumberDialog = new com.baidu.tbadk.core.dialog.ListMenuDialog(this.activity.getPageContext().getPageActivity());
            CharSequence[] showButtonText = {this.activity.getPageContext().getString(R.string.copy_group_number)};
            this.copyNumberDialog.setTitle(this.activity.getPageContext().getString(R.string.operation));
            this.copyNumberDialog.setItems(showButtonText, new GroupInfoCopyIdListener(this, text));
            this.copyNumberDialog.create(this.activity.getPageContext());
        }
    }

	/**
	 * setContentView must come first because the init methods find views in that layout, and
	 * initNavigationBar must precede any setGroupName call since it creates titleText.
	 */
	public GroupInfoView(GroupInfoActivity paramGroupInfoActivity) {
		super(paramGroupInfoActivity.getPageContext());
		this.activity = paramGroupInfoActivity;
    	paramGroupInfoActivity.setContentView(R.layout.im_group_info_activity);
        guideToastView = LayoutInflater.from(paramGroupInfoActivity.getPageContext().getPageActivity()).inflate(R.layout.group_activity_guide_toast, null);
        initNavigationBar(paramGroupInfoActivity);
        initViews(paramGroupInfoActivity);
        initPhotoWall(paramGroupInfoActivity);
        // Hidden until bindGroupInfo has data, so an empty page is not shown while loading.
        this.mScrollView.setVisibility(View.INVISIBLE);
        this.bottomBar.setVisibility(View.INVISIBLE);
	}
	 private void initNavigationBar(GroupInfoActivity activity)
	    {
	        this.mNavigationBar = ((NavigationBar)activity.findViewById(R.id.view_navigation_bar));
	        this.backButton = this.mNavigationBar.addSystemImageButton(NavigationBar.ControlAlign.HORIZONTAL_LEFT, NavigationBar.ControlType.BACK_BUTTON);
	        this.titleText = this.mNavigationBar.setTitleText("");
	        // The right-side settings button starts hidden; bindGroupInfo shows it only for group
	        // members.
	        this.rightNavView = this.mNavigationBar.addCustomView(NavigationBar.ControlAlign.HORIZONTAL_RIGHT, R.layout.navigation_right_button_layout, null);
	        this.rightTextView = ((TextView)this.rightNavView.findViewById(R.id.right_textview));
	        this.rightTextView.setText(activity.getPageContext().getString(R.string.setup));
	        SkinManager.setViewTextColor(this.rightTextView, R.color.common_new_page_title, 1);
	        // The activity handles taps on the settings text, as it does for most rows.
	        this.rightTextView.setOnClickListener(activity);
	        this.rightNavView.setVisibility(View.GONE);
	    }

	 private void initViews(GroupInfoActivity activity)
	  {
	    this.activityNameDivider = activity.findViewById(R.id.line_activity_name_down);
	    this.groupInfoContainer = ((RelativeLayout)activity.findViewById(R.id.group_info_container));
	    this.mScrollView = ((ScrollView)activity.findViewById(R.id.group_scrollview));
	    this.mScrollView.setOnTouchListener(new GroupInfoTouchListener(this));
	    this.activityLayout = ((RelativeLayout)activity.findViewById(R.id.lay_group_activity));
	    this.activityLayout.setOnClickListener(activity);
	    this.activityStatusText = ((TextView)activity.findViewById(R.id.txt_activity_status));
	    this.activityNameText = ((TextView)activity.findViewById(R.id.txt_activity_name));

	    this.addressLayout = ((RelativeLayout)activity.findViewById(R.id.address_layout));
	    this.addressLayout.setOnClickListener(activity);

	    this.bodyLayout = ((LinearLayout)activity.findViewById(R.id.lay_group_body));
	    this.groupTypeIcon = ((ImageView)activity.findViewById(R.id.img_group_type_icon));
	    this.groupNumberText = ((TextView)activity.findViewById(R.id.txt_group_number));
	    this.groupPlaceText = ((TextView)activity.findViewById(R.id.txt_group_place));
	    this.placeIcon = ((ImageView)activity.findViewById(R.id.img_group_place));
	    // The intro text is capped at 20 lines; GroupInfoEllipsizeListener is notified about
	    // ellipsizing, and clicks on the more text go to GroupInfoExpandClickListener.
	    this.groupIntroText = ((EllipsizingTextView)activity.findViewById(R.id.txt_group_intro));
	    this.groupIntroText.setMaxLines(20);
	    GroupInfoEllipsizeListener listener = new GroupInfoEllipsizeListener(this);
	    this.groupIntroText.addEllipsizeListener(listener);
	    this.forumLayout = ((RelativeLayout)activity.findViewById(R.id.lay_group_forum));
	    this.groupForumText = ((TextView)activity.findViewById(R.id.txt_group_forum));

	    this.forumLayout.setOnClickListener(activity);

	    this.authorHeadImage = ((HeadImageView)activity.findViewById(R.id.img_group_author));
	    this.authorHeadImage.setAutoChangeStyle(true);
	    this.authorHeadImage.setIsRound(false);
	    this.authorNameText = ((TextView)activity.findViewById(R.id.txt_group_author));
	    this.authorLayout = ((RelativeLayout)activity.findViewById(R.id.lay_group_author));
	    this.authorLayout.setOnClickListener(activity);

	    this.meizhiIcon = ((ImageView)activity.findViewById(R.id.meizhi_icon));
	    this.authorDivider = activity.findViewById(R.id.line_group_author_down);
	    this.gradeStarContainer = ((LinearLayout)activity.findViewById(R.id.lay_group_grade_star));

	    this.forumLayout.setOnClickListener(activity);

	    this.gradeLayout = ((RelativeLayout)activity.findViewById(R.id.lay_group_grade));
	    this.gradeLayout.setOnClickListener(activity);

	    this.memberCountText = ((TextView)activity.findViewById(R.id.txt_group_member_count));
	    this.memberLayout = ((RelativeLayout)activity.findViewById(R.id.lay_group_member));
	    this.memberLayout.setOnClickListener(activity);

	    this.memberPhotoContainer = ((LinearLayout)activity.findViewById(R.id.lay_group_member_photo));

	    this.bottomBar = ((LinearLayout)activity.findViewById(R.id.bottom_bar));
	    this.bottomButtonLayout = ((LinearLayout)activity.findViewById(R.id.lay_bottom_button));
	    this.joinButtonText = ((TextView)activity.findViewById(R.id.txt_join));
	    // The bottom button's click goes to the activity whatever its label; showRefuseJoinButton
	    // disables the layout so no click arrives in that state.
	    this.bottomButtonLayout.setOnClickListener(this.activity);
	    this.shareLayout = ((RelativeLayout)activity.findViewById(R.id.lay_group_share));
	    this.shareLayout.setOnClickListener(activity);

	    this.inviteLayout = ((RelativeLayout)activity.findViewById(R.id.lay_group_invite));
	    this.inviteLayout.setOnClickListener(activity);

	    this.noticeShareLayout = ((LinearLayout)activity.findViewById(R.id.lay_group_notice_share));
	    this.nameLayout = ((RelativeLayout)activity.findViewById(R.id.lay_group_name));
	    this.nameLayout.setOnClickListener(activity);

	    this.groupNameText = ((TextView)activity.findViewById(R.id.txt_group_name));
	    this.introArrow = ((ImageView)activity.findViewById(R.id.img_group_intro_arrow));
	    this.authorArrow = ((ImageView)activity.findViewById(R.id.img_group_author_arrow));

	    this.introLayout = ((RelativeLayout)activity.findViewById(R.id.lay_group_intro));
	    this.introLayout.setOnClickListener(activity);
	    // Long clicks on the intro row and on the number row reach the activity, which can then
	    // open showIntroCopyMenu or showCopyNumberMenu.
	    this.introLayout.setLongClickable(true);
	    this.introLayout.setOnLongClickListener(activity);

	    this.introMoreText = ((TextView)activity.findViewById(R.id.txt_group_intro_more));
	    this.introMoreText.setClickable(true);
	    GroupInfoExpandClickListener listener2 = new GroupInfoExpandClickListener(this);
	    this.introMoreText.setOnClickListener(listener2);

	    this.numberLayout = ((RelativeLayout)activity.findViewById(R.id.lay_group_number));
	    this.numberLayout.setOnLongClickListener(activity);

	    this.createMemGroupText = ((TextView)activity.findViewById(R.id.can_create_mem_group));
	    this.loadingProgress = ((ProgressBar)activity.findViewById(R.id.progress_loading));
	    this.bottomDividerLine = activity.findViewById(R.id.bottom_divider_line);
	  }
	  private void initPhotoWall(GroupInfoActivity activity)
	  {
	    // The wall starts hidden and updatePhotoWall decides its visibility; both photo clicks and
	    // long clicks go to the activity.
	    this.photoWall = ((PhotoWallView)activity.findViewById(R.id.photo_wall));
	    this.photoWall.setPhotoClickListener(activity);
	    this.photoWall.setPhotoLongClickListener(activity);
	    this.photoWall.setVisibility(View.GONE);
	  }
	  public RelativeLayout getNumberLayout()
	  {
	    return this.numberLayout;
	  }
	  public RelativeLayout getForumLayout()
	  {
	    return this.forumLayout;
	  }
	  public LinearLayout getMemberPhotoContainer()
	  {
	    return this.memberPhotoContainer;
	  }
	  public RelativeLayout getShareLayout()
	  {
	    return this.shareLayout;
	  }
	  public RelativeLayout getInviteLayout()
	  {
	    return this.inviteLayout;
	  }
	  public RelativeLayout getIntroLayout()
	  {
	    return this.introLayout;
	  }
	  public RelativeLayout getNameLayout()
	  {
	    return this.nameLayout;
	  }
	  public RelativeLayout getActivityLayout()
	  {
	    return this.activityLayout;
	  }
	  /**
	   * Reapplies the join text color from the skin; the disabled join icon is set only when that
	   * color list is found.
	   */
	  public void refreshJoinButtonColor()
	  {
	    ColorStateList csl = SkinManager.getColorList(R.color.cp_cont_i);
	    if (csl != null) {
	      this.joinButtonText.setCompoundDrawablesWithIntrinsicBounds(SkinManager.getDrawable(R.drawable.icon_brief_attention_disable), null, null, null);
	    }
	    this.joinButtonText.setTextColor(csl);
	  }
	  /**
	   * Switches the layout mode for the main container and the guide toast, then repaints the
	   * photo wall and navigation bar. It then reapplies the colors bindGroupInfo chose from the
	   * cached flags: the VIP title color, the join button for non-members, and the manager or
	   * plain intro background.
	   */
	  public void changeSkinType(int skinType)
	  {
	    this.activity.getLayoutMode().setNightMode(skinType == 1);
	    this.activity.getLayoutMode().onModeChanged(this.groupInfoContainer);
	    this.activity.getLayoutMode().onModeChanged(this.guideToastView);
	    this.photoWall.applySkin(skinType, this.activity);
	    this.mNavigationBar.onChangeSkinType(this.activity.getPageContext(), skinType);
	    if (this.isMemGroup) {
	      SkinManager.setViewTextColor(this.titleText, R.color.im_group_vip_text, 1);
	    }
	    if (!this.isMember) {
	      updateJoinButton(this.groupInfoData, this.needRefreshJoin);
	    }
	    if (this.isManager)
	      SkinManager.setBackgroundResource(this.introLayout, R.drawable.group_info_item);
	    else {
	      SkinManager.setBackgroundColor(this.introLayout, R.color.cp_bg_line_d);
	    }
	  }
}
