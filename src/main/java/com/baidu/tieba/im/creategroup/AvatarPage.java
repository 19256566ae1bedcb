package com.baidu.tieba.im.creategroup;

import android.view.View;
import android.widget.ImageView;

import com.baidu.tieba.R;

/** The welcome step of the wizard: a picture and a button to begin (no Next). */
class AvatarPage extends BasePage {
    AvatarPage(CreateGroupStepActivity activity, int pageIndex, int imageResId) {
        // Passes 0 for both step and total; BasePage shows these in the step view only if the
        // layout has one.
        super(activity, pageIndex, 0, 0, R.layout.create_group_welcome_page, R.string.group_create_welcome);
        ((ImageView) this.view.findViewById(R.id.welcome_image)).setImageResource(imageResId);
    }

    View getActionView() {
        return this.view.findViewById(R.id.welcome_button);
    }

    @Override
    public boolean isModified() {
        return false;
    }
}
