/*
 * Binds up to four forum-team members into one list row, under a title and between two divider
 * lines. The constructor looks up every child view once and styles the four photos as round with a
 * thin translucent-black border. It attaches the same click listener to the title and to all four
 * photos. `bindRole` fills one member slot per call, and `applyNightMode` restyles only the photos
 * that are currently visible.
 */
package com.baidu.tieba.forumMember.member;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.adp.base.BdBaseApplication;
import com.baidu.adp.lib.util.DisplayUtil;
import com.baidu.adp.widget.ListView.ItemAdapter;
import com.baidu.tbadk.core.util.SkinColorUtil;
import com.baidu.tbadk.core.view.HeadImageView;
import com.baidu.tbadk.core.view.NoPressedLinearLayout;
import com.baidu.tieba.ResourceIds;

import tbclient.BawuRoleInfoPub;

/**
 * Each member slot is a layout, a photo and a name, numbered 1 to 4; `bindRole` index 0 fills slot
 * 1, index 3 fills slot 4.
 */
public class TeamViewHolder extends ItemAdapter.ViewHolder {
    public TextView titleView;
    public View dividerLine2;
    public LinearLayout member1Layout;
    public HeadImageView photo1View;
    public TextView userName1View;
    public LinearLayout member2Layout;
    public HeadImageView photo2View;
    public TextView userName2View;
    public LinearLayout member3Layout;
    public HeadImageView photo3View;
    public TextView userName3View;
    public LinearLayout member4Layout;
    public HeadImageView photo4View;
    public TextView userName4View;
    public NoPressedLinearLayout teamItemView;
    public View dividerLine1;

    /**
     * The caller's listener tells the four photos and the title apart by the clicked view. For a
     * photo, the bound role object can be read back from that view's tag.
     */
    public TeamViewHolder(View view, View.OnClickListener onClickListener) {
        super(view);
        // Border width comes from a dimension resource and the color from the skin palette. Both
        // are computed once here and shared by all four photos.
        int borderWidth = DisplayUtil.getDimens(BdBaseApplication.getInst().getApp(), ResourceIds.dimen.ds1);
        int color = SkinColorUtil.getColor(ResourceIds.color.black_alpha10);
        this.titleView = (TextView) view.findViewById(ResourceIds.id.title_text_view);
        // Only the title and the four photos get the listener. Member layouts, names and the item
        // view do not react to clicks here.
        this.titleView.setOnClickListener(onClickListener);
        this.dividerLine2 = view.findViewById(ResourceIds.id.team_divider_line2);
        this.member1Layout = (LinearLayout) view.findViewById(ResourceIds.id.member1);
        this.photo1View = (HeadImageView) view.findViewById(ResourceIds.id.imageview_user_photo1);
        this.userName1View = (TextView) view.findViewById(ResourceIds.id.textview_user_name1);
        this.photo1View.setIsRound(true);
        this.photo1View.setBorderColor(color);
        this.photo1View.setBorderWidth(borderWidth);
        this.photo1View.setOnClickListener(onClickListener);
        this.member2Layout = (LinearLayout) view.findViewById(ResourceIds.id.member2);
        this.photo2View = (HeadImageView) view.findViewById(ResourceIds.id.imageview_user_photo2);
        this.userName2View = (TextView) view.findViewById(ResourceIds.id.textview_user_name2);
        this.photo2View.setIsRound(true);
        this.photo2View.setBorderColor(color);
        this.photo2View.setBorderWidth(borderWidth);
        this.photo2View.setOnClickListener(onClickListener);
        this.member3Layout = (LinearLayout) view.findViewById(ResourceIds.id.member3);
        this.photo3View = (HeadImageView) view.findViewById(ResourceIds.id.imageview_user_photo3);
        this.userName3View = (TextView) view.findViewById(ResourceIds.id.textview_user_name3);
        this.photo3View.setIsRound(true);
        this.photo3View.setBorderColor(color);
        this.photo3View.setBorderWidth(borderWidth);
        this.photo3View.setOnClickListener(onClickListener);
        this.member4Layout = (LinearLayout) view.findViewById(ResourceIds.id.member4);
        this.photo4View = (HeadImageView) view.findViewById(ResourceIds.id.imageview_user_photo4);
        this.userName4View = (TextView) view.findViewById(ResourceIds.id.textview_user_name4);
        this.photo4View.setIsRound(true);
        this.photo4View.setBorderColor(color);
        this.photo4View.setBorderWidth(borderWidth);
        this.photo4View.setOnClickListener(onClickListener);
        this.teamItemView = (NoPressedLinearLayout) view.findViewById(ResourceIds.id.forum_member_team_item_view);
        this.dividerLine1 = view.findViewById(ResourceIds.id.team_divider_line1);
    }

    /**
     * A null role, or an index outside 0..3, leaves the row unchanged. The range check makes the
     * `default` branch unreachable.
     */
    public void bindRole(BawuRoleInfoPub bawuRoleInfoPub, int i) {
        if (bawuRoleInfoPub != null && i >= 0 && i <= 3) {
            switch (i) {
                case 0:
                    // Each case sets a slot visible and no path hides one, so
                    // a slot shown for an earlier role stays visible until something else hides
                    // it.
                    this.photo1View.loadImage(bawuRoleInfoPub.portrait, 12, false);
                    // The photo's tag holds the whole role object, so whoever handles a click on
                    // this photo can reach the bound member's data.
                    this.photo1View.setTag(bawuRoleInfoPub);
                    this.userName1View.setText(bawuRoleInfoPub.user_name);
                    this.member1Layout.setVisibility(View.VISIBLE);
                    return;
                case 1:
                    this.photo2View.loadImage(bawuRoleInfoPub.portrait, 12, false);
                    this.photo2View.setTag(bawuRoleInfoPub);
                    this.userName2View.setText(bawuRoleInfoPub.user_name);
                    this.member2Layout.setVisibility(View.VISIBLE);
                    return;
                case 2:
                    this.photo3View.loadImage(bawuRoleInfoPub.portrait, 12, false);
                    this.photo3View.setTag(bawuRoleInfoPub);
                    this.userName3View.setText(bawuRoleInfoPub.user_name);
                    this.member3Layout.setVisibility(View.VISIBLE);
                    return;
                case 3:
                    this.photo4View.loadImage(bawuRoleInfoPub.portrait, 12, false);
                    this.photo4View.setTag(bawuRoleInfoPub);
                    this.userName4View.setText(bawuRoleInfoPub.user_name);
                    this.member4Layout.setVisibility(View.VISIBLE);
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Checks each photo's own visibility, not its member layout's. `bindRole` changes only the
     * layout's visibility.
     */
    public void applyNightMode(boolean z) {
        if (this.photo1View.getVisibility() == View.VISIBLE) {
            this.photo1View.setIsNight(z);
            // `refresh` follows `setIsNight` so that the new mode is applied to the image already
            // shown.
            this.photo1View.refresh();
        }
        if (this.photo2View.getVisibility() == View.VISIBLE) {
            this.photo2View.setIsNight(z);
            this.photo2View.refresh();
        }
        if (this.photo3View.getVisibility() == View.VISIBLE) {
            this.photo3View.setIsNight(z);
            this.photo3View.refresh();
        }
        if (this.photo4View.getVisibility() == View.VISIBLE) {
            this.photo4View.setIsNight(z);
            this.photo4View.refresh();
        }
    }
}
