/*
 * Renders a video advert card through a DistributeVideoView and reports statistics under the page
 * type given to the constructor. initContentView looks up the video view and hands it the card's
 * root view as its holder. bindCardData passes the page context, the video info and statistics
 * data only for show type 7 content that has video info. In every other case it leaves the video
 * view as it was.
 */
package com.baidu.tieba.recapp.view;

import android.view.View;

import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.data.AdvertAppInfo;
import com.baidu.tieba.ResourceIds;
import com.baidu.tieba.card.data.AdvertCardData;

public class CardAdvertAppVideoView extends CardAdvertAppViewBase {
    public DistributeVideoView distributeVideoView;
    private String mPageType;

    public CardAdvertAppVideoView(TbPageContext<?> tbPageContext, String str) {
        super(tbPageContext);
        this.mPageType = str;
    }

    @Override
    protected void initContentView(View view) {
        if (view != null) {
            this.distributeVideoView = (DistributeVideoView) view.findViewById(ResourceIds.id.advert_video);
            this.distributeVideoView.setHolderView(getView());
        }
    }

    @Override
    protected String getStatPageName() {
        return this.mPageType;
    }

    @Override
    protected void bindCardData(boolean z, AdvertCardData advertCardData) {
        // advertCardData.advertAppInfo must be non-null here, because only adContent is
        // null-checked.
        AdvertAppInfo.AdContent adContent = advertCardData.advertAppInfo.adContent;
        // show type 7 carries video data
        if (adContent != null && adContent.showType == 7 && adContent.videoInfo != null) {
            this.distributeVideoView.setPageContext(getTbPageContext());
            this.distributeVideoView.setData(adContent.videoInfo);
            this.distributeVideoView.setStatisticInfo(advertCardData.advertAppInfo, advertCardData.mPn, this.mPageType);
        }
    }

    public int getLayout() {
        return ResourceIds.layout.card_advert_video_item;
    }
}
