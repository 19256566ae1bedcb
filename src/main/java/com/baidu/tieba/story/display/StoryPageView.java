/*
 * Wraps the story layout and its pager for StoryPageActivity. The constructor sets the activity's
 * content view, finds the root and the pager, and connects a StoryPageAdapter that takes its pages
 * from the caller's pool. The remaining methods mostly forward to that adapter, so the adapter
 * owns the page state and this class only holds the views. The constructor must run before any
 * setter, because each setter uses the pager or the adapter that it creates.
 */
package com.baidu.tieba.story.display;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.adp.lib.pool.ObjectPoolFactory;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.data.MetaData;
import com.baidu.tbadk.core.view.BaseViewPager;
import com.baidu.tieba.AppResources;
import com.baidu.tieba.story.display.adapter.StoryPageAdapter;
import com.baidu.tieba.story.display.controller.StoryDataManager;
import com.baidu.tieba.story.display.transform.CubePageTransformer;
import com.baidu.tieba.story.display.view.StoryItemView;

import java.util.ArrayList;

public class StoryPageView {

    //最外层容器
    private RelativeLayout mRootView;
    private StoryPageAdapter pagerAdapter;
    private BaseViewPager viewPager;
    private BaseActivity activity;
    /**
     * setContentView must come before findViews, or both findViewById calls would find nothing.
     */
    protected StoryPageView(BaseActivity activity, ObjectPoolFactory<StoryItemView> itemPool) {
        this.activity = activity;

        activity.setContentView(AppResources.ResLayout.story_display_activity);
        findViews();
        initPager(itemPool);
    }

    private void findViews() {
        mRootView = (RelativeLayout) activity.findViewById(AppResources.ResId.root_layout);
        viewPager = (BaseViewPager) activity.findViewById(AppResources.ResId.id_viewpager);
    }

    private void initPager(ObjectPoolFactory<StoryItemView> itemPool) {
        pagerAdapter = new StoryPageAdapter(activity, viewPager, itemPool);
        viewPager.setViewPagerScroll(600);
        // Keeps one page on each side alive so the neighbouring pages already exist during the
        // cube transition.
        viewPager.setOffscreenPageLimit(1);
        // The true argument draws pages in reverse order, which lets the transformer overlap
        // neighbours.
        viewPager.setPageTransformer(true, new CubePageTransformer());
        // The adapter is attached last, after scroll speed, page limit and transformer are
        // configured.
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * 设置监听
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPager.setOnPageChangeListener(listener);
    }

    /**
     * 设置数据管理
     */
    public void setDataManager(StoryDataManager dataManager) {
        pagerAdapter.setDataManager(dataManager);
    }

    /**
     * 设置点击事件
     */
    public void setCommonClickListener(View.OnClickListener clickListener) {
        pagerAdapter.setClickListener(clickListener);
    }

    /**
     * 设置用户数据列表
     */
    public void setPageList(ArrayList<MetaData> pageList) {
        pagerAdapter.setUserList(pageList);
    }

    /**
     * 设置当前页
     */
    public void setCurrentItem(int position) {
        viewPager.setCurrentItem(position);
    }

    /**
     * 更新实体数据
     */
    public void notifyDataSetChanged() {
        // The adapter is reset before notifying, so the rebuilt pages start from cleared state and
        // not from stale item views.
        pagerAdapter.reset();
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * 刷新展示某个人的说说
     */
    public void showUserStories(long userKey) {
        pagerAdapter.refreshUser(userKey);
    }

    /**
     * 切换皮肤
     */
    public void onChangeSkinType(int skinType) {
        if (pagerAdapter != null) {
            pagerAdapter.onChangeSkinType(skinType);
        }
    }

    /**
     * onDestroy
     */
    public void onDestroy() {
        if (pagerAdapter != null) {
            pagerAdapter.onDestroy();
        }
    }

    /**
     * onPause
     */
    public void onPause() {
        if (pagerAdapter != null) {
            pagerAdapter.onPause();
        }
    }

    /**
     * onResume
     */
    public void onResume() {
        if (pagerAdapter != null) {
            pagerAdapter.onResume();
        }
    }

    /**
     * 暂停说说
     */
    public void pauseStory() {
        if (pagerAdapter != null) {
            pagerAdapter.pauseAll();
        }
    }

    /**
     * 播放说说
     */
    public void startStory() {
        // The isPlayStarted check keeps repeated settle callbacks from restarting a story that is
        // already playing.
        StoryItemView itemViewHolder = getCurrentStoryItem();
        if (itemViewHolder != null && !itemViewHolder.isPlayStarted()) {
            itemViewHolder.startPlay();
        }
    }

    /**
     * 刷新页面
     */
    public void refreshPages() {
        if (pagerAdapter != null) {
            pagerAdapter.onLeftTap();
        }
    }

    /**
     * 停止播放说说
     */
    public void releaseStory() {
        if (pagerAdapter != null) {
            pagerAdapter.onRightTap();
        }
    }

    /**
     * 显示下一页
     */
    public void showNextPage() {
        if (pagerAdapter != null) {
            pagerAdapter.showNextPage();
        }
    }

    /**
     * 显示上一页
     */
    public void showPrePage() {
        if (pagerAdapter != null) {
            pagerAdapter.showPreviousPage();
        }
    }

    /**
     * 获取当前页说说
     */
    public StoryItemView getCurrentStoryItem() {
        // No null guard is needed because initPager always assigns pagerAdapter in the
        // constructor; the result is null when the adapter has no current page.
        return pagerAdapter.getCurrentView();
    }

    /**
     * 获取页面根视图
     */
    public View getRootView() {
        return mRootView;
    }

    /**
     * 获取ViewPager
     */
    public BaseViewPager getViewPager() {
        return viewPager;
    }

    /**
     * Asks the adapter to refresh the current page's playback after its data changed, as after a
     * story deletion.
     */
    public void updateCurrentPage() {
        if(pagerAdapter != null){
            pagerAdapter.notifyPlayStateChanged();
        }
    }
}
