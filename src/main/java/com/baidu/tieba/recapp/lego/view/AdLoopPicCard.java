/*
 * Ad card that lays its pictures out in a horizontal LoopADView inside a container. bindData hides
 * the container when the image setting is off. Otherwise it installs a callback and then hands the
 * pictures over. The loop view calls back into that callback while it builds items, to wire
 * clicks, shorten titles and scroll the container back to the start. bindDataWithOffset refreshes
 * the item title colours after the base class work, but only while the loop view is visible.
 */
package com.baidu.tieba.recapp.lego.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.TbSettings;
import com.baidu.tbadk.core.util.StringFormatUtils;
import com.baidu.tbadk.widget.TbImageView;
import com.baidu.tieba.R;
import com.baidu.tieba.recapp.lego.model.AdCard;

public class AdLoopPicCard extends BaseAdCardView {
    private View adContainer;
    private LoopADView loopView;

    public AdLoopPicCard(TbPageContext context) {
        super(context);
    }

    @Override
    protected int getCustomLayout() {
        return R.layout.card_ad_loop_pic;
    }

    @Override
    protected void bindViews(View view) {
        this.adContainer = view.findViewById(R.id.advert_loop_ad_container);
        this.loopView = (LoopADView) view.findViewById(R.id.loop_view);
    }

    @Override
    protected void bindData(final AdCard card) {
        AdCard.AdPicInfo[] pics = card.threadPicList;
        boolean enable = TbSettings.getInstance().isShowImage();
        // Set before the early return and before setData, because LoopADView reads the business
        // type in setData to choose default sizes and left padding.
        this.loopView.setBussinessType(getBusinessType());
        if (!enable) {
            this.adContainer.setVisibility(View.GONE);
            return;
        }
        this.adContainer.setVisibility(View.VISIBLE);
        setRightMargin(this.adContainer, 0);
        // Must be installed before setData: the loop view calls reset before rebuilding, and calls
        // onItemClick and getShortTitle while binding each item.
        this.loopView.setOnClickCallbackListener(new LoopADView.ClickCallback() {
            @Override
            public void onItemClick(TbImageView imageView, AdCard.AdClickInfo clickInfo) {
                // Runs once per item while the row is built, not on a tap; it attaches a new
                // handler for this card to the item's image.
                BaseAdCardView.AdClickHandler task = new AdClickHandler(card);
                AdLoopPicCard.this.bindImageClickWithHandler(imageView, clickInfo, task);
            }

            @Override
            public String getShortTitle(String title) {
                // Titles are cut to 100 with a "..." suffix before the card's own formatting is
                // applied.
                return AdLoopPicCard.this.formatTitle(StringFormatUtils.cutStringWithSuffix(title, 100, "..."));
            }

            @Override
            public void reset() {
                if (AdLoopPicCard.this.adContainer != null) {
                    AdLoopPicCard.this.adContainer.setScrollX(0);
                }
            }
        });
        // The header image's layout width goes in as the loop view's last argument, which setData
        // names bottomMargin.
        int marginGap = this.cardHeader.getHeaderImg().getLayoutParams().width;
        // Without needResize, zero width and height make LoopADView fall back to its default sizes
        // for business types 1, 2 and 4. setData also skips the rebuild when it receives the same
        // array object as last time.
        if (card.needResize) {
            this.loopView.setData(pics, 30, card.width, card.height, marginGap);
        } else {
            this.loopView.setData(pics, 30, 0, 0, marginGap);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.card_ad;
    }

    @Override
    protected void bindDataWithOffset(AdCard card, int offset) {
        super.bindDataWithOffset(card, offset);
        // Skipped when the loop view is missing or hidden, for example when the image setting
        // turned the container off.
        if (this.loopView != null && this.loopView.getVisibility() == View.VISIBLE) {
            this.loopView.refreshTextColor();
        }
    }

    /**
     * Only RelativeLayout and LinearLayout params are changed, and only for a visible view with
     * params. The object is changed in place, without calling setLayoutParams again.
     */
    private void setRightMargin(View view, int rightMargin) {
        ViewGroup.LayoutParams layoutParams;
        if (view != null && view.getVisibility() == View.VISIBLE && (layoutParams = view.getLayoutParams()) != null) {
            if (layoutParams instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) layoutParams).rightMargin = rightMargin;
            } else if (layoutParams instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) layoutParams).rightMargin = rightMargin;
            }
        }
    }
}
