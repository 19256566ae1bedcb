/*
 * Runs off the screen's thread. It fetches font/default.ttf under the base address read from the
 * system property tieba.sdk.server and copies the body into a temporary file. It then renames that
 * file to the font manager's font file name, and only after that posts MSG_DONE to the activity's
 * fontHandler, which applies the font on the screen's thread.
 */
package cn.peldarel.baobao.sdk;

import cn.peldarel.baobao.sdk.util.FileHelper;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.FileOutputStream;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the SDK's font from the SDK server (the setting tieba.sdk.server) into the temporary
 * file, renames it to the font file and tells the screen's font handler.
 */
class FontDownloadRunnable implements Runnable {
    /**
     * The what code that FontDownloadHandler checks before it applies the font.
     */
    static final int MSG_DONE = 1;
    final MatcherActivity activity;

    FontDownloadRunnable(MatcherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            URL url = new URL(System.getProperty("tieba.sdk.server", "http://127.0.0.1:8080/sdk/") + "font/default.ttf");
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            // Any other status writes nothing and sends no message, so the text keeps its current
            // typeface.
            if (connection.getResponseCode() == 200) {
                File temp = FileHelper.getOrCreateRootFile("default_temp.jpg");
                // Both streams are closed before the rename runs, so the copy has finished when
                // the font file name is taken; an exception during the copy skips both the rename
                // and the message.
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                }
                FileHelper.renameFile("default_temp.jpg", FontManager.getInstance().getFontFileName());
                this.activity.fontHandler.sendEmptyMessage(MSG_DONE);
            }
            connection.disconnect();
        } catch (Exception e) {
            // Any failure, such as a bad address or an I/O error, is only logged and the screen is
            // not told.
            Logger.exception(getClass(), "run", e);
        }
    }
}
