package com.baidu.tieba.launcherGuide.model;

import com.baidu.adp.lib.asyncTask.BdAsyncTask;
import com.baidu.tieba.R;
import com.baidu.tieba.launcherGuide.guide.NewUserGuideActivity;

import java.util.Arrays;

/**
 * Loads the pages of the guide (the string array guide_pages) off the main thread. A new user
 * (type 1) gets every page; anyone else (type 2) skips the first, the welcome. Of those, the
 * listener gets at most `count` pages from index `from`; release drops a load still running.
 */
public class GuideController {
    private final NewUserGuideActivity activity;
    private LoadTask task;

    public interface GuideListener {
        void onPagesLoaded(String[] pages);
    }

    public GuideController(NewUserGuideActivity activity) {
        this.activity = activity;
    }

    public void start(int type, int from, int count, GuideListener listener) {
        release();
        this.task = new LoadTask(type == 1 ? 0 : 1, from, count, listener);
        this.task.execute();
    }

    public void release() {
        if (this.task != null) {
            this.task.cancel();
            this.task = null;
        }
    }

    private class LoadTask extends BdAsyncTask<Object, Integer, String[]> {
        private final int first;
        private final int from;
        private final int count;
        private final GuideListener listener;

        LoadTask(int first, int from, int count, GuideListener listener) {
            this.first = first;
            this.from = from;
            this.count = count;
            this.listener = listener;
        }

        @Override
        protected String[] doInBackground(Object... params) {
            String[] all = GuideController.this.activity.getResources().getStringArray(R.array.guide_pages);
            int start = Math.min(all.length, this.first + this.from);
            return Arrays.copyOfRange(all, start, Math.min(all.length, start + this.count));
        }

        @Override
        protected void onPostExecute(String[] pages) {
            if (this.listener != null) {
                this.listener.onPagesLoaded(pages);
            }
        }
    }
}
