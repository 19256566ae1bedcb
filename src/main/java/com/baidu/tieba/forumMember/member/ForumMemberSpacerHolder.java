/*
 * Wraps a spacer view and applies an item's minimum height and skinned background to it.
 */
package com.baidu.tieba.forumMember.member;

import android.view.View;

import com.baidu.adp.widget.ListView.TypeAdapter;
import com.baidu.tbadk.core.util.SkinUtils;

public class ForumMemberSpacerHolder extends TypeAdapter.ViewHolder {
    public View rootView;

    public ForumMemberSpacerHolder(View view) {
        super(view);
        this.rootView = view;
    }

    public void setMinHeight(int i) {
        // Negative values are clamped to 0 and any other value is used as given, so 20 stays 20
        // pixels.
        if (i < 0) {
            this.rootView.setMinimumHeight(0);
        } else {
            this.rootView.setMinimumHeight(i);
        }
    }

    public void setBgResId(int i) {
        // An id of 0 means no background, so a recycled view keeps its earlier one.
        if (i != 0) {
            SkinUtils.setBackground(this.rootView, i);
        }
    }
}
