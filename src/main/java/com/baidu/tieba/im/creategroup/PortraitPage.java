package com.baidu.tieba.im.creategroup;

import android.widget.TextView;

import com.baidu.tbadk.widget.TbImageView;
import com.baidu.tieba.R;

/** The portrait step: the group's portrait, taken or picked by a tap on it or on the tip. */
class PortraitPage extends BasePage {
    private final TextView tipView;
    private final TbImageView portraitView;

    PortraitPage(CreateGroupStepActivity activity, int pageIndex, int step, int total) {
        super(activity, pageIndex, step, total, R.layout.create_group_portrait_page, R.string.group_create_portrait_title);
        this.tipView = (TextView) this.view.findViewById(R.id.portrait_tip);
        this.portraitView = (TbImageView) this.view.findViewById(R.id.portrait_image);
        // Every new page starts with the placeholder image and the first tip. Call resetPortrait
        // again to go back to that state.
        resetPortrait();
    }

    TextView getTipView() {
        return this.tipView;
    }

    TbImageView getPortraitView() {
        return this.portraitView;
    }

    /** Shows the picture that stands for no portrait yet. */
    void resetPortrait() {
        // The image and the tip are reset together, so they always match.
        this.portraitView.setImageResource(R.drawable.icon_group_portrait_add);
        this.tipView.setText(R.string.group_create_photo_tip);
    }
}
