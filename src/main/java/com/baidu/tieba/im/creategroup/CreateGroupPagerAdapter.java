/*
 * Keeps the wizard's GroupAddressPage objects in the order they were added and gives their views
 * to a ViewPager. Pages are added with addPage, and getCount follows the list size.
 * instantiateItem adds a page's view to the pager and returns that same view as the key.
 * isViewFromObject matches by identity, so it relies on each page returning the same View object
 * on every call.
 */
package com.baidu.tieba.im.creategroup;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class CreateGroupPagerAdapter extends PagerAdapter {
    public CreateGroupStepActivity activity;
    private List<GroupAddressPage> pages;

    public CreateGroupPagerAdapter(CreateGroupStepActivity activity) {
        this.activity = activity;
        this.pages = new ArrayList<>();
    }

    public List<GroupAddressPage> getPages() {
        return this.pages;
    }

    /**
     * Returns null for an out-of-range index instead of throwing. Callers pass a 1-based page
     * number minus one, so getPage(0) is the first page added.
     */
    public GroupAddressPage getPage(int index) {
        if (index < 0 || index >= getCount()) {
            return null;
        }
        return this.pages.get(index);
    }

    public void addPage(GroupAddressPage page) {
        this.pages.add(page);
    }

    public int getCount() {
        return this.pages.size();
    }

    /**
     * The view is inserted at child position 0, and the view itself is returned as the key that
     * isViewFromObject compares against.
     */
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(this.pages.get(position).getView(), 0);
        return this.pages.get(position).getView();
    }

    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(this.pages.get(position).getView());
    }

    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
