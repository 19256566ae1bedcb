/*
 * Pages a ViewPager through a list of users, one StoryItemView per user, taking views from an
 * object pool and story data from a StoryDataManager. instantiateItem borrows a view and fills it
 * from cached data or requests a load. setPrimaryItem makes the selected page's view current,
 * pauses the old one, starts playback and requests data for neighbouring users. destroyItem resets
 * views and returns them to the pool. currentPosition and currentView track the selected page for
 * the lifecycle, tap and navigation methods, and setDataManager must be called before pages are
 * built because dataManager is used without a null check.
 */
package com.baidu.tieba.story.display.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.adp.lib.pool.ObjectFactory;
import com.baidu.adp.lib.pool.ObjectPool;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.data.MetaData;
import com.baidu.tbadk.core.util.ListUtils;
import com.baidu.tieba.story.UserStoryData;
import com.baidu.tieba.story.display.controller.StoryDataManager;
import com.baidu.tieba.story.display.view.StoryItemView;

import java.util.ArrayList;

public class StoryPageAdapter extends PagerAdapter implements View.OnClickListener {
    private StoryDataManager dataManager;
    private View.OnClickListener clickListener;
    private ViewPager viewPager;
    /**
     * -1 means no page has been selected yet, so the first setPrimaryItem call at any real
     * position counts as a change; onPause and onResume also check it.
     */
    private int currentPosition = -1;
    /**
     * Set by reset and cleared by instantiateItem; if it is still set when destroyItem runs, the
     * pool is emptied right after the view is returned.
     */
    private boolean needClearPool;
    private ObjectPool<StoryItemView> viewPool;
    private StoryItemView currentView;
    private BaseActivity activity;
    private ArrayList<MetaData> userList;

    public StoryPageAdapter(BaseActivity activity, ViewPager viewPager, ObjectFactory<StoryItemView> factory) {
        this.activity = activity;
        this.viewPager = viewPager;
        this.viewPool = new ObjectPool<>(factory, 6, 0);
    }

    /**
     * Forces the next setPrimaryItem to treat its page as newly selected, even at the same
     * position, and asks for the pool to be cleared unless a new page is instantiated first.
     */
    public void reset() {
        this.currentPosition = -1;
        this.needClearPool = true;
    }

    /**
     * Loops up to the user count rather than the child count; getChildAt returns null past the
     * last child, which fails the instanceof check. Stops after the first view showing this uid
     * gets fresh cached data.
     */
    public void refreshUser(long uid) {
        for (int i = 0; i < getCount(); i++) {
            View child = this.viewPager.getChildAt(i);
            if ((child instanceof StoryItemView)) {
                StoryItemView view = (StoryItemView) child;
                if (view != null && view.getUserId() == uid) {
                    view.setStoryData(uid, this.dataManager.getStoryData(uid));
                    return;
                }
            }
        }
    }

