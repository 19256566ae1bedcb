/*
 * Hosts the story preview screen. It builds the shared views, reads the media and forum details
 * from the launching intent, and hands them to a StoryPreviewController. It then starts loading
 * stickers with the controller as the listener. Resume, pause, destroy and back-key events go to
 * the controller, and closeAnimation picks the exit transition from transitionType and callFrom.
 */
package com.baidu.tieba.story.preview;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.baidu.tbadk.ActivityPendingTransitionFactory;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tieba.R;
import com.baidu.tieba.story.preview.controls.StoryPreviewController;
import com.baidu.tieba.story.preview.sticker.model.StickerModel;

public class StoryPreviewActivity extends BaseActivity<StoryPreviewActivity> {
    PreviewViews views;
    StoryPreviewController previewController;
    StickerModel stickerModel;
    private int transitionType = 1;
    private int callFrom = 1;
    private long mForumId;
    private String mForumName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views and the controller are both created before super.onCreate runs.
        views = new PreviewViews(getPageContext());
        setContentView(views.rootView);
        Intent intent = getIntent();
        // These defaults apply only when there is no intent. If an intent lacks the path or name
        // extra, getStringExtra returns null for that value.
        int mediaType = 0;
        String mediaPath = "";
        if (intent != null) {
            mediaType = intent.getIntExtra("KEY_MEDIA_TYPE", 0);
            mediaPath = intent.getStringExtra("KEY_MEDIA_PATH");
            callFrom = intent.getIntExtra("call_from", 1);
            mForumId = intent.getLongExtra("forum_id", 0L);
            mForumName = intent.getStringExtra("forum_name");
        }

        previewController = new StoryPreviewController(getPageContext(), views, mediaType,
                mediaPath, callFrom, mForumId, mForumName);
        setIsAddSwipeBackLayout(false);
        super.onCreate(savedInstanceState);
        stickerModel = new StickerModel(getPageContext());
        stickerModel.setListener(previewController);
        stickerModel.loadStickers();
    }

    @Override
    protected void onResume() {
        previewController.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        previewController.onPause();
        super.onPause();
    }

    public void setTransitionType(int type) {
        this.transitionType = type;
    }

    @Override
    public void enterExitAnimation() {
        ActivityPendingTransitionFactory.enterExitAnimation(getPageContext(), 0);
    }

    @Override
    public void closeAnimation() {
        // Only type 2 uses the custom pair: a fade in with a scale-out animation chosen by
        // callFrom 1 versus any other value. Every other type uses the factory's default close
        // transition.
        if (transitionType == 2) {
            if (callFrom == 1) {
                overridePendingTransition(R.anim.fade_in, R.anim.issuance_scale_out);
            } else {
                overridePendingTransition(R.anim.fade_in, R.anim.frs_issuance_scale_out);
            }
        } else {
            ActivityPendingTransitionFactory.closeAnimation(getPageContext(), 0);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // Back first closes the sticker grid if it is showing and consumes the key; otherwise the
        // base class handles it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (previewController.isStickerGridShowing()) {
                previewController.dismiss();
                handled = true;
            }
        }
        if (!handled) {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    protected void onDestroy() {
        if (previewController != null) {
            previewController.destroy();
        }
        super.onDestroy();
    }
}
