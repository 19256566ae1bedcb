package cn.peldarel.baobao.sdk;

import android.view.View;

/**
 * "Change picture": shows or hides the list of the other found pictures.
 */
class ChangeImageClickListener implements View.OnClickListener {
    final MatcherActivity activity;

    ChangeImageClickListener(MatcherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each tap flips the list between shown and hidden.
        this.activity.togglePicList();
    }
}
