/*
 * Ad card that shows up to three square pictures side by side, each with an optional caption, plus
 * a source label. bindViews looks up the three slots once and gives each picture a one-pixel
 * border. bindData first hides every slot and sizes all three to a third of the card width minus
 * two gaps. It then shows and fills as many slots as there are pictures, left to right. Pictures
 * beyond the third are ignored, and a card with no pictures hides the whole custom content area.
 */
package com.baidu.tieba.recapp.lego.view;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.adp.lib.util.StringUtils;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.data.AdvertAppInfo;
import com.baidu.tbadk.widget.TbImageView;
import com.baidu.tieba.R;
import com.baidu.tieba.recapp.lego.model.AdCard;

public class AdMultiPicCard extends BaseAdCardView {
    protected RelativeLayout centerImgContainer;
    protected TbImageView centerImg;
    protected TextView centerText;
    protected TbImageView leftImg;
    protected RelativeLayout leftImgContainer;
    protected TextView leftText;
    protected TbImageView rightImg;
    protected RelativeLayout rightImgContainer;
    protected TextView rightSourceText;
    /**
     * Wraps rightSourceText; bindData shows or hides this container rather than the text itself.
     */
    protected View rightSourceContainer;
    protected TextView rightText;

    public AdMultiPicCard(TbPageContext context) {
        super(context);
    }

    @Override
    protected int getLayout() {
        return R.layout.card_ad;
    }

    @Override
    protected int getCustomLayout() {
        return R.layout.card_ad_multi_pic;
    }

    @Override
    protected void bindViews(View view) {
        this.leftImgContainer = (RelativeLayout) view.findViewById(R.id.rl_img_left);
        this.leftImg = (TbImageView) view.findViewById(R.id.advert_app_img_left);
        this.leftText = (TextView) view.findViewById(R.id.txt_left);
        this.centerImgContainer = (RelativeLayout) view.findViewById(R.id.rl_img_center);
        this.centerImg = (TbImageView) view.findViewById(R.id.advert_app_img_center);
        this.centerText = (TextView) view.findViewById(R.id.txt_center);
        this.rightImgContainer = (RelativeLayout) view.findViewById(R.id.rl_img_right);
        this.rightImg = (TbImageView) view.findViewById(R.id.advert_app_img_right);
        this.rightText = (TextView) view.findViewById(R.id.txt_right);
        this.rightSourceText = (TextView) view.findViewById(R.id.advert_source_right);
        // Borders are set once here rather than on every bind.
        this.leftImg.setDrawBorder(true);
        this.leftImg.setBorderWidth(1);
        this.centerImg.setDrawBorder(true);
        this.centerImg.setBorderWidth(1);
        this.rightImg.setDrawBorder(true);
        this.rightImg.setBorderWidth(1);
        this.rightSourceContainer = view.findViewById(R.id.channel_ad_right);
    }

