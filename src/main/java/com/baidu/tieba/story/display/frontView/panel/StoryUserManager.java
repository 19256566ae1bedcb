/*
 * Chooses and feeds the navigation bar for the story's user. bindData creates a
 * StoryPageNavigationBar for user type 0 and a StoryPageTipNavigationBar for any other type. The
 * bar is rebuilt only when the type changes, and user info is refreshed on every bind. The other
 * methods forward post time, progress counts and teardown to whichever bar is current.
 */
package com.baidu.tieba.story.display.frontView.panel;

import android.view.ViewGroup;

import com.baidu.tbadk.core.data.ThreadData;
import com.baidu.tieba.story.UserStoryData;
import com.baidu.tieba.story.display.frontView.StoryFrontView;
import com.baidu.tieba.story.display.frontView.view.StoryPageNavigationBar;
import com.baidu.tieba.story.display.frontView.view.StoryPageTipNavigationBar;

public class StoryUserManager {
    /**
     * Starts at -1 so the first bindData always creates a view.
     */
    private int mUserType = -1;

    private StoryPageNavigationBar userView;
    private final ViewGroup mRootView;
    private final StoryFrontView frontContext;

    public StoryUserManager(StoryFrontView frontContext, ViewGroup mRootView) {
        this.mRootView = mRootView;
        this.frontContext = frontContext;
    }

    public void bindData(UserStoryData mData) {
        if (mData != null) {
            //重新defined一下View
            if (mUserType != mData.storyUserType) {
                // The old bar is detached before it is replaced, so only one bar is attached to
                // mRootView at a time.
                if (userView != null) {
                    userView.detachFromParent();
                }
                if (mData.storyUserType == 0) {
                    userView = new StoryPageNavigationBar(frontContext);
                } else {
                    userView = new StoryPageTipNavigationBar(frontContext);
                }
                //绑定到容器
                userView.attachToParent(mRootView);
            }
            //设置User信息
            if (userView != null) {
                userView.setData(mData.storyUser);
            }
            mUserType = mData.storyUserType;
        }
    }

    public void setUserInfo(ThreadData thread) {
        if (userView != null) {
            userView.setPostTime(thread);
        }
    }

    public void onDestroy() {
        if (userView != null) {
            userView.onDestory();
        }
    }

    /**
     * These go straight to the bar's progress bar, so bindData must have run before either is
     * called.
     */
    public void updateCounts(int count1, int count2) {
        userView.getProgressBar().setProgress(count1, count2);
    }

    public void setTotalCount(int storyCount2) {
        userView.getProgressBar().setTotalCount(storyCount2);
    }

    /**
     * Returns the current bar's hasDialogShowing result, or false before any bar exists.
     */
    public boolean isUserReady() {
        if (userView != null) {
            return userView.hasDialogShowing();
        }
        return false;
    }
}
