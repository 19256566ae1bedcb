package cn.peldarel.baobao.sdk;

import android.view.View;

/**
 * Runs once a found picture has loaded: on the finished picture it shows the text on it, while
 * the text is being typed it opens the keyboard.
 */
class KeyboardShowTask implements Runnable {
    final MatcherActivity activity;

    KeyboardShowTask(MatcherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The finished picture needs its text shown; in the other steps text is being typed, so
        // the keyboard opens.
        if (this.activity.submitStatus == SubmitStatus.SUBMIT_STATUS_EDITED) {
            this.activity.textLabel.setVisibility(View.VISIBLE);
        } else {
            UiUtils.showSoftKeyboard(this.activity, this.activity.editText);
        }
    }
}
