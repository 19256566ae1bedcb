/*
 * Shows an advert card whose material is a VR video and reports clicks on it. The constructor
 * stores a page type, which is returned as the stat page name. initContentView looks up the video
 * view and gives it the card's root view as its holder. bindCardData then passes the card data to
 * that view and, when the video has a URL, sets a click listener. The listener records a report
 * and then sends a message that opens a VR player for that URL.
 */
package com.baidu.tieba.recapp.view;

import android.view.View;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.atomData.VrPlayerActivityConfig;
import com.baidu.tbadk.core.data.AdvertAppInfo;
import com.baidu.tbadk.core.util.StringUtils2;
import com.baidu.tieba.card.data.AdvertCardData;
import com.baidu.tieba.recapp.report.AdvertReportData;
import com.baidu.tieba.recapp.report.AdvertReportFactory;
import com.baidu.tieba.recapp.report.ReportManager;
import com.baidu.tieba.ResourceIds;

import tbclient.VideoInfo;

public class CardAdvertAppVrVideoView extends CardAdvertAppViewBase {
    /**
     * Page type supplied by the creator, returned unchanged by getStatPageName.
     */
    private String mPageType;
    public DistributeVrVideoView vrVideoView;

    public CardAdvertAppVrVideoView(TbPageContext<?> tbPageContext, String pageType) {
        super(tbPageContext);
        this.mPageType = pageType;
    }

    @Override // com.baidu.tieba.recapp.view.CardAdvertAppViewBase
    protected void initContentView(View view) {
        // The cast requires the layout's advert_video view to be a DistributeVrVideoView; this
        // must run before bindCardData, which dereferences vrVideoView.
        this.vrVideoView = (DistributeVrVideoView) view.findViewById(ResourceIds.id.advert_video);
        this.vrVideoView.setHolderView(getView());
    }

    @Override // com.baidu.tieba.recapp.view.CardAdvertAppViewBase
    protected String getStatPageName() {
        return this.mPageType;
    }

    @Override // com.baidu.tieba.recapp.view.CardAdvertAppViewBase
    protected void bindCardData(boolean flag, final AdvertCardData advertCardData) {
        final AdvertAppInfo.MaterialInfo materialInfo = advertCardData.advertAppInfo.materialInfo;
        final AdvertAppInfo advertAppInfo;
        // Only materials of style 9 that carry video info are bound here.
        if (materialInfo != null && materialInfo.style == 9 && materialInfo.videoInfo != null) {
            this.vrVideoView.setData(getTbPageContext(), advertCardData);
            final VideoInfo videoInfo = materialInfo.videoInfo;
            advertAppInfo = advertCardData.advertAppInfo;
            // A click listener is set only when the URL is non-empty; otherwise the view gets the
            // data but no new listener.
            if (videoInfo != null && !StringUtils2.isEmpty(videoInfo.video_url)) {
                this.vrVideoView.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View view) {
                        // The click is reported with code 2 and the card's mPn before the player
                        // is opened.
                        AdvertReportData reportData = AdvertReportFactory.create(advertAppInfo, 2, advertCardData.mPn);
                        ReportManager.getInstance().addReport(reportData);
                        // Message 2002001 carries a VrPlayerActivityConfig built from this view's
                        // context, 1, false and the video URL.
                        CustomMessage customMessage = new CustomMessage(2002001, new VrPlayerActivityConfig(CardAdvertAppVrVideoView.this.getContext(), 1, false, videoInfo.video_url));
                        MessageManager.getInstance().sendMessage(customMessage);
                    }
                });
            }
        }
    }

    /**
     * This layout must contain the advert_video view that initContentView looks up.
     */
    public int getLayout() {
        return ResourceIds.layout.card_advert_app_vr_video_view;
    }
}
