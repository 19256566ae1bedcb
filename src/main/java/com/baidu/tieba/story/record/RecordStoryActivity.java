/*
 * Hosts the story recording screen. It reads the entry source and forum from the intent into a
 * StoryRecordController and forwards resume, pause and destroy to it. When the page started with
 * request code 1 returns RESULT_OK, it finishes itself, and closeAnimation uses the factory close
 * with 0 instead of the default.
 */
package com.baidu.tieba.story.record;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.tbadk.ActivityPendingTransitionFactory;
import com.baidu.tbadk.BaseActivity;

/**
 * Description:录制吧啦故事页面
 */

public class RecordStoryActivity extends BaseActivity<RecordStoryActivity> {

    private int resultState = 1;
    //1为默认，2为请求1返回成功结果，关闭时不使用默认动画

    private StoryRecordController presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setSwipeBackEnabled(false);
        presenter = new StoryRecordController(getPageContext());
        //获取数据
        Intent fromData = getIntent();
        if (fromData != null) {
            // Missing extras fall back to 1 for call_from and 0 for forum_id.
            presenter.setPageFrom(fromData.getIntExtra("call_from", 1));
            presenter.setForumId(fromData.getLongExtra("forum_id", 0));
            presenter.setForumName(fromData.getStringExtra("forum_name"));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // Recorded for closeAnimation, which checks it to pick the close transition.
            resultState = 2;
            //结果成功时直接关闭本页面
            finish();
        }
    }

    @Override
    public void closeAnimation() {
        if (resultState == 2) {
            ActivityPendingTransitionFactory.closeAnimation(getPageContext(), 0);
        } else {
            super.closeAnimation();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }
}
