/*
 * Turns touches on one StoryItemView into story actions through a GestureClickDetector. A tap goes
 * first to the item's presenter, then, unless the keyboard is shown, is classed by where it
 * landed: the left third of the screen calls releaseStory and anywhere else calls refreshPages. A
 * swipe up opens the comment page for the current story segment by posting a CustomMessage. Taps
 * are ignored until setActivity has supplied the activity and page view.
 */
package com.baidu.tieba.story.display.controller;

import android.view.MotionEvent;
import android.view.View;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.lib.util.DisplayUtils;
import com.baidu.adp.lib.util.NetworkUtils;
import com.baidu.tbadk.core.atomData.StoryCommentActivityConfig;
import com.baidu.tbadk.core.data.ThreadData;
import com.baidu.tieba.AppResources;
import com.baidu.tieba.gesture.GestureClickDetector;
import com.baidu.tieba.story.display.StoryPageActivity;
import com.baidu.tieba.story.display.StoryPageView;
import com.baidu.tieba.story.display.view.StoryItemView;

public class StoryClickController {
    private StoryPageView pageCallback;
    private GestureClickDetector gestureDetector;
    private final View.OnClickListener mOnClickListener = new View.OnClickListener() { // from class: com.baidu.tieba.story.display.controller.StoryClickController.1
        @Override // android.view.View.OnClickListener
        public void onClick(View v) {
            // Both are set only by setActivity, so taps do nothing before it is called.
            if (StoryClickController.this.pageCallback != null && StoryClickController.this.activity != null) {
                if (StoryClickController.this.itemView != null && StoryClickController.this.itemView.getPresenter() != null) {
                    // The presenter gets every tap; while the keyboard is shown, handling ends
                    // there and no page action follows.
                    if (StoryClickController.this.itemView.getPresenter().isKeyboardShown()) {
                        StoryClickController.this.itemView.getPresenter().onClick();
                        return;
                    } else {
                        StoryClickController.this.itemView.getPresenter().onClick();
                    }
                }
                // When offline only a toast is shown, and the tap is still handled.
                if (!NetworkUtils.isNetworkAvailable()) {
                    DisplayUtils.showToast(StoryClickController.this.activity, StoryClickController.this.activity.getString(AppResources.ResString.neterror));
                }
                // The activity's recorded down event is preferred over the detector's last event,
                // and it is cleared at the end so it is not reused.
                MotionEvent down = StoryClickController.this.activity.getDownEvent();
                MotionEvent current2 = StoryClickController.this.gestureDetector.getLastMotionEvent();
                MotionEvent finalEvent = down == null ? current2 : down;
                // Zone 0, outside the screen, takes no action. With width 1080 the left bound is
                // 360, so x 200 gives zone 1 and x 500 gives zone 2.
                int zone = StoryClickController.this.getTouchZone(v, finalEvent);
                if (zone == 1) {
                    StoryClickController.this.pageCallback.releaseStory();
                } else if (zone == 2) {
                    StoryClickController.this.pageCallback.refreshPages();
                }
                StoryClickController.this.activity.clearDownEvent();
            }
        }
    };
    private final GestureClickDetector.GestureListener commentListener = new GestureClickDetector.GestureListener() { // from class: com.baidu.tieba.story.display.controller.StoryClickController.2
        @Override // com.baidu.tieba.gesture.GestureClickDetector.GestureListener
        public void onSwipeLeft(View v) {
        }

        @Override // com.baidu.tieba.gesture.GestureClickDetector.GestureListener
        public void onSwipeUp(View v) {
            if (StoryClickController.this.pageCallback != null && StoryClickController.this.pageCallback.getCurrentStoryItem() != null) {
                ThreadData storySegment = StoryClickController.this.pageCallback.getCurrentStoryItem().getCurrentStorySegment();
                if (storySegment != null) {
                    // Built from the segment id, its forum id as a string and the item's from
                    // value, then sent through MessageManager.
                    StoryCommentActivityConfig commentConfig = new StoryCommentActivityConfig(StoryClickController.this.activity.getPageContext().getContext());
                    commentConfig.createMangaCfg(storySegment.getId(), String.valueOf(storySegment.getFid()), StoryClickController.this.itemView.getFrom());
                    CustomMessage msg = new CustomMessage(2002001, commentConfig);
                    MessageManager.getInstance().sendMessage(msg);
                }
            }
        }

        @Override // com.baidu.tieba.gesture.GestureClickDetector.GestureListener
        public void onSwipeRight(View v) {
        }

        @Override // com.baidu.tieba.gesture.GestureClickDetector.GestureListener
        public void onSwipeDown(View v) {
        }
    };
    private StoryPageActivity activity;
    private StoryItemView itemView;

    /**
     * Wires the detector to this item with both listeners; a null item fails at once.
     */
    public StoryClickController(StoryItemView itemView) {
        if (itemView == null) {
            throw new NullPointerException("NullPointerException");
        }
        this.itemView = itemView;
        this.gestureDetector = new GestureClickDetector(itemView);
        this.gestureDetector.setOnClickListener(this.mOnClickListener);
        this.gestureDetector.setGestureListener(this.commentListener);
    }

    /**
     * Also takes the page view from the activity, which the listeners use.
     */
    public void setActivity(StoryPageActivity activity) {
        if (activity == null) {
            throw new NullPointerException("StoryPageActivity is NullPointerException");
        }
        this.activity = activity;
        this.pageCallback = this.activity.getStoryPageView();
    }

    /**
     * All touch events go through the detector, which decides between tap and swipe.
     */
    public boolean onTouchEvent(MotionEvent event) {
        return this.gestureDetector.onTouchEvent(event);
    }

    // 0: outside the screen, 1: left third of the screen, 2: elsewhere
    private int getTouchZone(View v, MotionEvent e) {
        if (this.activity == null || v == null || e == null) {
            // Missing input falls into zone 2, so such a tap refreshes the pages.
            return 2;
        }
        int width = DisplayUtils.getScreenWidth(this.activity.getActivity());
        int height = DisplayUtils.getScreenHeight(this.activity.getActivity());
        int x = (int) e.getX();
        int y = (int) e.getY();
        // getX and getY are view-relative but are checked against screen size.
        if (y < 0 || y > height || x < 0 || x > width) {
            return 0;
        }
        int leftBound = 0 + (width / 3);
        // After the bounds check only x matters; the bound is inclusive, so with width 1080 x 360
        // is still zone 1.
        return (y < 0 || y > height || x < 0 || x > leftBound) ? 2 : 1;
    }
}
