/*
 * Custom view for one manager. The constructor inflates bawu_member_info_view into this layout,
 * finds the portrait and name views, rounds the portrait and sets a click listener. setData later
 * fills the views from a BawuRoleInfoPub. roleInfo and mContext are package-visible, which lets
 * MemberInfoClickListener in the same package reach them.
 */
package com.baidu.tieba.forumMember.bawu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.tbadk.core.view.HeadImageView;
import com.baidu.tieba.ResourceIds;

import tbclient.BawuRoleInfoPub;

/**
 * One member of the managers team: portrait and name; a tap opens the member's person page.
 */
public class BawuMemberInfoView extends LinearLayout {
    BawuRoleInfoPub roleInfo;
    Context mContext;
    private final HeadImageView portrait;
    private final TextView name;

    public BawuMemberInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        // attachToRoot true makes this LinearLayout the parent of the inflated children, so the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(ResourceIds.layout.bawu_member_info_view, this, true);
        this.portrait = (HeadImageView) findViewById(ResourceIds.id.bawu_member_portrait);
        this.name = (TextView) findViewById(ResourceIds.id.bawu_member_name);
        this.portrait.setIsRound(true);
        setOnClickListener(new MemberInfoClickListener(this));
    }

    public void setData(BawuRoleInfoPub roleInfo) {
        this.roleInfo = roleInfo;
        // A null roleInfo is still stored, but the portrait and name keep whatever they showed
        // before.
        if (roleInfo != null) {
            this.portrait.startLoad(roleInfo.portrait, 12, false);
            this.name.setText(roleInfo.user_name);
        }
    }
}