    @Override
    protected void bindData(AdCard card) {
        // A null picture list counts as zero pictures.
        int picCount;
        AdCard.AdPicInfo[] pics = card.threadPicList;
        if (pics != null) {
            picCount = pics.length;
        } else {
            picCount = 0;
        }
        int gap = TbadkCoreApplication.getInst().getResources().getDimensionPixelSize(R.dimen.ds16);
        // Three images share the width with two gaps between them. For example, with mMaxWidth
        // 1000 and a gap of 20 px, each image is (1000 - 40) / 3 = 320 px.
        int imgWidth = (int) ((this.mMaxWidth - (gap * 2)) / 3.0f);
        // An empty card returns here with its content area gone, and the source label is left as
        // it was.
        if (picCount <= 0) {
            this.customContentView.setVisibility(View.GONE);
            return;
        }
        // Every image and caption starts hidden, so slots filled by an earlier bind with more
        // pictures do not stay on screen.
        this.leftText.setVisibility(View.GONE);
        this.leftImg.setVisibility(View.GONE);
        this.centerText.setVisibility(View.GONE);
        this.centerImg.setVisibility(View.GONE);
        this.rightText.setVisibility(View.GONE);
        this.rightImg.setVisibility(View.GONE);
        // Width and height are equal, so every slot is square, and all three are sized even when
        // fewer are used.
        setImageSize(this.leftImg, imgWidth, imgWidth);
        setImageSize(this.centerImg, imgWidth, imgWidth);
        setImageSize(this.rightImg, imgWidth, imgWidth);
        // One picture fills only the left slot; the centre and right slots stay hidden.
        if (picCount == 1) {
            this.leftImg.startLoad(pics[0].pic, 30, false);
            this.leftImg.setVisibility(View.VISIBLE);
            bindImageClick(this.leftImg, pics[0].clickInfo);
            if (StringUtils.isNull(pics[0].desc, true)) {
                this.leftText.setVisibility(View.GONE);
            } else {
                this.leftText.setVisibility(View.VISIBLE);
                this.leftText.setText(pics[0].desc);
            }
        } else if (picCount == 2) {
            this.leftImg.startLoad(pics[0].pic, 30, false);
            this.leftImg.setVisibility(View.VISIBLE);
            this.centerImg.setVisibility(View.VISIBLE);
            bindImageClick(this.leftImg, pics[0].clickInfo);
            if (StringUtils.isNull(pics[0].desc, true)) {
                this.leftText.setVisibility(View.GONE);
            } else {
                this.leftText.setVisibility(View.VISIBLE);
                this.leftText.setText(pics[0].desc);
            }
            this.centerImg.startLoad(pics[1].pic, 30, false);
            bindImageClick(this.centerImg, pics[1].clickInfo);
            if (StringUtils.isNull(pics[1].desc, true)) {
                this.centerText.setVisibility(View.GONE);
            } else {
                this.centerText.setVisibility(View.VISIBLE);
                this.centerText.setText(pics[1].desc);
            }
        } else if (picCount >= 3) {
            this.leftImg.startLoad(pics[0].pic, 30, false);
            this.leftImg.setVisibility(View.VISIBLE);
            this.centerImg.setVisibility(View.VISIBLE);
            this.rightImg.setVisibility(View.VISIBLE);
            bindImageClick(this.leftImg, pics[0].clickInfo);
            if (StringUtils.isNull(pics[0].desc, true)) {
                this.leftText.setVisibility(View.GONE);
            } else {
                this.leftText.setVisibility(View.VISIBLE);
                this.leftText.setText(pics[0].desc);
            }
            this.centerImg.startLoad(pics[1].pic, 30, false);
            bindImageClick(this.centerImg, pics[1].clickInfo);
            if (StringUtils.isNull(pics[1].desc, true)) {
                this.centerText.setVisibility(View.GONE);
            } else {
                this.centerText.setVisibility(View.VISIBLE);
                this.centerText.setText(pics[1].desc);
            }
            this.rightImg.startLoad(pics[2].pic, 30, false);
            bindImageClick(this.rightImg, pics[2].clickInfo);
            if (StringUtils.isNull(pics[2].desc, true)) {
                this.rightText.setVisibility(View.GONE);
            } else {
                this.rightText.setVisibility(View.VISIBLE);
                this.rightText.setText(pics[2].desc);
            }
        }
        // The card's own adSource wins, then the app info's ad content source. With neither, the
        // source container is hidden.
        AdvertAppInfo appInfo = card.getAdvertAppInfo();
        if (!StringUtils.isNull(card.adSource, true)) {
            this.rightSourceText.setText(card.adSource);
            this.rightSourceContainer.setVisibility(View.VISIBLE);
        } else if (appInfo != null && appInfo.adContent != null && !TextUtils.isEmpty(appInfo.adContent.adSource)) {
            this.rightSourceText.setText(appInfo.adContent.adSource);
            this.rightSourceContainer.setVisibility(View.VISIBLE);
        } else {
            this.rightSourceContainer.setVisibility(View.GONE);
        }
        // Shown only after the slots and source label are filled.
        this.customContentView.setVisibility(View.VISIBLE);
    }

    /**
     * Changes the view's existing params and applies them again with setLayoutParams, so the new
     * size takes effect.
     */
    private void setImageSize(TbImageView view, int imgWidth, int imgHeight) {
        if (view != null) {
            ViewGroup.LayoutParams lParams = view.getLayoutParams();
            lParams.height = imgHeight;
            lParams.width = imgWidth;
            view.setLayoutParams(lParams);
        }
    }
}
