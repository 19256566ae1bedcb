/*
 * Fills a BaseImageLayout with one TbImageView per MediaData item once the base class has taken
 * the data. First the child count is matched to the list size, trimming extras or borrowing views
 * from the inherited imageViewPool. Then each child is configured and loads the first non-empty of
 * the thumbnail, small, picture and source URLs. With no pool or an empty list it returns before
 * touching any child.
 */
package com.baidu.tieba.recapp.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.baidu.tbadk.core.data.MediaData;
import com.baidu.tbadk.core.util.ListUtils;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tbadk.widget.TbImageView;
import com.baidu.tbadk.widget.layout.BaseImageLayout;
import com.baidu.tieba.AppResources;

import java.util.List;

public class ImageGridLayout extends BaseImageLayout {
    public ImageGridLayout(Context context) {
        super(context);
    }

    @Override
    public void setImageData(List<MediaData> dataList, int maxImageSize, boolean isSingleImagePrior) {
        super.setImageData(dataList, maxImageSize, isSingleImagePrior);
        if (imageViewPool == null) {
            return;
        }
        int size = ListUtils.getCount(dataList);
        if (size <= 0) {
            return;
        }

        // Makes the child count equal size, so dataList.get(i) below stays in range.
        adjustChildCount(size);

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            MediaData data = dataList.get(i);
            if (view instanceof TbImageView && data != null) {
                TbImageView imageView = (TbImageView) view;
                boolean isLastPosition = (i == childCount - 1);

                imageView.setForegroundColor(0);
                imageView.setIsLongPic(data.isLongPic());

                // When isSingleImagePrior is set, only the last image hides its long-picture and
                // GIF icons.
                if (isLastPosition && isSingleImagePrior) {
                    imageView.setLongIconSupport(false);
                    imageView.setGifIconSupport(false);
                } else {
                    imageView.setLongIconSupport(true);
                    imageView.setGifIconSupport(true);
                }

                String url = data.getThumbnails_url();
                if (TextUtils.isEmpty(url)) url = data.getSmallUrl();
                if (TextUtils.isEmpty(url)) url = data.getPicUrl();
                if (TextUtils.isEmpty(url)) url = data.getSrc_pic();
                imageView.startLoad(url, 17, false);
            }
        }
    }

    /**
     * 根据图片数量调整ImageView的数量
     */
    private void adjustChildCount(int size) {
        // Example: 5 children and 3 images removes the 2 views at indexes 3 and 4; 1 child and 4
        // images borrows 3 views, each set up before it is appended.
        int diff = getChildCount() - size;
        if (diff > 0) {
            removeViews(size, diff);
        } else if (diff < 0) {
            diff = Math.abs(diff);
            TbImageView imageView;
            for (int i = 0; i < diff; i++) {
                imageView = (TbImageView) imageViewPool.borrowObject();
                imageView.setContentDescription(getResources().getString(AppResources.ResString.editor_image));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setDefaultBg(SkinManager.getDrawable(AppResources.ColorRes.common_color_10220));
                imageView.setPageId(pageId);
                addView(imageView);
            }
        }
    }

}
