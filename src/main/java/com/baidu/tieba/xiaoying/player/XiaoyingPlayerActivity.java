/*
 * Plays one video inside a layout container and closes with a result when the user backs out.
 * onCreate binds the views and hands the intent's "extra_url" string to a UrlLoader along with a
 * callback that holds this activity; with no intent it starts the player directly from videoUrl.
 * The VideoPlayer that startPlayer creates is shared by the lifecycle methods, which pause, resume
 * and release it, and each first checks that it is not null.
 */
package com.baidu.tieba.xiaoying.player;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.adp.lib.util.NetworkUtils;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.dialog.BdToast;
import com.baidu.tieba.R;

public class XiaoyingPlayerActivity extends BaseActivity<XiaoyingPlayerActivity> implements View.OnClickListener {
    public static String mp4PathExtraKey = "INTENT_EXTRA_KEY_MP4_PATH";
    /**
     * Starts empty; startPlayer reads it, and an empty value skips the network check.
     */
    String videoUrl = "";
    RelativeLayout topLayout;
    private VideoPlayer player;
    private RelativeLayout backButton;
    private RelativeLayout videoViewLayout;
    // Set when the player was paused, so that onResume resumes it.
    private boolean paused = false;
    /**
     * Built during construction and given a reference to this activity.
     */
    private UrlLoader.UrlLoadCallback urlLoadCallback = new ActivityUrlLoadCallback(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xiaoying_video_play_layout);
        this.videoViewLayout = (RelativeLayout) findViewById(R.id.xiaoying_com_video_view_layout);
        this.videoViewLayout.setVisibility(View.VISIBLE);
        this.topLayout = (RelativeLayout) findViewById(R.id.xiaoying_com_top_layout);
        this.backButton = (RelativeLayout) findViewById(R.id.xiaoying_com_relativelayout_back);
        this.backButton.setOnClickListener(this);
        loadFromIntent(getIntent());
    }

    private void loadFromIntent(Intent intent) {
        if (intent != null) {
            // The URL comes from the "extra_url" string extra; mp4PathExtraKey is not read here.
            String mp4Path = intent.getStringExtra("extra_url");
            new UrlLoader().load(mp4Path, this.urlLoadCallback);
            return;
        }
        // Reached only when there is no intent, so the player starts with videoUrl as it currently
        // stands.
        startPlayer();
    }

    final void startPlayer() {
        if (!TextUtils.isEmpty(this.videoUrl) && this.videoUrl.startsWith("http") && !NetworkUtils.isNetworkAvailable()) {
            BdToast.makeText(getPageContext().getPageActivity(), getResources().getString(R.string.neterror)).show();
            finish();
            return;
        }
        this.player = new VideoPlayer(getPageContext().getPageActivity(), this.playerListener);
        this.player.setSource(this.videoViewLayout, this.videoUrl);
        this.player.setOnErrorListener(this.errorListener);
    }

    @Override
    public void onResume() {
        // The paused flag stops the first onResume after creation from calling player.onResume;
        // only an earlier onPause sets it.
        if (this.player != null && this.paused) {
            this.player.onResume();
            this.paused = false;
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (this.player != null) {
            this.player.onPause();
            this.paused = true;
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (this.player != null) {
            this.player.release();
        }
        super.onDestroy();
        System.gc();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean ret = true;
        switch (keyCode) {
            // Key code 4 is the Android Back key. It sets RESULT_OK only when a player exists, but
            // it always finishes and consumes the event.
            case 4:
                if (this.player != null) {
                    Intent ret_data = new Intent();
                    setResult(-1, ret_data);
                }
                finish();
                break;
            default:
                ret = super.onKeyUp(keyCode, event);
                break;
        }
        return ret;
    }

    @Override
    public void onClick(View v) {
        if (v.equals(this.backButton)) {
            Intent ret_data = new Intent();
            setResult(-1, ret_data);
            finish();
        }
    }

    /**
     * Field initializers run during construction, before onCreate, so both listeners exist when
     * startPlayer passes them to the player.
     */
    private MediaPlayer.OnErrorListener errorListener = new PlayerErrorHandler(this);
    private VideoPlayer.VideoPlayerListener playerListener = new VideoPlayerListenerImpl(this);
}