    @Override // android.support.v4.view.PagerAdapter
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // ViewPager calls this repeatedly for the same page, so the currentPosition check limits
        // the work to real selection changes.
        if (this.userList != null) {
            MetaData metaData = (MetaData) ListUtils.getItem(this.userList, position);
            if (metaData != null && this.currentPosition != position) {
                // The previous page is paused and told it lost selection before currentView is
                // replaced.
                if (this.currentView != null) {
                    this.currentView.pausePlay();
                    if (this.currentView.getPresenter() != null) {
                        this.currentView.getPresenter().onPageUnselected();
                    }
                }
                this.currentPosition = position;
                if (object instanceof StoryItemView) {
                    long uid = metaData.getUserIdLong();
                    // May start a load for this user; storyData can still be null or stale here
                    // and is passed on as is.
                    UserStoryData storyData = getStoryData(metaData);
                    StoryItemView itemView = (StoryItemView) object;
                    itemView.setOriginalUser(metaData);
                    this.currentView = itemView;
                    this.currentView.setStoryData(uid, storyData);
                    // Starts only if playback has not already begun, so a view that is selected
                    // again is not restarted.
                    if (this.currentView != null && !this.currentView.isPlayStarted()) {
                        this.currentView.startPlay();
                    }
                    preloadAdjacent(position);
                }
            }
        }
    }

    /**
     * getStoryData returns at once for a null user, so a neighbour missing at either end of the
     * list is skipped. Neighbours are only loaded, never bound to a view here.
     */
    private void preloadAdjacent(int position) {
        MetaData next = (MetaData) ListUtils.getItem(this.userList, position + 1);
        MetaData prev = (MetaData) ListUtils.getItem(this.userList, position - 1);
        getStoryData(next);
        getStoryData(prev);
    }

    /**
     * Returns the cached entry and requests a load when it is absent or its story list is empty.
     * The load does not change the value returned; its result arrives later through the data
     * manager's listener.
     */
    private UserStoryData getStoryData(MetaData userData) {
        if (userData == null) {
            return null;
        }
        long uid = userData.getUserIdLong();
        UserStoryData data = this.dataManager.getStoryData(uid);
        if (data == null || ListUtils.isEmpty(data.storyList)) {
            this.dataManager.loadStory(uid);
        }
        return data;
    }

    @Override // android.support.v4.view.PagerAdapter
    public Object instantiateItem(ViewGroup container, int position) {
        long uid;
        UserStoryData data;
        // Creating a page cancels a pending pool clear requested by reset.
        this.needClearPool = false;
        StoryItemView itemView = this.viewPool.borrowObject();
        MetaData userData = (MetaData) ListUtils.getItem(this.userList, position);
        // If the user or the pooled view is missing, nothing is added to the container and the
        // possibly null view is still returned.
        if (userData != null && itemView != null) {
            uid = userData.getUserIdLong();
            itemView.setOriginalUser(userData);
            data = this.dataManager.getStoryData(uid);
            // With cached stories the view is bound now; otherwise only a load is requested and
            // the view keeps the user set just above.
            if (data != null && !ListUtils.isEmpty(data.storyList)) {
                itemView.setStoryData(uid, data);
            } else {
                this.dataManager.loadStory(uid);
            }
            // The -1 width and height are MATCH_PARENT, so each page fills the pager.
            container.addView(itemView, -1, -1);
        }
        return itemView;
    }

    @Override // android.support.v4.view.PagerAdapter
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof StoryItemView) {
            StoryItemView itemView = (StoryItemView) object;
            // Reset before pooling so the next borrower gets a clean view.
            itemView.reset();
            container.removeView(itemView);
            // Detaches the view from any other parent as well; a pooled view that still had a
            // parent would make a later addView throw.
            if (itemView.getParent() instanceof ViewGroup) {
                ((ViewGroup) itemView.getParent()).removeView(itemView);
            }
            this.viewPool.returnObject(itemView);
            // Clearing runs after returnObject, so the view just returned is dropped too.
            if (this.needClearPool) {
                this.viewPool.clear();
            }
        } else if (object instanceof View) {
            View view = (View) object;
            container.removeView(view);
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
    }

    @Override // android.support.v4.view.PagerAdapter
    public void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);
    }

    @Override // android.support.v4.view.PagerAdapter
    public void startUpdate(ViewGroup container) {
        super.startUpdate(container);
    }

    @Override // android.support.v4.view.PagerAdapter
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is its view, so identity is enough.
        return view == object;
    }

    @Override // android.support.v4.view.PagerAdapter
    public int getCount() {
        return this.userList == null ? 0 : this.userList.size();
    }

    @Override // android.support.v4.view.PagerAdapter
    public int getItemPosition(Object object) {
        // -2 is POSITION_NONE, so every notifyDataSetChanged, as in setUserList, destroys and
        // rebuilds all pages.
        return -2;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (this.clickListener != null) {
            this.clickListener.onClick(v);
        }
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setDataManager(StoryDataManager dataManager) {
        this.dataManager = dataManager;
    }

    public void setUserList(ArrayList<MetaData> userList) {
        // The list is held by reference, and changes made through it are seen by getCount.
        this.userList = userList;
        notifyDataSetChanged();
    }

    /**
     * Like pauseAll and onDestroy, this reaches only the views the pager currently holds, not
     * pooled ones.
     */
    public void onChangeSkinType(int skinType) {
        for (int i = 0; i < getCount(); i++) {
            View child = this.viewPager.getChildAt(i);
            if (child instanceof StoryItemView) {
                ((StoryItemView) child).onChangeSkinType(skinType);
            }
        }
    }

    public void pauseAll() {
        for (int i = 0; i < getCount(); i++) {
            View child = this.viewPager.getChildAt(i);
            if (child instanceof StoryItemView) {
                ((StoryItemView) child).pausePlay();
            }
        }
    }

    /**
     * Runs only once a page has been selected; onResume follows the same rule.
     */
    public void onPause() {
        if (this.currentView != null && this.currentPosition != -1) {
            this.currentView.onPause();
        }
    }

    public void onResume() {
        if (this.currentView != null && this.currentPosition != -1) {
            this.currentView.onResume();
        }
    }

    public void onDestroy() {
        for (int i = 0; i < getCount(); i++) {
            View child = this.viewPager.getChildAt(i);
            if (child instanceof StoryItemView) {
                ((StoryItemView) child).onDestroy();
            }
        }
    }

    public void onLeftTap() {
        if (this.currentView != null) {
            this.currentView.onLeftTap();
        }
    }

    public void onRightTap() {
        if (this.currentView != null) {
            this.currentView.onRightTap();
        }
    }

    /**
     * At the last page this closes the activity. With 3 users and currentPosition 2, 2 < 2 fails
     * and finish is called; at position 1 the pager scrolls to 2.
     */
    public void showNextPage() {
        if (this.currentPosition < getCount() - 1) {
            this.viewPager.setCurrentItem(this.currentPosition + 1, true);
        } else {
            this.activity.finish();
        }
    }

    public void showPreviousPage() {
        // On the first page the view is told it cannot go back, and the pager does not move.
        if (this.currentPosition == 0) {
            if (this.currentView != null) {
                this.currentView.onReachFirstPage();
            }
        } else if (this.currentPosition <= getCount() - 1) {
            this.viewPager.setCurrentItem(this.currentPosition - 1, true);
        }
    }

    public StoryItemView getCurrentView() {
        return this.currentView;
    }

    public void notifyPlayStateChanged() {
        if (this.currentView != null) {
            this.currentView.notifyPlayStateChanged();
        }
    }
}
