package cn.peldarel.baobao.sdk;

import android.os.Handler;
import android.os.Message;

/**
 * Told on the screen's thread that the font has been stored: the text takes it.
 */
class FontDownloadHandler extends Handler {
    final MatcherActivity activity;

    FontDownloadHandler(MatcherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Checked again here, so the text label is set up only when the font file is actually
        // stored.
        if (msg.what == FontDownloadRunnable.MSG_DONE && FontManager.getInstance().checkFontCached()) {
            this.activity.initTextLabel();
        }
    }
}
