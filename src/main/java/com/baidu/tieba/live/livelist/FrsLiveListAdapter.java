/*
 * Joins two child adapters into one list. Native cards and their trailing footer come first,
 * followed by recommended cards, which are counted only while mHasRecommend is true. Position, id
 * and view-type calls go to the native adapter for indices below its count. Higher indices go to
 * the recommend adapter, shifted down by the native count. Setters for the display flags also copy
 * the value into the native adapter, because its footer reads them when drawing. For example, 3
 * native cards give a native count of 4 (footer included), and with 2 recommended cards visible
 * the total is 6, so position 5 maps to recommended index 1.
 */
package com.baidu.tieba.live.livelist;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.baidu.tbadk.TbadkApplication;
import com.baidu.tbadk.core.data.LiveCardData;

import java.util.ArrayList;
import java.util.List;

public class FrsLiveListAdapter extends BaseAdapter {
    private FrsLiveListActivity mActivity;
    private boolean mFrsManager;
    private boolean mHasMore;
    private boolean mHasRecommend;
    private boolean mInit;
    /**
     * View types that getView sends to the native adapter: -1 for the footer and 0 for a card. Any
     * other type is drawn by the recommend adapter.
     */
    private ArrayList<Integer> TYPE_NATIVE = new ArrayList<>();
    private ArrayList<Integer> TYPE_RECOMMEND = new ArrayList<>();
    private FrsLiveListRecommendAdapter mRecommendAdapter;
    private FrsLiveListNativeAdapter mNativeAdapter;

    public boolean isInit() {
        return this.mInit;
    }

    public FrsLiveListNativeAdapter getNativeAdapter() {
        return this.mNativeAdapter;
    }

    public void setInit(boolean z) {
        this.mInit = z;
        this.mNativeAdapter.setInit(z);
    }

    public boolean isHasRecommend() {
        return this.mHasRecommend;
    }

    public void setHasRecommend(boolean z) {
        this.mHasRecommend = z;
        this.mNativeAdapter.setHasRecommend(z);
    }

    public void setOperateListener(FrsLiveListNativeAdapter.OperateListener operateListener) {
        this.mNativeAdapter.setOperateListener(operateListener);
    }

    public boolean isFrsManager() {
        return this.mFrsManager;
    }

    public void setFrsManager(boolean z) {
        this.mFrsManager = z;
        this.mNativeAdapter.setFrsManager(z);
    }

    public boolean isHasMore() {
        return this.mHasMore;
    }

    public void setHasMore(boolean z) {
        this.mHasMore = z;
        this.mNativeAdapter.setHasMore(z);
    }

    public FrsLiveListAdapter(FrsLiveListActivity frsLiveListActivity) {
        this.mActivity = frsLiveListActivity;
        this.mNativeAdapter = new FrsLiveListNativeAdapter(this.mActivity);
        this.mRecommendAdapter = new FrsLiveListRecommendAdapter(this.mActivity);
        this.TYPE_NATIVE.add(-1);
        this.TYPE_NATIVE.add(0);
        this.TYPE_RECOMMEND.add(1);
        this.TYPE_RECOMMEND.add(2);
        this.TYPE_RECOMMEND.add(3);
    }

    public void addNativeAll(List<LiveCardData> list) {
        this.mNativeAdapter.addAll(list);
    }

    public void addRecemmendAll(List<LiveCardData> list) {
        this.mRecommendAdapter.addAll(list);
    }

    public void reset() {
        this.mNativeAdapter.reset();
        this.mRecommendAdapter.reset();
    }

    /**
     * Recommended rows are left out of the count unless mHasRecommend is set, even when the
     * recommend adapter holds cards.
     */
    @Override
    public int getCount() {
        if (this.mHasRecommend) {
            return this.mNativeAdapter.getCount() + this.mRecommendAdapter.getCount();
        }
        return this.mNativeAdapter.getCount();
    }

    @Override
    public Object getItem(int i) {
        if (i < this.mNativeAdapter.getCount()) {
            return this.mNativeAdapter.getItem(i);
        }
        if (i >= this.mNativeAdapter.getCount() && this.mHasRecommend) {
            return this.mRecommendAdapter.getItem(i - this.mNativeAdapter.getCount());
        }
        // Positions past the native rows while recommendations are hidden get null here, id -1000
        // below, and view type -1.
        return null;
    }

    @Override
    public long getItemId(int i) {
        if (i < this.mNativeAdapter.getCount()) {
            return this.mNativeAdapter.getItemId(i);
        }
        if (i >= this.mNativeAdapter.getCount() && this.mHasRecommend) {
            return this.mRecommendAdapter.getItemId(i - this.mNativeAdapter.getCount());
        }
        return -1000L;
    }

    @Override
    public int getItemViewType(int i) {
        if (i < this.mNativeAdapter.getCount()) {
            return this.mNativeAdapter.getItemViewType(i);
        }
        if (i >= this.mNativeAdapter.getCount() && this.mHasRecommend) {
            return this.mRecommendAdapter.getItemViewType(i - this.mNativeAdapter.getCount());
        }
        return -1;
    }

    @Override
    public int getViewTypeCount() {
        // Five types in total: the two native types plus the three values in TYPE_RECOMMEND.
        return 5;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        int itemViewType = getItemViewType(i);
        View view2;
        if (this.TYPE_NATIVE.contains(Integer.valueOf(itemViewType))) {
            view2 = this.mNativeAdapter.getView(i, view, viewGroup);
        } else {
            // The recommend adapter gets its own index by subtracting the native count, which
            // includes the footer row.
            view2 = this.mRecommendAdapter.getView(i - this.mNativeAdapter.getCount(), view, viewGroup);
        }
        applyNightMode(view2);
        return view2;
    }

    /**
     * Sets night mode when the app's skin type is 1, then applies the current mode to each row as
     * it is returned.
     */
    private void applyNightMode(View view) {
        this.mActivity.getLayoutMode().setNightMode(TbadkApplication.getInst().getSkinType() == 1);
        this.mActivity.getLayoutMode().onModeChanged(view);
    }
}
