package cn.peldarel.baobao.sdk;

import android.content.Context;
import android.os.AsyncTask;

/**
 * Runs one picture search at a time and hands its result to the listener.
 */
public class PicSearchController {
    final Context context;
    PicSearchTask searchTask;
    SearchResultListener listener;

    public PicSearchController(Context context) {
        this.context = context;
    }

    public void setListener(SearchResultListener listener) {
        this.listener = listener;
    }

    /** Starts a search for the text; false while another search is still running. */
    public boolean search(String content) {
        // A task that is pending or running blocks a new search; only a finished one can be
        // replaced.
        if (this.searchTask != null && this.searchTask.getStatus() != AsyncTask.Status.FINISHED) {
            return false;
        }
        // A fresh task each time, because an AsyncTask can be executed only once.
        this.searchTask = new PicSearchTask(this, content);
        this.searchTask.execute(new String[] {content});
        return true;
    }
}
