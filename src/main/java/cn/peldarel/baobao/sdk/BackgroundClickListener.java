package cn.peldarel.baobao.sdk;

import android.view.View;

/**
 * A tap on the picture while the text is being typed brings the keyboard back.
 */
class BackgroundClickListener implements View.OnClickListener {
    final MatcherActivity activity;

    BackgroundClickListener(MatcherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // On the finished picture no text is being typed, so the keyboard stays hidden there.
        if (this.activity.submitStatus != SubmitStatus.SUBMIT_STATUS_EDITED) {
            UiUtils.showSoftKeyboard(this.activity, this.activity.editText);
        }
    }
}
