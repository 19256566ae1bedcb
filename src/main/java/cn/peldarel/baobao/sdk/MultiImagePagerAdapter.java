/*
 * Pages the activity's picViews list directly. The count and each page's view are read from that
 * list on every call, so the pager only picks up a change to the list once notifyDataSetChanged is
 * called.
 */
package cn.peldarel.baobao.sdk;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * The list of found pictures, one page per picture view of the screen.
 */
class MultiImagePagerAdapter extends PagerAdapter {
    final MatcherActivity activity;

    MultiImagePagerAdapter(MatcherActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return this.activity.picViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key object of each page is its view itself, since instantiateItem returns the view.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = (View) this.activity.picViews.get(position);
        // A view can have only one parent, so a view still attached elsewhere is detached first;
        // otherwise addView would throw IllegalStateException.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
