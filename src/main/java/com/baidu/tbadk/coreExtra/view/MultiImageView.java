/*
 * Shows a list of picture URLs as the pages of a ViewPager. One TbImageView is built lazily for
 * each position and reused for it. The adapter's count comes from getItemNum, so setUrlData and
 * setHasNext notify the adapter after changing the data. page() creates views up to the requested
 * position and starts a load only when the URL has changed, preferring an assist URL mapped to the
 * original one. The current picture can be read back as its URL or as PNG bytes, and onDestroy
 * stops the loads and drops the drawables.
 */
package com.baidu.tbadk.coreExtra.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.tbadk.core.view.BaseViewPager;
import com.baidu.tbadk.widget.TbImageView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A pager of full-screen pictures loaded from their URLs. A tap on a picture goes to the item
 * click listener, a long press to the long click listener. With hasNext set, a last page after the
 * pictures stands for "more".
 */
public class MultiImageView extends FrameLayout {
    private final BaseViewPager pager;
    private final List<String> urls = new ArrayList<>();
    /**
     * Indexed by pager position. The list only grows: pages removed from the pager stay here, so
     * revisiting one reuses its view.
     */
    private final List<TbImageView> pages = new ArrayList<>();
    /**
     * Maps an original URL to data whose imageUrl is loaded in its place.
     */
    private HashMap<String, ImageUrlData> assistUrls;
    private View.OnClickListener itemClickListener;
    private View.OnLongClickListener itemLongClickListener;
    private boolean hasNext;

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.pager = new BaseViewPager(context);
        addView(this.pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return getItemNum();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The page views themselves serve as the keys returned from instantiateItem.
                return view == object;
            }

            @Override
            public Object instantiateItem(View container, int position) {
                // The view comes from the pages cache, so a page the pager destroyed and recreates
                // is the same view, loaded already.
                View page = page(position);
                ((ViewPager) container).addView(page);
                return page;
            }

            @Override
            public void destroyItem(View container, int position, Object object) {
                ((ViewPager) container).removeView((View) object);
            }
        });
    }

    private View page(int position) {
        // For example, asking for position 3 when only page 0 exists creates pages 1, 2 and 3 in
        // order.
        while (this.pages.size() <= position) {
            TbImageView image = new TbImageView(getContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The listener is read at click time, so setItemOnclickListener still takes effect for
            // pages created earlier.
            image.setOnClickListener(v -> {
                if (this.itemClickListener != null) {
                    this.itemClickListener.onClick(v);
                }
            });
            image.setOnLongClickListener(v -> this.itemLongClickListener != null && this.itemLongClickListener.onLongClick(v));
            this.pages.add(image);
        }
        TbImageView image = this.pages.get(position);
        // The "more" page, at a position past the last URL, never loads. Otherwise a load starts
        // only when the position's URL differs from the URL the view reports.
        if (position < this.urls.size() && !this.urls.get(position).equals(image.getUrl())) {
            String url = this.urls.get(position);
            ImageUrlData assist = this.assistUrls == null ? null : this.assistUrls.get(url);
            // It falls back to the plain URL when there is no map, no entry, or an entry with a
            // null imageUrl.
            image.startLoad(assist != null && assist.imageUrl != null ? assist.imageUrl : url, 17, false);
        }
        return image;
    }

    public void setUrlData(List<String> urls) {
        this.urls.clear();
        if (urls != null) {
            this.urls.addAll(urls);
        }
        // The notify call makes the pager read the new count and pages.
        this.pager.getAdapter().notifyDataSetChanged();
    }

    public void setAssistUrls(HashMap<String, ImageUrlData> assistUrls) {
        this.assistUrls = assistUrls;
    }

    /** The pages: one per picture, and the "more" page when hasNext is set. */
    public int getItemNum() {
        // For example, 5 URLs with hasNext set give 6 pages, and index 5 is the "more" page.
        return this.urls.size() + (this.hasNext ? 1 : 0);
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
        this.pager.getAdapter().notifyDataSetChanged();
    }

    public boolean getHasNext() {
        return this.hasNext;
    }

    /** The title of the "more" page; the page shows none. */
    public void setNextTitle(String nextTitle) {
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        this.pager.setCurrentItem(item, smoothScroll);
    }

    public int getCurrentItem() {
        return this.pager.getCurrentItem();
    }

    public void setPageMargin(int margin) {
        this.pager.setPageMargin(margin);
    }

    /** Keeps the given pages on each side; the second figure is the pictures' largest size, which the loader needs not. */
    public void setOffscreenPageLimit(int limit, int maxSize) {
        this.pager.setOffscreenPageLimit(limit);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pager.setOnPageChangeListener(listener);
    }

    public void setOnScrollOutListener(BaseViewPager.OnScrollOutListener listener) {
        this.pager.setOnScrollOutListener(listener);
    }

    public void setItemOnclickListener(View.OnClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setItemOnLongClickListener(View.OnLongClickListener listener) {
        this.itemLongClickListener = listener;
    }

    /** The URL of the picture on show, or null on the "more" page. */
    public String getCurrentImageUrl() {
        int item = this.pager.getCurrentItem();
        // For example, with 3 URLs and current item 3, this is the "more" page and gives null.
        return item < this.urls.size() ? this.urls.get(item) : null;
    }

    /** The picture on show as PNG bytes, or null while it has not loaded. */
    public byte[] getCurrentImageData() {
        int item = this.pager.getCurrentItem();
        // The current page's view may not exist yet; a missing view or a drawable that is not a
        // BitmapDrawable gives null.
        Drawable drawable = item < this.pages.size() ? this.pages.get(item).getDrawable() : null;
        if (!(drawable instanceof BitmapDrawable) || getCurrentImageUrl() == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ((BitmapDrawable) drawable).getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** The pictures come from the URLs as given; these loading hints change nothing. */
    public void setIsFromCDN(boolean fromCdn) {
    }

    public void setAllowLocalUrl(boolean allow) {
    }

    public void onNavigationShow() {
    }

    public void onNavigationHide() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    /** Lets go of the pictures. */
    public void onDestroy() {
        // The views stay in the pages list, so only their loads and drawables are released.
        for (TbImageView image : this.pages) {
            image.stopLoad();
            image.setImageDrawable(null);
        }
    }
}
