/*
 * Handles a tap on a picture preview in MatcherActivity's pager: the preview at the pager's
 * current position becomes the main picture, and the pager is hidden. The preview's drawable is
 * shown at once, then replaced by the memory-cached bitmap for its URL, or, on a cache miss, by a
 * load that reports to the activity's loading listener.
 */
package cn.peldarel.baobao.sdk;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import cn.peldarel.baobao.sdk.widget.BBImageView;
import cn.peldarel.baobao.sdk.widget.SubmitMultiSelectImgView;

import com.nostra13.universalimageloader.core.assist.MemoryCacheUtil;

class PreviewClickListener implements View.OnClickListener {
    final MatcherActivity activity;

    PreviewClickListener(MatcherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.currentIndex = activity.viewPager.getCurrentItem();
        // With three previews, an index of 3 or more ends the click with nothing changed.
        if (activity.currentIndex < 0 || activity.currentIndex >= activity.picViews.size())
            return;
        // Drops the path of any picture picked earlier from the album.
        activity.imagePath = null;
        SubmitMultiSelectImgView pview = (SubmitMultiSelectImgView) activity.picViews.get(activity.currentIndex);
        BBImageView bmpView = pview.getImageView();
        bmpView.buildDrawingCache();
        Drawable drawable = (Drawable) bmpView.getDrawable();
        activity.selectImageView.setImageDrawable(drawable);

        String imageUrl = pview.getPicUrl();
        if (imageUrl != null) {
            String key = MemoryCacheUtil.generateKey(imageUrl, ImageConfig.IMAGE_SIZE);
            Bitmap bitmap = ImageCacheHolder.getInstance().getMemoryCache().get(key);
            if (bitmap != null) {
                activity.selectImageView.setImageBitmap(bitmap);
            } else {
                activity.imageLoader.displayImage(imageUrl, activity.selectImageView, ImageConfig.DISPLAY_OPTIONS, activity.imageLoadingListener);

            }
        }
        // hide the viewlist
        activity.viewPager.setVisibility(android.view.View.GONE);
        // Re-enables the button that togglePicList disabled while the pager was open.
        activity.finishButton.setEnabled(true);
    }
}
