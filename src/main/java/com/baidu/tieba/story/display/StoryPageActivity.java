/*
 * Runs a full-screen story viewer in which each pager page shows one user's stories. onCreate
 * builds a StoryDataManager from the intent, then a StoryPageView whose adapter takes
 * StoryItemView pages from an object pool, and each pooled view is wired to this activity's
 * listeners. Loaded data goes through storyDataListener into the data manager and then into the
 * page view, which refreshes that user's page and updates the current item. Pager scroll states
 * pause and restart playback, and they close the screen when a drag past either end goes idle
 * without settling. Lifecycle calls set a background flag and forward to the page view and the
 * keyboard watcher.
 */
package com.baidu.tieba.story.display;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.listener.MessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.lib.pool.ObjectPoolFactory;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.data.MetaData;
import com.baidu.tbadk.core.data.ThreadData;
import com.baidu.tbadk.core.util.ListUtils;
import com.baidu.tieba.AppResources;
import com.baidu.tieba.story.UserStoryData;
import com.baidu.tieba.story.StoryDataListener;
import com.baidu.tieba.story.display.controller.KeyboardHeightWatcher;
import com.baidu.tieba.story.display.controller.StoryDataManager;
import com.baidu.tieba.story.display.view.StoryItemView;

import java.util.List;

/**
 * 使用adapter的详情页视图界面
 */
public class StoryPageActivity extends BaseActivity<StoryPageActivity> {

    /**
     * Gives other story components the page view that onCreate builds; returns null before
     * onCreate runs.
     */
    public StoryPageView getStoryPageView() {
        return storyPageView;
    }

