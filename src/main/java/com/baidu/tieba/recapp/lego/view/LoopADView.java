/*
 * Horizontal row that rebuilds one child view per picture when it is handed a different, non-empty
 * picture array. setData picks a base size, either the given one or a default for business types
 * 1, 2 and 4. computeItemSize turns that into an item width of three quarters of the usable screen
 * width, with the height following the picture's aspect ratio. addItems then inflates and binds
 * one item per picture. The owner's ClickCallback is asked to wire clicks and shorten titles for
 * each item, and its reset runs before each rebuild. Titles show only when every picture has one.
 */
package com.baidu.tieba.recapp.lego.view;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.adp.lib.util.DisplayUtils;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tbadk.widget.TbImageView;
import com.baidu.tieba.R;
import com.baidu.tieba.recapp.lego.model.AdCard;

public class LoopADView extends LinearLayout {
    /**
     * Must be set with setBussinessType before setData, since both the default sizes and the left
     * padding read it.
     */
    private int businessType;
    private ClickCallback callback;
    private Context mContext;
    private AdCard.AdPicInfo[] picList;
    private Resources resources;
    /**
     * Written by computeItemSize and read by bindItem for every item in the row.
     */
    private int itemWidth = 0;
    private int itemHeight = 0;

    public interface ClickCallback {
        String getShortTitle(String str);

        void onItemClick(TbImageView tbImageView, AdCard.AdClickInfo adClickInfo);

        void reset();
    }

    private enum ItemType {
        WITH_BOTTOM_TITLE,
        WITHOUT_BOTTOM_TITLE
    }

    public LoopADView(Context context) {
        this(context, null);
    }

