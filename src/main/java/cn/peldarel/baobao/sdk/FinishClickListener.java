package cn.peldarel.baobao.sdk;

import android.view.View;

/**
 * The title bar's next/done button: the next step of the screen, and at the end its result.
 */
class FinishClickListener implements View.OnClickListener {
    final MatcherActivity activity;

    FinishClickListener(MatcherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // What a tap does depends on the screen's current step.
        this.activity.onSubmit();
    }
}
