/*
 * Runs the unlike off the main thread as a plain HttpURLConnection POST and reports back to
 * TopRecActivity on the main thread. Success means an HTTP 200 whose JSON body has an error_code
 * of 0. Any other status, a missing error_code (read as -1) or any exception counts as failure.
 */
package com.baidu.tieba.launcherGuide.topRec;

import com.baidu.adp.lib.asyncTask.BdAsyncTask;
import com.baidu.tbadk.TbConfig;
import com.baidu.tieba.R;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Unlikes a forum on the server (c/c/forum/unfavolike, param fid). On success it is counted; on
 * failure the row turns back to liked and a toast says so.
 */
class ForumLikeTask extends BdAsyncTask<Integer, Integer, Boolean> {
    private final TopRecActivity activity;
    private int forumId;

    ForumLikeTask(TopRecActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(Integer... params) {
        // Kept in a field so onPostExecute can find the row; the caller passes the forum id as the
        // first parameter.
        this.forumId = params[0];
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(TbConfig.SERVER_ADDRESS + "c/c/forum/unfavolike").openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                // The body is form-style text that carries only the forum id.
                out.write(("fid=" + this.forumId).getBytes(StandardCharsets.UTF_8));
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                in.transferTo(body);
            }
            return new JSONObject(body.toString("UTF-8")).optInt("error_code", -1) == 0;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        if (ok) {
            this.activity.decreaseLikeCount();
            return;
        }
        // The row is looked up by forum id at this point. When it is no longer found (a negative
        // index), only the toast shows.
        int position = this.activity.findForumIndex(this.forumId);
        if (position >= 0) {
            this.activity.markForumLiked(position, this.forumId);
        }
        this.activity.showToast(R.string.top_rec_unlike_failed);
    }
}
