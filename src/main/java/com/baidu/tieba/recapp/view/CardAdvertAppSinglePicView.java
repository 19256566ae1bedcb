/*
 * Renders an app advert card with a single image whose size is computed before it loads. The
 * constructor derives fixed sizes from dimension resources: a default video box, a maximum width,
 * and a maximum height. The maximum width is the screen width minus a padding that depends on
 * DisplayConfig's large-padding flag. bindCardData first calls resizeImage, which sets the image's
 * layout size through setViewSize and can veto display when the image would be too tall. The
 * image, advert layout and source badge are then shown or hidden.
 */
package com.baidu.tieba.recapp.view;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.adp.lib.util.StringUtils;
import com.baidu.adp.lib.util.ScreenUtils;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.data.AdvertAppInfo;
import com.baidu.tbadk.core.DisplayConfig;
import com.baidu.tbadk.widget.TbImageView;
import com.baidu.tieba.ResourceIds;
import com.baidu.tieba.card.data.AdvertCardData;

public class CardAdvertAppSinglePicView extends CardAdvertAppViewBase {
    private final int videoWidth;
    private final int videoHeight;
    private final int maxWidth;
    private final int maxHeight;

    public CardAdvertAppSinglePicView(TbPageContext<?> tbPageContext) {
        super(tbPageContext);
        Resources resources = tbPageContext.getResources();
        int dimensionPixelSize = resources.getDimensionPixelSize(ResourceIds.dimen.ds164);
        // Side padding is ds164 when large padding is on and ds120 otherwise.
        int dimensionPixelSize2 = !DisplayConfig.getInstance().isLargePadding() ? resources.getDimensionPixelSize(ResourceIds.dimen.ds120) : dimensionPixelSize;
        // The default box is ds594 minus ds20 wide by ds260 minus ds10 high. It is used for ads
        // without their own size, and its aspect ratio is used when no resize is requested.
        this.videoWidth = (int) (resources.getDimension(ResourceIds.dimen.ds594) - resources.getDimension(ResourceIds.dimen.ds20));
        this.videoHeight = (int) (resources.getDimension(ResourceIds.dimen.ds260) - resources.getDimension(ResourceIds.dimen.ds10));
        // The result can be zero or negative on very narrow screens, and resizeImage then falls
        // back to the default box.
        this.maxWidth = ScreenUtils.getScreenWidth(TbadkCoreApplication.getInst().getContext()) - dimensionPixelSize2;
        this.maxHeight = resources.getDimensionPixelSize(ResourceIds.dimen.ds321);
    }

    public int getLayout() {
        return ResourceIds.layout.card_advert_app_item;
    }

    @Override
    protected void initContentView(View view) {
        this.imageView = (TbImageView) view.findViewById(ResourceIds.id.advert_app_img);
        this.sourceTextView = (TextView) view.findViewById(ResourceIds.id.advert_source_img);
        this.channelAdView = view.findViewById(ResourceIds.id.channel_ad);
        this.imageView.setDrawBorder(true);
        this.imageView.setBorderWidth(1);
    }

    @Override
    protected String getStatPageName() {
        return "FRS";
    }

    @Override
    protected void bindCardData(boolean z, AdvertCardData advertCardData) {
        String imageUrl = advertCardData.getImageUrl();
        // Resizing runs even when z is false, so the view's size is set before its visibility is
        // decided.
        boolean resizeImage = resizeImage(this.imageView, advertCardData);
        // Any one of these hides both the image and advertLayout: z is false, there is no URL, or
        // the image is too tall.
        if (!z || TextUtils.isEmpty(imageUrl) || !resizeImage) {
            this.imageView.setVisibility(View.GONE);
            this.advertLayout.setVisibility(View.GONE);
            return;
        }
        this.imageView.setVisibility(View.VISIBLE);
        this.advertLayout.setVisibility(View.VISIBLE);
        this.imageView.loadImage(imageUrl, 30, false);
        String str = "";
        if (advertCardData.getAdvertAppInfo() != null && advertCardData.getAdvertAppInfo().adContent != null && !TextUtils.isEmpty(advertCardData.getAdvertAppInfo().adContent.adSource)) {
            str = advertCardData.getAdvertAppInfo().adContent.adSource;
        }
        // A blank source hides the badge, so it never shows without text.
        if (!StringUtils.isNull(str, true)) {
            this.sourceTextView.setText(str);
            this.channelAdView.setVisibility(View.VISIBLE);
            return;
        }
        this.channelAdView.setVisibility(View.GONE);
    }

    // Returns false when the scaled image would be taller than maxHeight.
    private boolean resizeImage(TbImageView tbImageView, AdvertCardData advertCardData) {
        boolean z;
        AdvertAppInfo advertAppInfo = advertCardData.getAdvertAppInfo();
        if (advertAppInfo != null && advertAppInfo.adContent != null && tbImageView != null) {
            int i3;
            // The target width is maxWidth plus ds16 on FRS pages and maxWidth plus ds32
            // elsewhere.
            if ("FRS".equals(advertCardData.mPageType)) {
                i3 = this.maxWidth + getContext().getResources().getDimensionPixelOffset(ResourceIds.dimen.ds16);
            } else {
                i3 = this.maxWidth + getContext().getResources().getDimensionPixelOffset(ResourceIds.dimen.ds32);
            }
            // Without needResize the height keeps the default box's aspect ratio. For example,
            // with videoWidth 574, videoHeight 250 and target width 1000, the height is
            // 250*1000/574 = 435 after integer division.
            if (!advertAppInfo.adContent.needResize) {
                setViewSize(tbImageView, (this.videoHeight * i3) / this.videoWidth, i3);
                z = true;
            } else {
                int i4 = advertAppInfo.adContent.height;
                int i5 = advertAppInfo.adContent.width;
                // Missing or non-positive sizes, or an unusable maxWidth, fall back to the default
                // box, unscaled.
                if (this.maxWidth <= 0 || i4 <= 0 || i5 <= 0) {
                    setViewSize(tbImageView, this.videoHeight, this.videoWidth);
                    z = true;
                } else {
                    // The height scales with the ad's own aspect ratio. For example, height 300,
                    // width 600 and target width 1000 give 300*1000/600 = 500.
                    int i6 = (i4 * i3) / i5;
                    if (i6 > this.maxHeight) {
                        // A too-tall image leaves the view's current size unchanged.
                        z = false;
                    } else {
                        setViewSize(tbImageView, i6, i3);
                        z = true;
                    }
                }
            }
        } else {
            // Missing ad info or content falls back to the default box; setViewSize ignores a null
            // view.
            setViewSize(tbImageView, this.videoHeight, this.videoWidth);
            z = true;
        }
        return z;
    }

    /**
     * i is the height and i2 the width. New params are created only when the view has none;
     * otherwise the existing params are edited in place and set again.
     */
    private void setViewSize(TbImageView tbImageView, int i, int i2) {
        ViewGroup.LayoutParams layoutParams;
        if (tbImageView != null) {
            if (tbImageView.getLayoutParams() == null) {
                layoutParams = new ViewGroup.LayoutParams(i2, i);
            } else {
                layoutParams = tbImageView.getLayoutParams();
                layoutParams.height = i;
                layoutParams.width = i2;
            }
            tbImageView.setLayoutParams(layoutParams);
        }
    }
}
