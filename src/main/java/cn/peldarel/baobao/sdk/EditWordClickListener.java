package cn.peldarel.baobao.sdk;

import android.view.View;

/**
 * "Edit words": takes the finished picture back to editing its text.
 */
class EditWordClickListener implements View.OnClickListener {
    final MatcherActivity activity;

    EditWordClickListener(MatcherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only the finished picture can go back to editing; in the other steps the tap does
        // nothing.
        if (this.activity.submitStatus == SubmitStatus.SUBMIT_STATUS_EDITED) {
            this.activity.advanceStep();
        }
    }
}
