/*
 * Detects the soft keyboard from global layout changes of the page's root view and reports show or
 * hide to the current story item's presenter. mScreenHeight keeps the tallest root height seen,
 * and each time the visible window bottom changes, the gap between the two is treated as the
 * keyboard height. The listener is attached in the constructor and detached in onDestroy.
 */
package com.baidu.tieba.story.display.controller;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tieba.story.display.StoryPageView;

public class KeyboardHeightWatcher {
    private final StoryPageView pageCallback;
    /**
     * Only ever grows, so the full height is kept while the layout is shrunk by the keyboard.
     */
    private int mScreenHeight = 0;
    /**
     * Notifications fire only when the visible bottom differs from this value.
     */
    private int lastVisibleBottom = 0;
    private boolean keyboardShown = false;
    private boolean mIsBackground = false;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() { // from class: com.baidu.tieba.story.display.controller.KeyboardHeightWatcher.1
        @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
        public void onGlobalLayout() {
            if (KeyboardHeightWatcher.this.pageCallback.getRootView() != null) {
                int screenHeight = KeyboardHeightWatcher.this.pageCallback.getRootView().getHeight();
                if (screenHeight > KeyboardHeightWatcher.this.mScreenHeight) {
                    KeyboardHeightWatcher.this.mScreenHeight = screenHeight;
                }
                int visibleBottom = KeyboardHeightWatcher.this.getVisibleBottom();
                if (visibleBottom != KeyboardHeightWatcher.this.lastVisibleBottom) {
                    int displayHeight = KeyboardHeightWatcher.this.mScreenHeight - visibleBottom;
                    // The gap must be accepted by the application and be under two thirds of the
                    // screen. For example, screen 1800 and visible bottom 1000 give 800, under
                    // 1200, so it counts as shown.
                    if (TbadkCoreApplication.getInst().isKeyboardHeightCanSet(displayHeight) && displayHeight < (KeyboardHeightWatcher.this.mScreenHeight * 2) / 3) {
                        if (TbadkCoreApplication.getInst().getKeyboardHeight() != displayHeight) {
                            TbadkCoreApplication.getInst().setKeyboardHeight(displayHeight);
                        }
                        KeyboardHeightWatcher.this.notifyKeyboardChanged(true);
                        KeyboardHeightWatcher.this.keyboardShown = true;
                    } else {
                        KeyboardHeightWatcher.this.notifyKeyboardChanged(false);
                        KeyboardHeightWatcher.this.keyboardShown = false;
                    }
                    // Recorded after notifying, so later layouts with the same bottom are ignored.
                    KeyboardHeightWatcher.this.lastVisibleBottom = visibleBottom;
                }
            }
        }
    };

    /**
     * The listener is registered only if the root view exists at construction; otherwise nothing
     * is watched.
     */
    public KeyboardHeightWatcher(StoryPageView storyPageView) {
        this.pageCallback = storyPageView;
        if (this.pageCallback.getRootView() != null) {
            this.pageCallback.getRootView().getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
        }
    }

    public void notifyKeyboardHidden() {
        if (this.pageCallback != null && this.pageCallback.getCurrentStoryItem() != null && this.pageCallback.getCurrentStoryItem().getPresenter() != null) {
            this.pageCallback.getCurrentStoryItem().getPresenter().onKeyboardHidden();
        }
    }

    protected void notifyKeyboardChanged(boolean show) {
        if (this.pageCallback != null && this.pageCallback.getCurrentStoryItem() != null && this.pageCallback.getCurrentStoryItem().getPresenter() != null) {
            this.pageCallback.getCurrentStoryItem().getPresenter().onKeyboardChanged(show, this.mIsBackground);
        }
    }

    /**
     * Passed along with every keyboard change sent to the presenter.
     */
    public void setBackground(boolean isBackground) {
        this.mIsBackground = isBackground;
    }

    private int getVisibleBottom() {
        Rect r = new Rect();
        this.pageCallback.getRootView().getWindowVisibleDisplayFrame(r);
        return r.bottom;
    }

    public boolean isKeyboardShown() {
        return this.keyboardShown;
    }

    /**
     * The listener is dropped only if the root view is still available.
     */
    public void onDestroy() {
        if (this.pageCallback != null && this.pageCallback.getRootView() != null) {
            this.pageCallback.getRootView().getViewTreeObserver().removeGlobalOnLayoutListener(this.layoutListener);
            this.layoutListener = null;
        }
    }
}
