/*
 * Holds the views of one group row and fills them from a GroupInfoData. The constructor looks up
 * the child views and attaches the given click listener to the root view. bind sets the portrait,
 * name, member count, introduction and grade stars, and switches the star images between member
 * and ordinary groups. FrsGroupAdapter calls bind from getView and afterwards applies the skin
 * colours and backgrounds to the same public fields.
 */
package com.baidu.tieba.im.frsgroup;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.adp.widget.ListView.TypeAdapter;
import com.baidu.tbadk.core.util.SkinUtils;
import com.baidu.tbadk.core.view.GroupImageView;
import com.baidu.tieba.R;
import com.baidu.tieba.im.data.GroupInfoData;

public class FrsGroupViewHolder extends TypeAdapter.ViewHolder {
    public View dividerLine;
    public GroupImageView headImage;
    public TextView introText;
    /**
     * Indexed 1 to 3 so an index equals the star number; slot 0 stays null.
     */
    public ImageView[] gradeStars;
    public ImageView gradeStarOne;
    public ImageView gradeStarThree;
    public ImageView gradeStarTwo;
    public TextView memberNumText;
    public TextView meiziText;
    public TextView nameText;
    public View rootView;
    /**
     * Compared with the adapter's skin type in getView, which stores the current one here.
     */
    public int skinType = 3;

    public FrsGroupViewHolder(View view, View.OnClickListener clickListener) {
        super(view);
        this.rootView = view;
        this.rootView.setOnClickListener(clickListener);
        this.headImage = (GroupImageView) view.findViewById(R.id.item_head);
        this.nameText = (TextView) view.findViewById(R.id.item_group_name);
        this.meiziText = (TextView) view.findViewById(R.id.item_group_meizi);
        this.memberNumText = (TextView) view.findViewById(R.id.item_group_num);
        this.introText = (TextView) view.findViewById(R.id.item_introduce);
        this.gradeStarOne = (ImageView) view.findViewById(R.id.item_grade1);
        this.gradeStarTwo = (ImageView) view.findViewById(R.id.item_grade2);
        this.gradeStarThree = (ImageView) view.findViewById(R.id.item_grade3);
        this.dividerLine = view.findViewById(R.id.divider_line);
        this.gradeStars = new ImageView[4];
        this.gradeStars[1] = this.gradeStarOne;
        this.gradeStars[2] = this.gradeStarTwo;
        this.gradeStars[3] = this.gradeStarThree;
    }

    public void bind(GroupInfoData data) {
        if (data != null) {
            // The tag is cleared first so a reused row does not keep the previous group's URL; it
            // is set again only when the new group has a portrait.
            this.headImage.setTag(null);
            this.headImage.setDrawBorder(true);
            this.headImage.setDefaultScaleType(ImageView.ScaleType.FIT_XY);
            String picUrl = data.getPortrait();
            if (!TextUtils.isEmpty(picUrl)) {
                this.headImage.setTag(picUrl);
                this.headImage.startLoad(picUrl, 10, false);
            }
            this.nameText.setText(data.getName());
            // 0 is View.VISIBLE and 8 is View.GONE.
            this.meiziText.setVisibility(data.autorIsMeizhi() ? 0 : 8);
            // Shown as current over maximum members, e.g. 35/200.
            this.memberNumText.setText(data.getMemberNum() + "/" + data.getMaxMemberNum());
            this.introText.setText(data.getIntro().trim());
            setGradeStars(this.gradeStars, data.getGrade());
            // Member groups use the VIP name colour and star images; other groups show the plain
            // stars (the adapter sets the plain name colour), with no image left from a member
            // group that the row showed before.
            if (data.isMemGroup()) {
                SkinUtils.setViewTextColor(this.nameText, R.color.im_group_vip_text, 1);
                SkinUtils.setImageResource(this.gradeStarOne, R.drawable.icon_vip_grade_big_small_s);
                SkinUtils.setImageResource(this.gradeStarTwo, R.drawable.icon_vip_grade_big_small_s);
                SkinUtils.setImageResource(this.gradeStarThree, R.drawable.icon_vip_grade_big_small_s);
            } else {
                this.gradeStarOne.setImageDrawable(null);
                this.gradeStarTwo.setImageDrawable(null);
                this.gradeStarThree.setImageDrawable(null);
            }
        }
    }

    /**
     * Clamps the grade to 0..3, then shows stars 1 to grade and hides the rest: grade 2 shows
     * stars one and two and hides three, grade 5 shows all three, and -1 hides all.
     */
    private void setGradeStars(ImageView[] imageViews, int grade) {
        if (grade < 0) {
            grade = 0;
        }
        if (grade > 3) {
            grade = 3;
        }
        for (int i = 1; i <= grade; i++) {
            imageViews[i].setVisibility(View.VISIBLE);
        }
        for (int k = grade + 1; k <= 3; k++) {
            imageViews[k].setVisibility(View.GONE);
        }
    }
}
