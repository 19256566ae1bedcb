/*
 * Renders an app advert card that shows up to three images in a row. initContentView looks up the
 * three image views, the right source label, its channel-ad badge and the image container, and
 * gives each image a 1-pixel border. bindCardData counts the image URLs and asks showImages to set
 * the visibility of the container and of each slot. When showImages allows it, bindCardData loads
 * the first one to three images; the ad source label is filled only when three or more images are
 * shown.
 */
package com.baidu.tieba.recapp.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.adp.lib.util.StringUtils;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.widget.TbImageView;
import com.baidu.tieba.ResourceIds;
import com.baidu.tieba.card.data.AdvertCardData;

import java.util.List;

public class CardAdvertAppMultiPicView extends CardAdvertAppViewBase {

    public CardAdvertAppMultiPicView(TbPageContext<?> tbPageContext) {
        super(tbPageContext);
    }

    public int getLayout() {
        return ResourceIds.layout.card_advert_app_multipic_item;
    }

    @Override
    protected void initContentView(View view) {
        this.leftImageView = (TbImageView) view.findViewById(ResourceIds.id.advert_app_img_left);
        this.centerImageView = (TbImageView) view.findViewById(ResourceIds.id.advert_app_img_center);
        this.rightImageView = (TbImageView) view.findViewById(ResourceIds.id.advert_app_img_right);
        this.rightSourceTextView = (TextView) view.findViewById(ResourceIds.id.advert_source_right);
        this.rightChannelAdView = view.findViewById(ResourceIds.id.channel_ad_right);
        this.imageContainerView = view.findViewById(ResourceIds.id.advert_app_img_container);
        this.leftImageView.setDrawBorder(true);
        this.leftImageView.setBorderWidth(1);
        this.centerImageView.setDrawBorder(true);
        this.centerImageView.setBorderWidth(1);
        this.rightImageView.setDrawBorder(true);
        this.rightImageView.setBorderWidth(1);
    }

    @Override
    protected String getStatPageName() {
        // Fixed page name reported by this card, whatever list it appears in.
        return "FRS";
    }

    @Override
    protected void bindCardData(boolean z, AdvertCardData advertCardData) {
        List<String> imageUrls = advertCardData.getImageUrls();
        // A null URL list counts as zero images, so showImages hides the whole container and
        // nothing is loaded.
        int size = imageUrls != null ? imageUrls.size() : 0;
        if (showImages(z, size)) {
            String str = "";
            // The source stays empty unless advertAppInfo, adContent and adSource are all present
            // and adSource is non-empty.
            if (advertCardData.getAdvertAppInfo() != null && advertCardData.getAdvertAppInfo().adContent != null && !TextUtils.isEmpty(advertCardData.getAdvertAppInfo().adContent.adSource)) {
                str = advertCardData.getAdvertAppInfo().adContent.adSource;
            }
            // URLs past the third are ignored; with one or two images the right source label and
            // badge are left untouched, since the right slot is INVISIBLE then.
            if (size == 1) {
                this.leftImageView.loadImage(imageUrls.get(0), 30, false);
            } else if (size == 2) {
                this.leftImageView.loadImage(imageUrls.get(0), 30, false);
                this.centerImageView.loadImage(imageUrls.get(1), 30, false);
            } else if (size >= 3) {
                this.leftImageView.loadImage(imageUrls.get(0), 30, false);
                this.centerImageView.loadImage(imageUrls.get(1), 30, false);
                this.rightImageView.loadImage(imageUrls.get(2), 30, false);
                // A blank source hides the badge, so it never shows without text.
                if (!StringUtils.isNull(str, true)) {
                    this.rightSourceTextView.setText(str);
                    this.rightChannelAdView.setVisibility(View.VISIBLE);
                } else {
                    this.rightChannelAdView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Returns true when images should be loaded: false when z is false or the count is zero, with
     * the container hidden. Unused slots become INVISIBLE rather than GONE, so they keep their
     * space and one image stays in the left third. For example, i = 2 shows the left and center
     * slots and clears the center's right margin.
     */
    private boolean showImages(boolean z, int i) {
        boolean z2;
        if (!z || i == 0) {
            this.imageContainerView.setVisibility(View.GONE);
            z2 = false;
        } else {
            this.imageContainerView.setVisibility(View.VISIBLE);
            if (i == 1) {
                this.leftImageView.setVisibility(View.VISIBLE);
                this.centerImageView.setVisibility(View.INVISIBLE);
                this.rightImageView.setVisibility(View.INVISIBLE);
            } else if (i == 2) {
                this.leftImageView.setVisibility(View.VISIBLE);
                this.centerImageView.setVisibility(View.VISIBLE);
                this.rightImageView.setVisibility(View.INVISIBLE);
                // The cast requires the center image's parent to be a LinearLayout.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.centerImageView.getLayoutParams();
                layoutParams.rightMargin = 0;
                this.centerImageView.setLayoutParams(layoutParams);
            } else {
                this.leftImageView.setVisibility(View.VISIBLE);
                this.centerImageView.setVisibility(View.VISIBLE);
                this.rightImageView.setVisibility(View.VISIBLE);
            }
            z2 = true;
        }
        return z2;
    }
}