    /**
     * 最近一次按下时的触摸事件
     */
    private MotionEvent mCurrentDownEvent;
    /**
     * True between onPause and onResume; storyDataListener checks it so that data arriving while
     * hidden does not update the current item's playback state.
     */
    private boolean isBackGround = false;
    /**
     * Returns a copy of the latest ACTION_DOWN event, or null before any touch or after
     * clearDownEvent.
     */
    public MotionEvent getDownEvent() {
        return mCurrentDownEvent;
    }
    private StoryPageView storyPageView;
    /**
     * Records whether the current gesture reached the settling phase: a drag sets it false, and
     * settling or going idle sets it true.
     */
    private boolean isPageSettled = false;
    private StoryDataManager storyDataManager;

    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // Hides the keyboard whenever a different page becomes selected.
            if (storyPageNavigator != null) {
                storyPageNavigator.notifyKeyboardHidden();
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int i2) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Playback pauses while the finger drags and restarts once the pager settles;
            // startStory skips an item that has already started.
            if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                storyPageView.pauseStory();
            } else if (state == ViewPager.SCROLL_STATE_SETTLING) {
                storyPageView.startStory();
            }
            switch (state) {
                case ViewPager.SCROLL_STATE_IDLE:
                    ViewPager viewPager = storyPageView.getViewPager();
                    if (viewPager == null) {
                        return;
                    }
                    PagerAdapter adapter = viewPager.getAdapter();
                    if (adapter == null) {
                        return;
                    }
                    int position = viewPager.getCurrentItem();
                    // A drag that goes straight to idle never sets isPageSettled back to true,
                    // which happens when pulling past the first or last page. For example, with 3
                    // pages, dragging on position 2 and releasing gives DRAGGING then IDLE, and
                    // the activity finishes.
                    if ((position == 0 || position == adapter.getCount() - 1) && !isPageSettled) {
                        finish();
                    }
                    // Reset so the next idle without a new drag does not finish the activity.
                    isPageSettled = true;
                    break;
                case ViewPager.SCROLL_STATE_DRAGGING:
                    isPageSettled = false;
                    break;
                case ViewPager.SCROLL_STATE_SETTLING:
                    isPageSettled = true;
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Null-checked in the page listener because setCurrentItem in onCreate can fire onPageSelected
     * before this field is assigned.
     */
    private KeyboardHeightWatcher storyPageNavigator;

    /**
     * Supplies StoryItemView pages to the adapter; a view is reset when returned to the pool and
     * again when destroyed, so reused pages start empty.
     */
    private ObjectPoolFactory<StoryItemView> itemPool = new ObjectPoolFactory<StoryItemView>() {
        @Override
        public StoryItemView makeObject() {
            // createStoryItemView reads storyDataManager, so the pool must not create views before
            // onCreate assigns it; the field is set before StoryPageView is constructed.
            return createStoryItemView();
        }

        @Override
        public void destroyObject(StoryItemView storyItemView) {
            storyItemView.reset();
        }

        @Override
        public StoryItemView activateObject(StoryItemView storyItemView) {
            return storyItemView;
        }

        @Override
        public StoryItemView passivateObject(StoryItemView storyItemView) {
            storyItemView.reset();
            return storyItemView;
        }
    };

    private StoryDataListener storyDataListener = new StoryDataListener() {
        @Override
        public void onStoryDataLoaded(int statusCode, String errorInfo, MetaData errorUser, List<UserStoryData> list) {
            // Status 2690001 means the list is ignored and the current item is told to refresh
            // instead.
            boolean needRefresh = statusCode == 2690001;

            if (!ListUtils.isEmpty(list) && !needRefresh) {// 请求成功
                for (UserStoryData storyData : list) {
                    // For otherUid -1 or -2, the data is stored under that value itself instead of
                    // under the story user's id.
                    if (storyData.otherUid == -1 || storyData.otherUid == -2) {
                        long uid = storyData.otherUid;
                        storyDataManager.putStoryData(uid, storyData);
                        storyPageView.showUserStories(uid);
                    } else {
                        long uid = storyData.storyUser.getUserIdLong();
                        storyDataManager.putStoryData(uid, storyData);

                        storyPageView.showUserStories(uid);
                    }
                }
            }

            //请求数据回来，初次没数据的开始play
            StoryItemView currentStoryItemView = storyPageView.getCurrentStoryItem();
            // Runs on success and on failure alike, so a page that had no data when first shown
            // can begin playing once the request returns; it is skipped while backgrounded.
            if (!isBackGround && currentStoryItemView != null &&
                    storyPageNavigator != null) {
                currentStoryItemView.updateStoryState(needRefresh, storyPageNavigator.isKeyboardShown());
            }
        }
    };

    private StoryItemView.ItemClickListener itemClickListener = new StoryItemView.ItemClickListener() {
        @Override
        public void onItemClick(StoryItemView itemView, long uid) {
            // Ignores uid values of zero or below; the loading state stays until the result comes
            // back through storyDataListener.
            if (itemView != null && uid > 0) {//加载该用户uid的数据
                if(storyDataManager != null) {
                    itemView.showLoading();
                    storyDataManager.loadStory(uid);
                }
            }
        }
    };

    private View.OnClickListener commonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    /** 短视频切换到上一个的回调 */
    private final StoryItemView.PrePageChangedListener prePageListener = new StoryItemView.PrePageChangedListener() {
        @Override
        public void onPrePageChanged(StoryItemView view, int orientation, int scrollState) {
            if (storyPageView != null) {
                storyPageView.showPrePage();
            }
        }
    };

    /** 短视频切换到下一个的回调 */
    private final StoryItemView.NextPageChangedListener nextPageListener = new StoryItemView.NextPageChangedListener() {
        @Override
        public void onNextPageChanged(StoryItemView view, int orientation, int scrollState) {
            if (storyPageView != null) {
                storyPageView.showNextPage();
            }
        }
    };

    /** 短视频播放完成回调 */
    private StoryItemView.StoryPlayCompletionListener playCompletionListener = new StoryItemView.StoryPlayCompletionListener() {
        @Override
        public void onPlayCompletion(View view, long uid, UserStoryData userStoryData) {
            // Broadcasts command 2921038 carrying the uid of the user whose stories finished
            // playing.
            MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage<Object>(
                    2921038, uid));
        }
    };


    private StoryItemView.StoryActionListener storyActionListener = new StoryItemView.StoryActionListener() {
        @Override
        public void onStoryDeleted(long userid, UserStoryData storyData, ThreadData threadData) {
            // When the deleted thread was the user's last one, the user is dropped and the pages
            // are rebuilt, and command 2921055 is broadcast with the user id. Otherwise only the
            // current page is refreshed.
            if(threadData != null && storyPageView != null && storyDataManager != null) {
                storyDataManager.removeStory(userid, threadData);
                UserStoryData data = storyDataManager.getStoryData(userid);
                if (ListUtils.isEmpty(data.storyList)) {
                    storyDataManager.remove(userid);
                    storyPageView.notifyDataSetChanged();
                    CustomResponsedMessage updateMessage = new CustomResponsedMessage(
                            2921055, userid);
                    MessageManager.getInstance().dispatchResponsedMessage(updateMessage);
                } else {
                    storyPageView.updateCurrentPage();
                    storyPageView.refreshPages();
                }
            }
        }
    };

    /**
     * Handles command 2016523, whose payload must be a Boolean, and forwards it to the current
     * item as its background state.
     */
    private CustomMessageListener backgroundMessageListener = new CustomMessageListener(2016523) {
        @Override
        public void onMessage(CustomResponsedMessage<?> responsedMessage) {
            if (responsedMessage != null && responsedMessage.getCmd() == 2016523) {
                Object data = responsedMessage.getData();
                if (!(data instanceof Boolean)) {
                    return;
                }
                Boolean isBack = (Boolean)data;
                if (storyPageView != null && storyPageView.getCurrentStoryItem() != null) {
                    storyPageView.getCurrentStoryItem().setInBackground(isBack);
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Every component is built before super.onCreate; StoryPageView sets the content view
        // itself.
        setIsAddSwipeBackLayout(false);
        storyDataManager = new StoryDataManager(this, storyDataListener);
        storyDataManager.readIntent();
        storyPageView = new StoryPageView(this, itemPool);
        storyPageView.setOnPageChangeListener(mOnPageChangeListener);
        storyPageView.setCommonClickListener(commonClickListener);
        storyPageView.setDataManager(storyDataManager);
        // The page list is set before setCurrentItem so that the index from the intent points into
        // a populated adapter.
        storyPageView.setPageList(storyDataManager.getUserList());
        storyPageView.setCurrentItem(storyDataManager.getIndex());
        storyPageNavigator = new KeyboardHeightWatcher(storyPageView);
        storyPageNavigator.setBackground(false);

        super.onCreate(savedInstanceState);

        //设置最高级别的处理
        backgroundMessageListener.setPriority(Integer.MAX_VALUE);
        registerListener((MessageListener) backgroundMessageListener);
    }

    @Override
    public void onPause() {
        // The flag is set before the watcher and the view are told, so data callbacks during the
        // pause already see it.
        isBackGround = true;
        storyPageNavigator.setBackground(isBackGround);
        if (storyPageView != null) {
            storyPageView.onPause();
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        isBackGround = false;
        storyPageNavigator.setBackground(isBackGround);
        if (storyPageView != null) {
            storyPageView.onResume();
        }

        super.onResume();
    }

    @Override
    protected void onStop() {
        if (storyPageNavigator != null) {
            // Hides the keyboard when the screen stops being visible.
            storyPageNavigator.notifyKeyboardHidden();
        }
        super.onStop();
    }



    @Override
    public void onDestroy() {
        // Each part is torn down before super.onDestroy, and each one is null-guarded in case
        // onCreate did not finish.
        if (storyPageView != null) {
            storyPageView.onDestroy();
        }
        if (storyDataManager != null) {
            storyDataManager.onDestroy();
        }

        if (storyPageNavigator != null) {
            storyPageNavigator.onDestroy();
        }

        super.onDestroy();
    }

    public String getCurrentPageKey() {
        return null;
    }

    @Override
    public void onChangeSkinType(int skinType) {
        super.onChangeSkinType(0);
        if (storyPageView != null) {
            storyPageView.onChangeSkinType(0);
        }
    }

    @Override
    public void enterExitAnimation() {
        // Opening scales the story in while the previous screen fades.
        overridePendingTransition(AppResources.ResAnim.story_scale_in, AppResources.ResAnim.fade_out);
    }

    @Override
    public void closeAnimation() {
        // Closing fades the next screen in while the story scales out.
        overridePendingTransition(AppResources.ResAnim.fade_in, AppResources.ResAnim.story_scale_out);
    }

    /**
     * Builds a pool view and attaches every callback of this activity to it. The pool is its only
     * caller, so each recycled page keeps the same listeners.
     */
    private StoryItemView createStoryItemView() {
        StoryItemView view = new StoryItemView(getActivity());
        view.setItemClickListener(itemClickListener);
        view.setOnPrePageChangedListener(prePageListener);
        view.setOnNextPageChangedListener(nextPageListener);
        view.setOnStoryPlayCompletionListener(playCompletionListener);
        view.setOnStoryActionListener(storyActionListener);
        view.setGestureEventContext(this);
        view.setFrom(storyDataManager.getFrom());
        // 是否吧务
        if (storyDataManager.getCurrentUser() != null) {
            // Manager rights apply only when getIs_manager is greater than 0; without a current
            // user the view keeps its default.
            view.setIsManager(storyDataManager.getCurrentUser().getIs_manager() > 0);
        }
        return view;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the current page's presenter receives activity results.
        if (storyPageView != null && storyPageView.getCurrentStoryItem() != null &&
                storyPageView.getCurrentStoryItem().getPresenter() != null) {
            storyPageView.getCurrentStoryItem().getPresenter().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // MotionEvent.obtain copies the event, so the stored copy survives after the framework
            // recycles ev.
            mCurrentDownEvent = MotionEvent.obtain(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Drops the stored down event so that getDownEvent returns null until the next touch.
     */
    public void clearDownEvent() {
        mCurrentDownEvent = null;
    }
}