    public LoopADView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoopADView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = null;
        this.callback = null;
        this.resources = null;
        this.picList = null;
        // Item inflation and the screen size both use the application context, not the context
        // passed in.
        this.mContext = context.getApplicationContext();
        this.resources = this.mContext.getResources();
        // When the view is inflated from XML, the parent's params replace these.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        setLayoutParams(layoutParams);
        setOrientation(HORIZONTAL);
    }

    public void setBussinessType(int type) {
        this.businessType = type;
    }

    public void setData(AdCard.AdPicInfo[] pics, int picType, int originWidth, int originHeight, int bottomMargin) {
        // Rebuilds only for a non-empty array that is not the same object as last time and whose
        // height does not exceed its width; otherwise the current children stay as they are.
        if (pics != null && pics.length > 0 && originHeight <= originWidth && pics != this.picList) {
            this.picList = pics;
            int realWidth = originWidth;
            int realHeight = originHeight;
            // Zero in either dimension means no size was given; business types other than 1, 2 and
            // 4 keep the zeros.
            if (originWidth == 0 || originHeight == 0) {
                if (this.businessType == 2 || this.businessType == 1) {
                    realWidth = (int) this.resources.getDimension(R.dimen.ds570);
                    realHeight = (int) this.resources.getDimension(R.dimen.ds302);
                } else if (this.businessType == 4) {
                    realWidth = (int) this.resources.getDimension(R.dimen.ds500);
                    realHeight = (int) this.resources.getDimension(R.dimen.ds265);
                }
            }
            computeItemSize(realWidth, realHeight, bottomMargin);
            if (this.callback != null) {
                this.callback.reset();
            }
            // Old children are removed before the new ones are added, so the row never mixes two
            // picture sets.
            reset();
            addItems(pics, picType);
        }
    }

    /**
     * For example, with a 1080 px screen, type 1, ds40 = 40 px and ds4 = 4 px, leftSpace is 1080 -
     * 40 - 4 = 1036. The item width is then (int)(1036 * 0.75) = 777. For a 570 by 302 base size,
     * the height is (int)(777 / 1.887) = 411.
     */
    private void computeItemSize(float originWidth, float originHeight, int bottomMargin) {
        int screenWidth = DisplayUtils.getScreenDimensions(this.mContext)[0];
        float widthHeightRatio = originWidth / originHeight;
        float leftPadding = 0.0f;
        if (this.businessType == 1 || this.businessType == 2) {
            leftPadding = this.resources.getDimension(R.dimen.ds40);
        } else if (this.businessType == 4) {
            // Type 4 adds two more dimensions to the left padding, so its items come out narrower
            // than types 1 and 2.
            leftPadding = this.resources.getDimension(R.dimen.ds40) + this.resources.getDimension(R.dimen.ds60) + this.resources.getDimension(R.dimen.ds16);
        }
        int leftSpace = (int) ((screenWidth - leftPadding) - ((int) this.resources.getDimension(R.dimen.ds4)));
        // each item takes three quarters of the remaining width and keeps the picture's aspect ratio
        int size0 = (int) (leftSpace * 0.75f);
        int size1 = (int) (size0 / widthHeightRatio);
        this.itemWidth = size0;
        this.itemHeight = size1;
    }

    private void addItems(AdCard.AdPicInfo[] pics, int picType) {
        ItemType itemType;
        boolean isFirst = false;
        // One picture without a title drops titles for the whole row, so either every item shows
        // one or none does.
        if (allHaveTitle(pics)) {
            itemType = ItemType.WITH_BOTTOM_TITLE;
        } else {
            itemType = ItemType.WITHOUT_BOTTOM_TITLE;
        }
        try {
            for (AdCard.AdPicInfo pic : pics) {
                // Inflated with no parent, so the item has no layout params until setViewSize
                // gives it LinearLayout params in bindItem.
                View view = LayoutInflater.from(this.mContext).inflate(R.layout.loop_ad_item, null);
                if (view == null) {
                    return;
                }
                // Only the first item has its padding cleared; later items keep the item layout's
                // own padding.
                if (!isFirst) {
                    view.setPadding(0, 0, 0, 0);
                    isFirst = true;
                }
                bindItem(view, pic, picType, itemType);
                addView(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindItem(View view, AdCard.AdPicInfo pic, int picType, ItemType itemType) {
        if (view != null && pic != null) {
            TbImageView imageView = (TbImageView) view.findViewById(R.id.loop_image_view);
            TextView textView = (TextView) view.findViewById(R.id.loop_text_view);
            setViewSize(imageView, this.itemWidth, this.itemHeight);
            // -2 is WRAP_CONTENT, so each item is as wide as its image and as tall as its content.
            setViewSize(view, this.itemWidth, -2);
            if (this.callback != null) {
                // Called while binding, not on a tap: this is where the callback attaches its
                // click handling to the image.
                this.callback.onItemClick(imageView, pic.clickInfo);
            }
            imageView.startLoad(pic.pic, picType, false);
            if (itemType == ItemType.WITHOUT_BOTTOM_TITLE) {
                textView.setText("");
                textView.setVisibility(View.GONE);
            } else if (itemType == ItemType.WITH_BOTTOM_TITLE) {
                textView.setVisibility(View.VISIBLE);
                // Without a callback, a titled item's text keeps whatever the item layout holds.
                if (this.callback != null) {
                    textView.setText(this.callback.getShortTitle(pic.title));
                }
            }
        }
    }

    private boolean allHaveTitle(AdCard.AdPicInfo[] pics) {
        for (AdCard.AdPicInfo pic : pics) {
            // A null or empty title counts as missing.
            if (TextUtils.isEmpty(pic.title)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Reapplies the skin text colour to every item's title view, including hidden ones.
     */
    public void refreshTextColor() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            if (view != null) {
                TextView textView = (TextView) view.findViewById(R.id.loop_text_view);
                SkinManager.setViewTextColor(textView, R.color.cp_cont_b, 1);
            }
        }
    }

    public void setOnClickCallbackListener(ClickCallback callback) {
        this.callback = callback;
    }

    private void reset() {
        removeAllViews();
    }

    /**
     * Existing params are changed in place. A view without params gets new LinearLayout params,
     * which suits children of this row.
     */
    private void setViewSize(View view, int width, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            lp.width = width;
            lp.height = height;
            return;
        }
        view.setLayoutParams(new LinearLayout.LayoutParams(width, height));
    }
}
