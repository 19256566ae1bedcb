package cn.peldarel.baobao.sdk;

import android.view.View;

/**
 * A tap on the text on the picture changes its style (typeface and colours).
 */
class SubmitTextClickListener implements View.OnClickListener {
    final MatcherActivity activity;

    SubmitTextClickListener(MatcherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each tap switches to the other style.
        this.activity.toggleTextStyle();
    }
}
