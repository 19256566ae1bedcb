/*
 * Base ad card for app-download and link ads. It binds an AdvertCardData to a shared header
 * (avatar, name, description, body text, tag image) and an action button, then lets subclasses
 * fill their own layout through bindCardData. Clicks on the root, avatar or button all reach
 * onClick, which tries a deep link first, then opens a link ad, and otherwise runs the download
 * flow directly or through a confirm dialog on mobile data. Two message-bus listeners, registered
 * during construction and removed in onDestroy, relabel the button when download events arrive for
 * this card's package.
 */
package com.baidu.tieba.recapp.view;

import android.os.Vibrator;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.lib.convert.TypeConverter;
import com.baidu.adp.lib.util.ClipboardHelper;
import com.baidu.adp.lib.util.DisplayHelper;
import com.baidu.adp.lib.util.NetworkHelper;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.tbadk.TbConfig;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.CoreSettings;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.data.AdvertAppInfo;
import com.baidu.tbadk.core.dialog.TbAlertDialog;
import com.baidu.tbadk.core.util.SkinHelper;
import com.baidu.tbadk.core.util.StringUtils2;
import com.baidu.tbadk.core.util.UtilHelper;
import com.baidu.tbadk.core.view.HeadImageView;
import com.baidu.tbadk.coreExtra.data.AdAdSense;
import com.baidu.tbadk.distribute.DistributeReporter;
import com.baidu.tbadk.download.DownloadData;
import com.baidu.tbadk.widget.TbImageView;
import com.baidu.tieba.R;
import com.baidu.tieba.ad.AdRouter;
import com.baidu.tieba.card.BaseCard;
import com.baidu.tieba.card.data.AdvertCardData;
import com.baidu.tieba.recapp.RecAppHelper;
import com.baidu.tieba.recapp.download.DownloadStatusHelper;
import com.baidu.tieba.recapp.report.AdvertReportData;
import com.baidu.tieba.recapp.report.AdvertReportFactory;
import com.baidu.tieba.recapp.report.DownloadStaticsData;
import com.baidu.tieba.recapp.report.ReportManager;
import com.baidu.tieba.tbadkCore.DeepLinkHelper;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public abstract class CardAdvertAppViewBase extends BaseCard<AdvertCardData> {
    private View bottomLine;
    private TextView contentText;
    private View leftContainer;
    private HeadImageView mAuthorHead;
    TextView actionButton;
    AppDownloadView downloadView;
    protected TbImageView pushImage;
    protected TextView pushText;
    protected TbImageView thumbImage;
    private TextView titleText;
    protected TbImageView coverImage;
    protected TbImageView logoImage;
    protected TextView tagText;
    protected View rightDivider;
    protected View bottomDivider;
    protected View leftDivider;
    private TextView descriptionText;
    private TbImageView pushLeftImage;
    private TextView pushRightText;
    protected TbImageView imageView;
    protected TextView sourceTextView;
    protected View channelAdView;
    protected TbImageView leftImageView;
    protected TbImageView centerImageView;
    protected TbImageView rightImageView;
    protected TextView rightSourceTextView;
    protected View rightChannelAdView;
    protected View imageContainerView;
    /**
     * Null until the first non-null bind, so both download listeners and the avatar long-press
     * check it before use; onClick reads it without a check.
     */
    AdvertCardData cardData;
    private View mRootView;
    protected RelativeLayout advertLayout;
    protected boolean mIsFromCDN = false;
    /**
     * Matches events by comparing the card's apkName with the event's id, which lines up because
     * createDownloadData builds every DownloadData with apkName as its id. Status 7 shows the
     * pause text and 1 or 2 the downloading text; any other status leaves the button as it is.
     */
    private CustomMessageListener downloadStateListener = new CustomMessageListener(2016484) {
        @Override
        public void onMessage(CustomResponsedMessage<?> responsedMessage) {
            if (responsedMessage != null) {
                DownloadData downloadData = (DownloadData) responsedMessage.getData();
                if (downloadData == null) {
                    return;
                }
                if (CardAdvertAppViewBase.this.cardData == null) {
                    return;
                }
                AdvertAppInfo advertAppInfo = CardAdvertAppViewBase.this.cardData.getAdvertAppInfo();
                if (advertAppInfo != null && advertAppInfo.apkName != null && advertAppInfo.apkName.equals(downloadData.getId())) {
                    int status = DownloadStatusHelper.getStatus(downloadData);
                    if (status == 7) {
                        CardAdvertAppViewBase.this.actionButton.setText(R.string.pb_download_pause);
                    } else if (status == 1 || status == 2) {
                        CardAdvertAppViewBase.this.actionButton.setText(R.string.downloading2);
                    }
                }
            }
        }
    };
    /**
     * Fires for any finished download on the bus; only the card whose apkName equals the event id
     * reacts.
     */
    private CustomMessageListener downloadFinishListener = new CustomMessageListener(2016483) {
        @Override
        public void onMessage(CustomResponsedMessage<?> responsedMessage) {
            if (responsedMessage != null) {
                DownloadData downloadData = (DownloadData) responsedMessage.getData();
                if (downloadData == null) {
                    return;
                }
                // A finished download resets the button to its download text and hides the
                // progress view.
                if (CardAdvertAppViewBase.this.cardData == null) {
                    return;
                }
                AdvertAppInfo advertAppInfo = CardAdvertAppViewBase.this.cardData.getAdvertAppInfo();
                if (advertAppInfo != null && advertAppInfo.apkName != null && advertAppInfo.apkName.equals(downloadData.getId())) {
                    CardAdvertAppViewBase.this.actionButton.setText(R.string.pb_app_download);
                    CardAdvertAppViewBase.this.downloadView.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * Called at the end of onBindDataToView, after the shared header is filled, with the global
     * show-images setting so subclasses can skip image loads.
     */
    protected abstract void bindCardData(boolean showImages, AdvertCardData advertCardData);

    /**
     * Page name passed to DistributeReporter when a link ad is clicked.
     */
    protected abstract String getStatPageName();

    /**
     * Runs inside this base constructor, through findViews, so subclass field initializers have
     * not run yet when a subclass looks up its views here.
     */
    protected abstract void initContentView(View view);

    public CardAdvertAppViewBase(TbPageContext<?> tbPageContext) {
        super((TbPageContext) tbPageContext);
        // Views are looked up once, at construction; getView() must already return the inflated
        // card layout from BaseCard.
        findViews(getView());
    }

    private void findViews(View view) {
        this.bottomLine = view.findViewById(R.id.top_line);
        this.mRootView = view.findViewById(R.id.root_view);
        this.leftContainer = view.findViewById(R.id.advert_app_left_container);
        this.mAuthorHead = (HeadImageView) view.findViewById(R.id.advert_app_head_img);
        this.titleText = (TextView) view.findViewById(R.id.advert_app_title);
        this.contentText = (TextView) view.findViewById(R.id.advert_app_content);
        this.descriptionText = (TextView) view.findViewById(R.id.advert_app_description);
        this.pushLeftImage = (TbImageView) view.findViewById(R.id.advert_app_push_left);
        this.pushRightText = (TextView) view.findViewById(R.id.advert_app_push_right);
        this.actionButton = (TextView) view.findViewById(R.id.advert_app_btn);
        this.downloadView = (AppDownloadView) view.findViewById(R.id.advert_app_download_view);
        this.advertLayout = (RelativeLayout) view.findViewById(R.id.rl_advert);
        // Default, error and background resources are set before any startLoad, so an empty or
        // failed portrait still shows a placeholder.
        this.mAuthorHead.setDefaultResource(17170445);
        this.mAuthorHead.setDefaultErrorResource(R.drawable.icon_default_avatar100);
        this.mAuthorHead.setDefaultBgResource(R.color.cp_bg_line_e);
        this.mAuthorHead.setRadius(view.getContext().getResources().getDimensionPixelSize(R.dimen.ds70));
        initContentView(view);
        this.mRootView.setOnClickListener(this);
        this.actionButton.setOnClickListener(this);
        // Click listeners are attached only after initContentView, so a subclass view that shares
        // these ids cannot swap what gets the listener.
        this.downloadView.enableDownloadListener();
        // Both listeners carry the page's unique id as their tag, tying their registration to this
        // page context.
        this.downloadStateListener.setTag(this.mTbPageContext.getUniqueId());
        this.downloadFinishListener.setTag(this.mTbPageContext.getUniqueId());
        MessageManager.getInstance().registerListener(this.downloadStateListener);
        MessageManager.getInstance().registerListener(this.downloadFinishListener);
        // Long press copies the ad's debug info when the ad sense switch allows it
        this.mAuthorHead.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View longClickedView) {
                AdAdSense adAdSense = TbadkCoreApplication.getInst().getAdAdSense();
                if (adAdSense == null || !adAdSense.isCopyAdInfoEnabled() || CardAdvertAppViewBase.this.cardData == null || CardAdvertAppViewBase.this.cardData.getAdvertAppInfo() == null) {
                    return false;
                }
                ClipboardHelper.copyToClipboard(CardAdvertAppViewBase.this.cardData.getAdvertAppInfo().getDebugInfo());
                ((Vibrator) CardAdvertAppViewBase.this.mContext.getSystemService("vibrator")).vibrate(TimeUnit.MILLISECONDS.toMillis(300L));
                return true;
            }
        });
    }

    /**
     * Must be called when the card is dropped; without it the two listeners stay on MessageManager
     * and keep this card and its views reachable.
     */
    public void onDestroy() {
        MessageManager.getInstance().unRegisterListener(this.downloadStateListener);
        MessageManager.getInstance().unRegisterListener(this.downloadFinishListener);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // Without a network nothing else runs, not even the deep-link attempt.
        if (!NetworkHelper.isNetOk()) {
            getTbPageContext().showToast(R.string.neterror);
            return;
        }
        AdvertAppInfo advertAppInfo = this.cardData.getAdvertAppInfo();
        if (advertAppInfo == null) {
            return;
        }
        int pn = this.cardData.mPn;
        String forumId = this.cardData.forumId;
        // Only the action button counts as a button click; root and avatar clicks arrive here with
        // fromButton false.
        boolean fromButton = view == this.actionButton;
        if (!TextUtils.isEmpty(advertAppInfo.deepUrl)) {
            // A result of 0 falls through to the link and download handling below. A result of 1
            // is reported as a successful deep link, any other value as a failed one, and both end
            // the click there.
            int deepLinkResult = DeepLinkHelper.openDeepLink(getTbPageContext(), advertAppInfo.deepUrl);
            if (deepLinkResult != 0) {
                if (deepLinkResult == 1) {
                    reportDeepLinkClick(advertAppInfo, true, pn, forumId);
                    return;
                } else {
                    reportDeepLinkClick(advertAppInfo, false, pn, forumId);
                    return;
                }
            }
        }
        // Link ads report and open linkUrl; the report receives !fromButton, so a root or avatar
        // click is passed as true.
        if (advertAppInfo.isLinkAd()) {
            reportDownloadClick(advertAppInfo, !fromButton, pn, forumId);
            openAdLink(advertAppInfo);
            return;
        }
        int status = AppDownloadView.getStatus(createDownloadData(advertAppInfo, this.cardData.getPosition()));
        // The confirm dialog appears only when status is 6 or 7 and the phone is on mobile data
        // without Wi-Fi. Example: status 6 on mobile only shows the dialog, while status 6 on
        // Wi-Fi, or status 1 anywhere, goes straight to handleDownloadClick.
        if ((6 != status && 7 != status) || !NetworkHelper.isMobileNet() || NetworkHelper.isWifiNet()) {
            handleDownloadClick(advertAppInfo, this.cardData.getPosition(), this.actionButton, this.downloadView, fromButton);
        } else {
            showDownloadAppDialog(advertAppInfo, this.cardData.getPosition(), true);
        }
    }

    /**
     * Views are recolored only when the skin type changes, but mSkinType is always stored, so a
     * repeat call with the same value does nothing.
     */
    public void onChangeSkinType(TbPageContext<?> tbPageContext, int skinType) {
        if (this.mSkinType != skinType) {
            SkinHelper.setBackgroundResource(this.mRootView, R.drawable.addresslist_item_bg);
            SkinHelper.setBackgroundResource(this.bottomLine, R.color.cp_bg_line_b);
            SkinHelper.setViewTextColor(this.titleText, (int) R.color.cp_cont_c, 1);
            SkinHelper.setViewTextColor(this.contentText, (int) R.color.cp_cont_b, 1);
            this.downloadView.onChangeSkinType(skinType);
        }
        this.mSkinType = skinType;
    }

    public void setFromCDN(boolean fromCdn) {
        this.mIsFromCDN = fromCdn;
    }

    @Override
    public void onBindDataToView(AdvertCardData advertCardData) {
        if (advertCardData == null) {
            this.mRootView.setVisibility(View.GONE);
            return;
        }
        // Restores visibility after an earlier null bind hid the card.
        if (this.mRootView.getVisibility() != View.VISIBLE) {
            this.mRootView.setVisibility(View.VISIBLE);
        }
        this.cardData = advertCardData;
        // Pages typed "PB" get a 48 px-dimension avatar that obeys the show-head-image setting;
        // every other page always shows a 64 px-dimension avatar and loads the portrait.
        if ("PB".equals(this.cardData.mPageType)) {
            ViewGroup.LayoutParams layoutParams = this.mAuthorHead.getLayoutParams();
            getContext().getResources().getDimension(R.dimen.ds128);
            // On "PB" pages a hidden head stays INVISIBLE at ds40 wide, so it still takes up
            // space and the text keeps its position.
            if (CoreSettings.getInstance().isShowHeadImage()) {
                layoutParams.width = (int) getContext().getResources().getDimension(R.dimen.ds48);
                layoutParams.height = (int) getContext().getResources().getDimension(R.dimen.ds48);
                this.mAuthorHead.setLayoutParams(layoutParams);
                this.mAuthorHead.setVisibility(View.VISIBLE);
                this.mAuthorHead.startLoad(advertCardData.getUserPortrait(), 10, false);
            } else {
                layoutParams.width = (int) getContext().getResources().getDimension(R.dimen.ds40);
                this.mAuthorHead.setLayoutParams(layoutParams);
                this.mAuthorHead.setVisibility(View.INVISIBLE);
            }
        } else {
            ViewGroup.LayoutParams headLayoutParams = this.mAuthorHead.getLayoutParams();
            headLayoutParams.width = (int) getContext().getResources().getDimension(R.dimen.ds64);
            headLayoutParams.height = (int) getContext().getResources().getDimension(R.dimen.ds64);
            this.mAuthorHead.setLayoutParams(headLayoutParams);
            this.mAuthorHead.setVisibility(View.VISIBLE);
            this.mAuthorHead.startLoad(advertCardData.getUserPortrait(), 10, false);
        }
        // Avatar taps go through the card's onClick with the avatar as the view, so they follow
        // the same deep-link, link and download path as a root tap.
        this.mAuthorHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CardAdvertAppViewBase.this.onClick(view);
            }
        });
        // User name is shortened by UtilHelper.getFixedText with a limit of 7.
        this.titleText.setText(UtilHelper.getFixedText(this.cardData.getUserName(), 7, true));
        // An empty description hides the view; otherwise the text size is the ds28 dimension on
        // "PB" pages and ds30 elsewhere, with the same color in both.
        if (TextUtils.isEmpty(advertCardData.getDescription())) {
            this.descriptionText.setVisibility(View.GONE);
        } else {
            if ("PB".equals(this.cardData.mPageType)) {
                SkinHelper.setTextColor(this.descriptionText, (int) R.color.cp_cont_c);
                this.descriptionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayHelper.getDimens(getContext(), R.dimen.ds28));
            } else {
                SkinHelper.setTextColor(this.descriptionText, (int) R.color.cp_cont_c);
                this.descriptionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayHelper.getDimens(getContext(), R.dimen.ds30));
            }
            this.descriptionText.setText(advertCardData.getDescription());
            this.descriptionText.setVisibility(View.VISIBLE);
        }
        // Tag image uses displayInfo's URL and ratio with a ds24 height; getAdvertAppInfo() is
        // read here without a null check.
        AdvertAppInfo.DisplayInfo displayInfo = this.cardData.getAdvertAppInfo().displayInfo;
        RecAppHelper.setTagImage(displayInfo.tagImageUrl, this.pushLeftImage, displayInfo.tagRatio, DisplayHelper.getDimens(this.mContext, R.dimen.ds24));
        String content = advertCardData.getContent();
        if (!TextUtils.isEmpty(content)) {
            // Content is first cut to 29 characters with a "..." suffix, and only then spaced by
            // insertLineBreaks, so the added spaces never count toward the cut.
            this.contentText.setText(insertLineBreaks(StringUtils2.cutStringWithSuffix(content, 29, "...")));
            this.contentText.setVisibility(View.VISIBLE);
            if ("PB".equals(this.cardData.mPageType)) {
                // "PB" pages use the app-wide content text size from TbConfig; others use the
                // fixed ds34 pixel size.
                this.contentText.setTextSize(TbConfig.getContentSize());
            } else {
                this.contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.ds34));
            }
        } else {
            this.contentText.setVisibility(View.GONE);
        }
        boolean showImages = CoreSettings.getInstance().isShowImages();
        bindCardData(showImages, advertCardData);
        String buttonText = advertCardData.getButtonText();
        final String buttonUrl = advertCardData.getButtonUrl();
        // Only a link ad with no button text hides the button; an app ad always keeps it visible.
        boolean hideButton = advertCardData.isLinkAd() && TextUtils.isEmpty(buttonText);
        setButtonVisible(this.actionButton, !hideButton);
        // App ads put this card back as the button's click listener, because a later bind of a
        // link ad with a URL may have replaced it with the anonymous listener below.
        if (advertCardData.isAppAd()) {
            this.actionButton.setClickable(true);
            this.actionButton.setOnClickListener(this);
            DownloadData downloadData = createDownloadData(advertCardData.getAdvertAppInfo(), this.cardData.getPosition());
            // The current status is written back into the DownloadData before setData, so
            // AppDownloadView starts from the real state. Example: status 3 makes the button show
            // the install text and keeps the progress view hidden, while status 5, 1 or 7 shows
            // it.
            downloadData.setStatus(AppDownloadView.getStatus(downloadData));
            setButtonState(this.actionButton, downloadData.getStatus(), buttonText);
            this.downloadView.setData(downloadData);
            boolean showProgress = downloadData.getStatus() == 5 || downloadData.getStatus() == 1 || downloadData.getStatus() == 7;
            this.downloadView.setVisibility(showProgress ? View.VISIBLE : View.GONE);
        } else if (hideButton || TextUtils.isEmpty(buttonText)) {
            this.downloadView.setVisibility(View.GONE);
        } else {
            // Non-app ads with button text show it; the button only becomes clickable when a
            // button URL exists, and then it opens that URL through AdRouter instead of running
            // onClick.
            this.actionButton.setText(buttonText);
            if (TextUtils.isEmpty(buttonUrl)) {
                this.actionButton.setClickable(false);
            } else {
                this.actionButton.setClickable(true);
                this.actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AdRouter.getInstance().openUrl(CardAdvertAppViewBase.this.getContext(), buttonUrl);
                    }
                });
            }
            this.downloadView.setVisibility(View.GONE);
        }
    }

    /**
     * A visible button is restyled each time, so its skin resources follow the current theme when
     * it is shown again.
     */
    private void setButtonVisible(TextView button, boolean visible) {
        if (!visible) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setVisibility(View.VISIBLE);
        SkinHelper.setBackgroundResource(button, R.drawable.btn_focus_border_bg);
        SkinHelper.setViewTextColor(button, (int) R.color.btn_forum_focus_color, 1);
    }

    /**
     * Only statuses 1, 3, 6 and 7 set a label; any other status leaves the text from the previous
     * bind.
     */
    private void setButtonState(TextView button, int status, String buttonText) {
        if (status == 1) {
            button.setText(R.string.downloading2);
        } else if (status == 3) {
            button.setText(R.string.pb_app_install);
        } else if (status == 6) {
            button.setText(R.string.pb_app_download);
        } else if (status == 7) {
            button.setText(R.string.pb_download_pause);
        }
    }

    // Adds a space after full-width punctuation and doubles plain spaces
    protected String insertLineBreaks(String text) {
        if (!StringUtils.isNull(text)) {
            // Each listed full-width mark gets one space after it and each plain space becomes
            // two, so a line ending in punctuation or a space ends with an extra space that is
            // trimmed below. Example: "好，走" becomes "好， 走", and "好。" becomes "好。 " before the trim
            // gives back "好。".
            String replaceAll = text.replaceAll("，", "， ").replaceAll("。", "。 ").replaceAll("？", "？ ").replaceAll("！", "！ ").replaceAll("、", "、 ").replaceAll("‘", "’ ").replaceAll("“", "” ").replaceAll("【", "【 ").replaceAll("】", "】 ").replaceAll("；", "； ").replaceAll("：", "： ").replaceAll("（", "（ ").replaceAll("）", "） ").replaceAll("·", "· ").replaceAll(" ", "  ");
            // Only one trailing space is removed, so text that ended with a plain space keeps one
            // of its two.
            if (replaceAll.charAt(replaceAll.length() - 1) == ' ') {
                replaceAll = replaceAll.substring(0, replaceAll.length() - 1);
            }
            return replaceAll;
        }
        return text;
    }

    /**
     * Id is apkName, which is what both download listeners match against. The notify id is adId
     * converted with TypeConverter and 0 as the default.
     */
    DownloadData createDownloadData(AdvertAppInfo advertAppInfo, int position) {
        DownloadData downloadData = new DownloadData(advertAppInfo.apkName);
        downloadData.setUrl(advertAppInfo.downloadUrl);
        downloadData.setName(advertAppInfo.appName);
        downloadData.setPosition(position);
        downloadData.setNotifyId(TypeConverter.toInt(advertAppInfo.adId, 0));
        return downloadData;
    }

    /**
     * Status is read fresh from AppDownloadView, not from the last bind. Statuses 1 and 5 pause
     * only when the click came from the button, so a root tap on a running download does nothing.
     * Status 3 launches the installed package, and statuses 6 and 7 start or resume the download,
     * showing the progress view only for 6.
     */
    final void handleDownloadClick(AdvertAppInfo advertAppInfo, int position, TextView textView, AppDownloadView appDownloadView, boolean fromButton) {
        if (advertAppInfo == null) {
            return;
        }
        int status = AppDownloadView.getStatus(createDownloadData(advertAppInfo, position));
        if (status == 1 || status == 5) {
            if (fromButton) {
                textView.setText(R.string.pb_download_pause);
                RecAppHelper.pauseDownload(advertAppInfo);
                // Progress icon is set to the same values the labels use, 7 after a pause and 1
                // after a start, so icon and text agree without waiting for a bus event.
                this.downloadView.refreshControlIcon(7);
            }
        } else if (status == 3) {
            RecAppHelper.launchApp(getTbPageContext().getPageActivity(), advertAppInfo.apkName);
        } else if (6 == status || 7 == status) {
            if (6 == status) {
                appDownloadView.setVisibility(View.VISIBLE);
            }
            textView.setText(R.string.downloading2);
            startDownload(advertAppInfo, position);
            this.downloadView.refreshControlIcon(1);
        }
    }

    /**
     * Null info is ignored; otherwise linkUrl goes to AdRouter, which chooses how to open it.
     */
    private void openAdLink(AdvertAppInfo advertAppInfo) {
        if (advertAppInfo == null) {
            return;
        }
        AdRouter.getInstance().openUrl(getContext(), advertAppInfo.linkUrl);
    }

    /**
     * Without a network a toast replaces the dialog, and non-app ads get no dialog at all. Blank
     * download tips, after trimming, fall back to the generic network tip string.
     */
    public void showDownloadAppDialog(final AdvertAppInfo advertAppInfo, final int position, final boolean fromButton) {
        if (advertAppInfo == null) {
            return;
        }
        if (!NetworkHelper.isNetOk()) {
            DisplayHelper.showToast(getTbPageContext().getPageActivity(), (int) R.string.neterror);
        } else if (advertAppInfo.isAppAd()) {
            String message = advertAppInfo.displayInfo.downloadTips.trim();
            if (TextUtils.isEmpty(message)) {
                message = getTbPageContext().getString(R.string.frs_network_tips);
            }
            TbAlertDialog alertDialog = new TbAlertDialog(getTbPageContext().getPageActivity());
            alertDialog.setMessage(message);
            alertDialog.setPositiveButton(R.string.alert_yes_button, new TbAlertDialog.OnButtonClickListener() {
                @Override
                public void onClick(TbAlertDialog dialog) {
                    // Yes runs the same handleDownloadClick path as a direct click, using the
                    // position of the card's current data at the time of the tap, then closes the
                    // dialog.
                    CardAdvertAppViewBase.this.handleDownloadClick(advertAppInfo, CardAdvertAppViewBase.this.cardData.getPosition(), CardAdvertAppViewBase.this.actionButton, CardAdvertAppViewBase.this.downloadView, fromButton);
                    dialog.dismiss();
                }
            });
            alertDialog.setNegativeButton(R.string.alert_no_button, new TbAlertDialog.OnButtonClickListener() {
                @Override
                public void onClick(TbAlertDialog dialog) {
                    dialog.dismiss();
                }
            });
            alertDialog.create(getTbPageContext()).show();
        }
    }

    /**
     * Two checks come first: an ad without a valid download shows the download error toast, and a
     * missing storage permission shows the permission toast; only when both pass is the download
     * started with statistics attached.
     */
    private void startDownload(AdvertAppInfo advertAppInfo, int position) {
        if (advertAppInfo == null) {
            return;
        }
        if (!advertAppInfo.hasValidDownload()) {
            DisplayHelper.showToast(getTbPageContext().getPageActivity(), (int) R.string.download_error);
        } else if (!RecAppHelper.checkStoragePermission(getTbPageContext().getPageActivity())) {
            DisplayHelper.showToast(getTbPageContext().getPageActivity(), (int) R.string.write_external_storage_permission_denied_fun_disable);
        } else {
            RecAppHelper.startDownload(getTbPageContext().getPageActivity(), advertAppInfo, position, createStaticsData(advertAppInfo));
        }
    }

    /**
     * Statistics combine the card's page type and forum id with the ad's package, slot position,
     * price and extension info.
     */
    private DownloadStaticsData createStaticsData(AdvertAppInfo advertAppInfo) {
        DownloadStaticsData downloadStaticsData = new DownloadStaticsData();
        downloadStaticsData.setDa_page(this.cardData.mPageType);
        downloadStaticsData.setFid(this.cardData.forumId);
        downloadStaticsData.setApk_name(advertAppInfo.apkName);
        downloadStaticsData.setAdPosition(advertAppInfo.adPosition);
        downloadStaticsData.setPrice(advertAppInfo.price);
        downloadStaticsData.setExtensionInfo(advertAppInfo.extensionInfo);
        return downloadStaticsData;
    }

    /**
     * Each link-ad click yields two reports: a "click" event to DistributeReporter under the
     * subclass page name, and an AdvertReportFactory report of type 2 queued on ReportManager.
     */
    private void reportDownloadClick(AdvertAppInfo advertAppInfo, boolean fromContent, int pn, String forumId) {
        DistributeReporter.getInstance().report(advertAppInfo, forumId, 0L, getStatPageName(), "click", pn);
        AdvertReportData reportData = AdvertReportFactory.create(advertAppInfo, 2, pn);
        ReportManager.getInstance().addReport(reportData);
    }

    /**
     * A type 4 report is queued for every deep-link attempt. Only a successful one also sends a
     * URL report to linkUrl carrying isDeepLink set to "1".
     */
    private void reportDeepLinkClick(AdvertAppInfo advertAppInfo, boolean succeeded, int pn, String forumId) {
        AdvertReportData reportData = AdvertReportFactory.create(advertAppInfo, 4, pn);
        ReportManager.getInstance().addReport(reportData);
        if (succeeded) {
            HashMap hashMap = new HashMap();
            hashMap.put("isDeepLink", "1");
            ReportManager.getInstance().sendUrlReport(advertAppInfo.linkUrl, hashMap);
        }
    }
}
