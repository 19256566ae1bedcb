/*
 * Declares what the overlay on top of a story page must offer: binding the story owner and the
 * current thread, routing page events such as clicks and activity results, controlling the bottom
 * send bar and reply list, and giving out the page context, root view and media controller.
 * StoryFrontViewController is the implementation here.
 */
package com.baidu.tieba.story.display.frontView;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.data.ThreadData;
import com.baidu.tieba.story.UserStoryData;
import com.baidu.tieba.story.display.frontView.panel.FrontPanelView;
import com.baidu.tieba.story.display.view.StoryItemView;

public interface StoryFrontView {
    void attachToParent(ViewGroup viewGroup);

    void bindStoryData(UserStoryData userStoryData);

    /**
     * In StoryFrontViewController this does nothing unless bindStoryData has already stored
     * non-null story data, so call bindStoryData first.
     */
    void bindThread(ThreadData threadData, StoryPlaybackCallback storyPlaybackCallback);

    void deleteStory();

    void dismissLoadingDialog();

    Activity getPageActivity();

    TbPageContext getPageContext();

    FrontPanelView getMediaController();

    int getFrom();

    void hideBottomSend();

    boolean isFrontViewReady();

    boolean isManager();

    boolean isSendBarShowing();

    void logFriendAction(boolean isFollow);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onClick();

    void onDestroy();

    void onSendClick();

    void openCommentPage();

    void openUserProfile(ThreadData threadData);

    void pausePlay();

    void playVideo();

    void setBottomSendEnabled(boolean isVideo, boolean isEnable);

    void setControlsVisible(boolean show);

    void setFrom(int from);

    void setIsManager(boolean isManager);

    void setOnStoryActionListener(StoryItemView.StoryActionListener storyActionListener);

    void updateStoryPosition(int current, int total);

    View getRootView();
}
