package cn.peldarel.baobao.sdk;

import android.view.View;

/**
 * The title bar's back arrow: the same as the back key.
 */
class BackClickListener implements View.OnClickListener {
    final MatcherActivity activity;

    BackClickListener(MatcherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Shares the back key's handling, so the arrow and the key behave alike.
        this.activity.handleBack();
    }
}
