/*
 * Builds one ad card in the lego feed, binds an AdCard to it and routes each tap to download,
 * scheme or login handling. The constructor prepares three message listeners and reads dimensions.
 * createView then inflates the shared layout, registers the listeners and passes a subclass layout
 * to bindViews, and bindAdCard fills every shared view before calling bindData. Taps share one
 * AdClickHandler per bind, which either drives the APK download state or opens a scheme extended
 * by buildUrlWithParams. appDownloadId, buttonClickInfo and animationInfo outlive a single call,
 * so broadcasts, deferred login clicks and picture animations can find this card again.
 */
package com.baidu.tieba.recapp.lego.view;

import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.lib.convert.NumberParser;
import com.baidu.adp.lib.resource.ResourceLoader;
import com.baidu.adp.lib.util.ClipboardHelper;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.adp.lib.util.DisplayUtils;
import com.baidu.adp.lib.util.NetworkUtils;
import com.baidu.adp.lib.util.StringChecker;
import com.baidu.tbadk.TbConfig;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.TbCoreSettings;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.LoginActivityConfig;
import com.baidu.tbadk.core.data.AdvertAppInfo;
import com.baidu.tbadk.core.dialog.ConfirmDialog;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tbadk.core.util.StringFormatUtils;
import com.baidu.tbadk.core.view.ThreadUserInfoLayout;
import com.baidu.tbadk.download.DownloadData;
import com.baidu.tbadk.widget.TbImageView;
import com.baidu.tieba.AppResources;
import com.baidu.tieba.lego.card.anim.AnimationInfoProvider;
import com.baidu.tieba.lego.card.model.BaseLegoCardInfo;
import com.baidu.tieba.lego.card.view.BaseLegoCardView;
import com.baidu.tieba.recapp.RecAppUtils;
import com.baidu.tieba.recapp.download.DownloadStatusHelper;
import com.baidu.tieba.recapp.lego.model.AdCard;
import com.baidu.tieba.recapp.view.AdCloseView;
import com.baidu.tieba.recapp.view.AdThreadCommentAndPraiseInfoLayout;
import com.baidu.tieba.recapp.view.AppDownloadView;
import com.baidu.tieba.recapp.widget.ApkDownloadView;
import com.baidu.tieba.tbadkCore.SchemeUtils;

import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Base card for ads in the lego feed. Subclasses supply the root layout, a layout for the custom
 * view stub, and the bind/fill steps for that view. The card exposes the screen rect of the last
 * clicked animated picture through AnimationInfoProvider.
 */
public abstract class BaseAdCardView extends BaseLegoCardView<AdCard> implements AnimationInfoProvider {
    /**
     * Read once in the constructor. preloadPictures requests every picture at this width.
     */
    private final int screenWidth;
    protected final int mImageWidth;
    protected final int mImageHeight;
    protected final int avatarWidth;
    protected final int avatarHeight;
    protected final int horizontalPadding;
    protected final int contentInset;
    protected final int contentInsetEnd;
    /**
     * Set here only in createView: the screen width minus both insets, and for business type 4
     * also minus the avatar and its padding. Subclasses read it when sizing their content.
     */
    protected int mMaxWidth;
    protected View mRootView;
    protected View customContentView;
    protected ViewStub customViewStub;
    protected TextView actionButton;
    protected ApkDownloadView downloadView;
    protected TextView contentText;
    protected TextView appNameText;
    protected TextView tagText;
    protected RelativeLayout downloadContainer;
    protected View leftContainer;
    protected ThreadUserInfoLayout cardHeader;
    private LinearLayout closeContainer;
    private AdCloseView closeView;
    private AdThreadCommentAndPraiseInfoLayout commentPraiseInfoLayout;
    protected View praiseDividerLine;
    protected View bottomLine;
    /**
     * Package name of the bound app ad. The download listeners match broadcasts against it, so
     * while it is empty no download update reaches this card.
     */
    protected String appDownloadId;
    /**
     * Click saved by handleLoginRequired and replayed once login reports back.
     */
    protected AdCard.AdClickInfo buttonClickInfo;
    protected CustomMessageListener downloadStateListener;
    protected CustomMessageListener downloadViewListener;
    protected CustomMessageListener loginResultListener;
    private int tagPadding;
    /**
     * Height given to the bottom line for business type 4 only.
     */
    private int lineHeight;
    /**
     * Top margin given to the address text when isAddressTopMarginNeeded is true; otherwise the
     * margin is 0.
     */
    private int addressTopMargin;
    protected TextView addressText;
    protected View pbBottomView;
    protected View frsBottomView;
    /**
     * Null until an animated picture is clicked; it is assigned only in recordAnimationInfo.
     */
    private AnimationInfoProvider.AnimationInfo animationInfo;
    /**
     * The card from the last bindAdCard. buildUrlWithParams and the picture click listener read
     * it, so both need a bind to have happened first.
     */
    private AdCard adCard;

    /**
     * Hook that bindAdCard calls after bindData with the current night mode flag and business
     * type. It does nothing by default.
     */
    protected void onNightModeChanged(boolean isNightMode, int businessType) {
    }

    /**
     * Fills the subclass views. bindAdCard calls it after all shared views and click handlers are
     * set, so the subclass can override them. The night mode hook and skin colours follow it.
     */
    protected abstract void bindData(AdCard adCard);

    /**
     * Receives the view inflated from the stub with getCustomLayout, once per createView.
     */
    protected abstract void bindViews(View view);

    /**
     * Layout resource put into ad_custom_view_stub before that stub is inflated.
     */
    protected abstract int getCustomLayout();

    /**
     * Root layout for the card. It must contain every id that createView looks up, because each
     * lookup result is used directly.
     */
    protected abstract int getLayout();

    /**
     * Entry point from the lego framework. The cast throws ClassCastException if the info is not
     * an AdCard.
     */
    public void bindCardInfo(BaseLegoCardInfo baseLegoCardInfo) {
        bindAdCard((AdCard) baseLegoCardInfo);
    }

    /**
     * The listeners are built here but registered and tagged only in createView. Dimensions are
     * read once and truncated to int.
     */
    public BaseAdCardView(TbPageContext tbPageContext) {
        super(tbPageContext);
        this.screenWidth = DisplayUtils.getScreenWidth(getContext());
        this.downloadStateListener = new CustomMessageListener(2016484) {
            @Override
            public void onMessage(CustomResponsedMessage<?> customResponsedMessage) {
                if (customResponsedMessage != null) {
                    DownloadData downloadData = (DownloadData) customResponsedMessage.getData();
                    // Only the card whose appDownloadId equals the download id reacts. Status 7
                    // and statuses 1 or 2 come from DownloadStatusHelper; any other status leaves
                    // the button text unchanged.
                    if (downloadData != null & !TextUtils.isEmpty(BaseAdCardView.this.appDownloadId) && BaseAdCardView.this.appDownloadId.equals(downloadData.getId())) {
                        // Unlike setDownloadButtonText, statuses 3 and 5 are not handled here, so
                        // those states leave the label as it was until the card is bound again.
                        int status = DownloadStatusHelper.getStatus(downloadData);
                        if (status == 7) {
                            BaseAdCardView.this.actionButton.setText(AppResources.ResString.pb_download_pause);
                        } else if (status == 1 || status == 2) {
                            BaseAdCardView.this.actionButton.setText(AppResources.ResString.pause_load);
                        }
                    }
                }
            }
        };
        // Lets the matching card's download view switch to its install text.
        this.downloadViewListener = new CustomMessageListener(2016483) {
            @Override
            public void onMessage(CustomResponsedMessage<?> customResponsedMessage) {
                if (customResponsedMessage != null) {
                    DownloadData downloadData = (DownloadData) customResponsedMessage.getData();
                    // A null download or an empty appDownloadId skips the update, so cards that
                    // are not app ads never touch their download view here.
                    if (downloadData != null && !TextUtils.isEmpty(BaseAdCardView.this.appDownloadId) && BaseAdCardView.this.appDownloadId.equals(downloadData.getId())) {
                        BaseAdCardView.this.downloadView.showInstallText(downloadData);
                    }
                }
            }
        };
        // Completes a click that was deferred for login. handleLoginRequired puts
        // "deal_url_after_login" into the login intent and saves buttonClickInfo; this listener
        // then opens that saved scheme.
        this.loginResultListener = new CustomMessageListener(2016494) {
            @Override
            public void onMessage(CustomResponsedMessage<?> customResponsedMessage) {
                // Every card on the page receives this message. Each one replays only its own
                // saved click, and a card with no saved click ignores it.
                if (customResponsedMessage != null && (customResponsedMessage.getData() instanceof String) && "deal_url_after_login".equals((String) customResponsedMessage.getData())
                        && BaseAdCardView.this.buttonClickInfo != null) {
                    RecAppUtils.handleScheme(BaseAdCardView.this.pageContext, BaseAdCardView.this.buttonClickInfo.scheme);
                }
            }
        };
        Resources resources = tbPageContext.getResources();
        this.mImageWidth = (int) resources.getDimension(AppResources.ResDimen.ds640);
        this.mImageHeight = (int) resources.getDimension(AppResources.ResDimen.ds278);
        this.avatarWidth = (int) resources.getDimension(AppResources.ResDimen.ds70);
        this.avatarHeight = (int) resources.getDimension(AppResources.ResDimen.ds70);
        this.horizontalPadding = (int) resources.getDimension(AppResources.ResDimen.ds16);
        this.contentInset = (int) resources.getDimension(AppResources.ResDimen.ds34);
        this.contentInsetEnd = (int) resources.getDimension(AppResources.ResDimen.ds34);
        this.tagPadding = (int) resources.getDimension(AppResources.ResDimen.ds12);
        this.lineHeight = (int) resources.getDimension(AppResources.ResDimen.ds1);
        this.addressTopMargin = (int) resources.getDimension(AppResources.ResDimen.ds18);
    }

    /**
     * Shows the view only for a no-picture ad whose comment layout is visible and whose business
     * type is not 4. A null card leaves the view untouched.
     */
    private void updateViewVisibility(AdCard adCard, View view, int businessType) {
        if (adCard != null) {
            if (4 == businessType) {
                view.setVisibility(View.GONE);
            } else if (adCard.isNoPicAd() && this.commentPraiseInfoLayout.getVisibility() == View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Registers the three listeners on every call and tags them with the page id. bindAdCard
     * relies on every view found here, so it must run after this.
     */
    protected View createView() {
        MessageManager.getInstance().registerListener(this.downloadStateListener);
        MessageManager.getInstance().registerListener(this.downloadViewListener);
        MessageManager.getInstance().registerListener(this.loginResultListener);
        // Inflated with a null parent, so the root has no layout params until the list attaches
        // it.
        this.mRootView = LayoutInflater.from(getContext()).inflate(getLayout(), null);
        this.bottomLine = this.mRootView.findViewById(AppResources.ResId.bottom_line);
        this.contentText = (TextView) this.mRootView.findViewById(AppResources.ResId.advert_app_content);
        this.actionButton = (TextView) this.mRootView.findViewById(AppResources.ResId.advert_app_btn);
        this.downloadView = (ApkDownloadView) this.mRootView.findViewById(AppResources.ResId.advert_app_download_view);
        this.appNameText = (TextView) this.mRootView.findViewById(AppResources.ResId.advert_app_name);
        this.downloadContainer = (RelativeLayout) this.mRootView.findViewById(AppResources.ResId.rl_advert_download);
        // Starts the download view's own status listening, separate from the three card listeners
        // registered above.
        this.downloadView.enableDownloadListener();
        this.downloadStateListener.setTag(this.pageContext.getUniqueId());
        this.leftContainer = this.mRootView.findViewById(AppResources.ResId.advert_app_left_container);
        this.downloadViewListener.setTag(this.pageContext.getUniqueId());
        this.loginResultListener.setTag(this.pageContext.getUniqueId());
        this.commentPraiseInfoLayout = (AdThreadCommentAndPraiseInfoLayout) this.mRootView.findViewById(AppResources.ResId.card_home_page_normal_thread_info_layout);
        this.commentPraiseInfoLayout.setStyle(1);
        this.cardHeader = (ThreadUserInfoLayout) this.mRootView.findViewById(AppResources.ResId.card_ad_user_info_layout);
        // The tag and close view come from their own layout and are added into the header row
        // below, rather than being part of getLayout.
        this.closeContainer = (LinearLayout) LayoutInflater.from(getContext()).inflate(AppResources.ResLayout.ad_post_tag_close, null);
        this.closeView = (AdCloseView) this.closeContainer.findViewById(AppResources.ResId.ad_close_view);
        this.tagText = (TextView) this.closeContainer.findViewById(AppResources.ResId.feed_tag);
        this.cardHeader.addView(this.closeContainer);
        // getLayoutParams is read only after addView: the container was inflated without a parent,
        // so it has no layout params until the parent assigns them.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.closeContainer.getLayoutParams();
        // 53 is Gravity.TOP | Gravity.RIGHT (48 | 5), which pins the tag and close view to the
        // top-right of the user info row.
        layoutParams.gravity = 53;
        int dimensionPixelOffset = this.pageContext.getResources().getDimensionPixelOffset(AppResources.ResDimen.ds8);
        // Padding goes on the left and bottom only.
        this.closeContainer.setPadding(dimensionPixelOffset, 0, 0, dimensionPixelOffset);
        this.closeContainer.setLayoutParams(layoutParams);
        // The avatar shows the same default image while loading and on failure, over the
        // cp_bg_line_e background.
        this.cardHeader.getHeaderImg().setDefaultErrorResource(AppResources.ResDrawable.icon_default_avatar100);
        this.cardHeader.getHeaderImg().setDefaultResource(AppResources.ResDrawable.icon_default_avatar100);
        this.cardHeader.getHeaderImg().setDefaultBgResource(AppResources.ColorRes.cp_bg_line_e);
        this.praiseDividerLine = this.mRootView.findViewById(AppResources.ResId.divider_line_above_praise);
        // The content narrows by the avatar and its gap because line 248 indents leftContainer by
        // the same amount. For example, a 1080 px screen with 34 px insets, a 70 px avatar and 16
        // px padding gives 1080 - 34 - 34 = 1012, then 1012 - 86 = 926.
        if (4 == getBusinessType()) {
            this.mMaxWidth = (DisplayUtils.getScreenWidth(getContext()) - this.contentInset) - this.contentInsetEnd;
            this.mMaxWidth -= this.avatarWidth + this.horizontalPadding;
            // Type 4 hides the comment row here already. bindAdCard hides it again and switches
            // off each of its parts.
            this.commentPraiseInfoLayout.setVisibility(View.GONE);
        } else {
            this.mMaxWidth = (DisplayUtils.getScreenWidth(getContext()) - this.contentInset) - this.contentInsetEnd;
            this.commentPraiseInfoLayout.setVisibility(View.VISIBLE);
        }
        // The subclass layout is put into the stub and inflated once. bindViews receives it
        // only after all shared views are found.
        this.customViewStub = (ViewStub) this.mRootView.findViewById(AppResources.ResId.ad_custom_view_stub);
        this.customViewStub.setLayoutResource(getCustomLayout());
        // ViewStub.inflate replaces the stub in its parent and works once per stub. Each
        // createView therefore relies on the freshly inflated root above to supply a new stub.
        this.customContentView = this.customViewStub.inflate();
        this.addressText = (TextView) this.mRootView.findViewById(AppResources.ResId.pb_address_text);
        this.pbBottomView = this.mRootView.findViewById(AppResources.ResId.pb_bottom_view);
        this.frsBottomView = this.mRootView.findViewById(AppResources.ResId.frs_bottom_view);
        bindViews(this.customContentView);
        return this.mRootView;
    }

    /**
     * adCard must be non-null and createView must already have run. onChangeSkinType runs last so
     * colours apply to the final view state.
     */
    public void bindAdCard(AdCard adCard) {
        this.adCard = adCard;
        // May be null. Each use below checks it before reading from it.
        final AdvertAppInfo advertAppInfo = adCard.getAdvertAppInfo();
        // One handler per bind. The root, download view, action button, avatar fallback, user name
        // and comment row all share it, so every one of them acts on this card.
        AdClickHandler adClickHandler = new AdClickHandler(adCard);
        this.mRootView.setOnClickListener(adClickHandler);
        // Long press copies the ad's debug text and vibrates for 300 ms only when ad-sense debug
        // is on. Otherwise it returns false and the press is not consumed.
        this.cardHeader.getHeaderImg().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                boolean handled = false;
                com.baidu.tbadk.coreExtra.data.AdSenseConfig adAdSense = TbadkCoreApplication.getInst().getAdAdSense();
                if (adAdSense != null && adAdSense.isDebugEnabled() && advertAppInfo != null) {
                    // The debug text goes to the clipboard before the vibration. Converting
                    // milliseconds to milliseconds leaves the duration at 300.
                    ClipboardHelper.copyText(advertAppInfo.getDebugInfo());
                    ((Vibrator) BaseAdCardView.this.pageContext.getPageActivity().getSystemService("vibrator")).vibrate(TimeUnit.MILLISECONDS.toMillis(300L));
                    handled = true;
                }
                return handled;
            }
        });
        // The download view uses the same handler as the card. The handler tells them apart by
        // comparing the tapped view with downloadView.
        this.downloadView.setOnClickListener(adClickHandler);
        // Resets the button to the shared listener on every bind, so a scheme listener set at line
        // 305 for an earlier card does not carry over.
        this.actionButton.setOnClickListener(adClickHandler);
        // Type 4 indents the text block past the avatar. With a 34 px inset, a 70 px avatar and 16
        // px padding the left margin is 120 px, while other types use only the 34 px inset.
        if (4 == getBusinessType()) {
            ((RelativeLayout.LayoutParams) this.leftContainer.getLayoutParams()).leftMargin = this.contentInset + this.avatarWidth + this.horizontalPadding;
        } else {
            ((RelativeLayout.LayoutParams) this.leftContainer.getLayoutParams()).leftMargin = this.contentInset;
        }
        // The avatar opens portraitClick when it has a scheme; otherwise it behaves like a tap on
        // the card.
        bindViewClick(this.cardHeader.getHeaderImg(), adCard.portraitClick, adClickHandler);
        if (!TextUtils.isEmpty(adCard.tagName)) {
            this.tagText.setText(adCard.tagName);
        } else {
            // Fallback tag label when the card has no tagName.
            this.tagText.setText("\u5e7f\u544a");
        }
        String title = adCard.threadTitle;
        if (!TextUtils.isEmpty(title)) {
            // The title is cut to 100 characters plus "..." before formatting, and formatting can
            // then lengthen it.
            String formatTitle = formatTitle(StringFormatUtils.cutString(title, 100, "..."));
            if (4 == getBusinessType()) {
                // Pixels, matching getDimension, which returns pixels.
                this.contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(AppResources.ResDimen.ds32));
            } else {
                this.contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(AppResources.ResDimen.ds36));
            }
            this.contentText.setText(formatTitle);
            this.contentText.setVisibility(View.VISIBLE);
        } else {
            this.contentText.setVisibility(View.GONE);
        }
        String buttonText = adCard.buttonText;
        AdCard.AdClickInfo adClickInfo = adCard.buttonClick;
        // Captured as final for the click listener below. It is an empty string when the card has
        // no buttonClick, and that case makes the button unclickable.
        final String buttonScheme = adClickInfo != null ? adClickInfo.scheme : "";
        // Hidden only when the ad is not a non-URL ad (info is null or isUrlAd) and buttonText is
        // empty. A URL ad with text "Go" keeps the button, and an app ad always keeps it.
        boolean hideButton = !((advertAppInfo != null && !advertAppInfo.isUrlAd()) || true != StringChecker.isEmpty(buttonText));
        // Sets container and button visibility by its own rules. hideButton only affects the app
        // name text and the non-app button branch below.
        updateDownloadButton(this.downloadContainer, this.actionButton, this.downloadView, adCard);
        if (!hideButton && !TextUtils.isEmpty(adCard.userName)) {
            if (advertAppInfo != null && advertAppInfo.isAppAd()) {
                // App ads show the user name with "App" appended; URL ads show it as is.
                this.appNameText.setText(new StringBuilder().append(adCard.userName).append("App").toString());
            } else if (advertAppInfo != null && advertAppInfo.isUrlAd()) {
                this.appNameText.setText(adCard.userName);
            }
        }
        if (advertAppInfo != null && advertAppInfo.isAppAd()) {
            // Setting appDownloadId lets the two download listeners react to broadcasts for this
            // package.
            this.appDownloadId = advertAppInfo.apkName;
            this.downloadView.setClickable(true);
            // A non-numeric adPosition becomes -1.
            DownloadData createDownloadData = createDownloadData(advertAppInfo, NumberParser.parseInt(advertAppInfo.adPosition, -1));
            // Status is derived from the local download state, so the label reflects any download
            // already in progress.
            createDownloadData.setStatus(ApkDownloadView.getStatus(createDownloadData));
            // The label follows the local status just computed. For example, status 7 shows
            // pb_download_pause and status 3 shows downloaded_install.
            setDownloadButtonText(this.actionButton, createDownloadData.getStatus(), buttonText);
            this.downloadView.setData(createDownloadData);
            this.downloadView.setVisibility(View.VISIBLE);
        } else {
            // For non-app ads the button gets text only when hideButton is false and buttonText is
            // set. Otherwise it keeps the shared card handler set above.
            if (!hideButton && !StringChecker.isEmpty(buttonText)) {
                // The done text wins when it is set and buttonStatus is not 1; the button then
                // turns gray and stops taking clicks.
                if (!TextUtils.isEmpty(adCard.buttonTextDone) && 1 != adCard.buttonStatus) {
                    this.actionButton.setClickable(false);
                    this.actionButton.setText(adCard.buttonTextDone);
                    SkinManager.setBackgroundResource(this.actionButton, AppResources.ResDrawable.btn_rounded_corner_gray_frame);
                    SkinManager.setViewTextColor(this.actionButton, AppResources.ColorRes.cp_cont_d, 1);
                } else {
                    SkinManager.setViewTextColor(this.actionButton, AppResources.ColorRes.btn_forum_focus_color, 1);
                    this.actionButton.setText(buttonText);
                    // Without a scheme the text is still shown, but the button ignores taps.
                    if (StringChecker.isEmpty(buttonScheme)) {
                        this.actionButton.setClickable(false);
                    } else {
                        // Replaces the shared card handler set above with one that opens
                        // buttonScheme, so this button no longer behaves like a tap on the card.
                        this.actionButton.setClickable(true);
                        this.actionButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The action is reported before the login check, unless the scheme
                                // is a special scheme.
                                if (BaseAdCardView.this.cardEventListener != null && adCard.buttonClick != null && !SchemeUtils.isSpecialScheme(adCard.buttonClick.scheme)) {
                                    BaseAdCardView.this.cardEventListener.onAction(adCard.buttonClick.actionType, adCard.buttonClick.actionParams, null);
                                }
                                // When login is needed, the scheme is not opened here; it is
                                // replayed by loginResultListener after login, and any popup text
                                // is skipped.
                                if (!BaseAdCardView.this.handleLoginRequired(adCard.buttonClick)) {
                                    // With popup text set, the scheme opens only on the positive
                                    // button; cancel just dismisses.
                                    if (!TextUtils.isEmpty(adCard.popWindowText)) {
                                        final ConfirmDialog confirmDialog = new ConfirmDialog(BaseAdCardView.this.pageContext.getPageActivity());
                                        confirmDialog.setMessage(adCard.popWindowText);
                                        confirmDialog.setPositiveButton(AppResources.ResString.alert_yes_button, new ConfirmDialog.OnButtonClickListener() {
                                            @Override
                                            public void onClick(ConfirmDialog confirmDialog2) {
                                                int result = RecAppUtils.handleScheme(BaseAdCardView.this.pageContext, buttonScheme);
                                                // Only results 1 and 2 are reported through a();
                                                // other results are dropped.
                                                if ((result == 1 || result == 2) && BaseAdCardView.this.cardEventListener != null) {
                                                    BaseAdCardView.this.cardEventListener.onSchemeOpened(result, null);
                                                }
                                                confirmDialog2.dismiss();
                                            }
                                        });
                                        confirmDialog.setNegativeButton(AppResources.ResString.cancel, new ConfirmDialog.OnButtonClickListener() {
                                            @Override
                                            public void onClick(ConfirmDialog confirmDialog2) {
                                                confirmDialog2.dismiss();
                                            }
                                        });
                                        // Returning here skips the direct scheme call below, so
                                        // with popup text the scheme opens only from the dialog.
                                        confirmDialog.create(BaseAdCardView.this.pageContext).show();
                                        return;
                                    }
                                    // With no popup text the scheme opens at once, and results 1
                                    // and 2 are reported the same way as in the dialog path.
                                    int result = RecAppUtils.handleScheme(BaseAdCardView.this.pageContext, buttonScheme);
                                    if ((result == 1 || result == 2) && BaseAdCardView.this.cardEventListener != null) {
                                        BaseAdCardView.this.cardEventListener.onSchemeOpened(result, null);
                                    }
                                }
                            }
                        });
                    }
                }
            }
            // Non-app ads never show the APK download view.
            this.downloadView.setVisibility(View.GONE);
        }
        // The subclass fills its own views here, after every shared view and click handler is set,
        // so it can replace them.
        bindData(adCard);
        // Called after bindData so that subclass views exist when night mode is applied.
        onNightModeChanged(TbCoreSettings.getInstance().isNightMode(), getBusinessType());
        if (!TextUtils.isEmpty(adCard.getPreLoadData())) {
            // The preload JSON names pictures to fetch ahead of time. preloadPictures catches its
            // own parse errors, so bad data here does not stop the bind.
            preloadPictures(adCard.getPreLoadData());
        }
        // The close view appears only when support_close is above 0. The enlarged container
        // forwards its taps to closeView, so the whole area acts as close.
        if (advertAppInfo != null && advertAppInfo.extInfo != null && advertAppInfo.extInfo.closeInfo != null && advertAppInfo.extInfo.closeInfo.support_close.intValue() > 0) {
            this.closeView.setVisibility(View.VISIBLE);
            this.closeView.setPage(getBusinessType());
            this.closeView.setData(advertAppInfo);
            // Enlarges the container's touch area so that a tap near the small close view still
            // lands on the container.
            DisplayUtils.expandTouchArea(this.pageContext.getPageActivity(), this.closeContainer, 40, 40, 40, 120);
            this.closeContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BaseAdCardView.this.closeView.performClick();
                }
            });
        } else {
            // Clearing the listeners and clickability undoes any close setup an earlier bindAdCard
            // call left on these views.
            this.closeView.setVisibility(View.GONE);
            this.tagText.setOnClickListener(null);
            this.closeContainer.setOnClickListener(null);
            this.closeContainer.setClickable(false);
        }
        // The params are edited in place without setLayoutParams, so the new height takes effect
        // on the next layout pass.
        ViewGroup.LayoutParams layoutParams = this.bottomLine.getLayoutParams();
        if (4 == getBusinessType()) {
            // Type 4 hides the comment row and turns off each of its parts: bar name, share,
            // praise count, comment count, location and reply time.
            this.commentPraiseInfoLayout.setVisibility(View.GONE);
            this.commentPraiseInfoLayout.setBarNameClickEnabled(false);
            this.commentPraiseInfoLayout.setShareVisible(false);
            this.commentPraiseInfoLayout.setShowPraiseNum(false);
            this.commentPraiseInfoLayout.setCommentNumEnable(false);
            this.commentPraiseInfoLayout.setLocationEnabled(false);
            this.commentPraiseInfoLayout.setReplyTimeVisible(false);
            layoutParams.height = this.lineHeight;
            // Without an address, pbBottomView takes the address's place at the bottom.
            if (TextUtils.isEmpty(adCard.localAdsAddress)) {
                this.addressText.setVisibility(View.GONE);
                this.pbBottomView.setVisibility(View.VISIBLE);
            } else {
                this.addressText.setVisibility(View.VISIBLE);
                this.addressText.setText(adCard.localAdsAddress);
                LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) this.addressText.getLayoutParams();
                // Reads downloadContainer visibility, so updateDownloadButton (line 275) must
                // already have run for this card.
                if (isAddressTopMarginNeeded(adCard)) {
                    layoutParams2.topMargin = this.addressTopMargin;
                } else {
                    layoutParams2.topMargin = 0;
                }
                this.pbBottomView.setVisibility(View.GONE);
            }
            this.frsBottomView.setVisibility(View.GONE);
        } else {
            // Other types show the counts or the frs placeholder; see updateCommentInfo.
            updateCommentInfo(adCard, adClickHandler);
        }
        // Must run after the comment layout's visibility is settled (lines 368 or 392), because
        // updateViewVisibility reads that visibility.
        updateViewVisibility(adCard, this.praiseDividerLine, getBusinessType());
        AdvertAppInfo advertInfo = adCard.getAdvertAppInfo();
        this.cardHeader.setData(advertInfo);
        this.cardHeader.getHeaderImg().setVisibility(View.VISIBLE);
        // The header image is made visible again on every bind before the portrait loads.
        this.cardHeader.getHeaderImg().startLoad(adCard.userPortrait, 10, false);
        this.cardHeader.getUserName().setOnClickListener(adClickHandler);
        onChangeSkinType(adCard, TbadkCoreApplication.getInst().getSkinType());
    }

    /**
     * True for any picture ad, or for a no-picture ad whose download container is visible. Only a
     * no-picture ad with the container gone gets a zero top margin.
     */
    private boolean isAddressTopMarginNeeded(AdCard adCard) {
        return !adCard.isNoPicAd() || this.downloadContainer.getVisibility() != View.GONE;
    }

    /**
     * When all three counts and the address are missing, frsBottomView replaces the whole layout.
     * Otherwise each count toggles only its own element: agree 5, share -999 and reply 0 shows
     * praise and reply and hides share.
     */
    private void updateCommentInfo(AdCard adCard, AdClickHandler adClickHandler) {
        // -999 marks a count that is not provided
        if (adCard.agree_num == -999 && adCard.share_num == -999 && adCard.reply_num == -999 && TextUtils.isEmpty(adCard.localAdsAddress)) {
            this.frsBottomView.setVisibility(View.VISIBLE);
            this.commentPraiseInfoLayout.setVisibility(View.GONE);
            return;
        }
        this.frsBottomView.setVisibility(View.GONE);
        this.commentPraiseInfoLayout.setVisibility(View.VISIBLE);
        this.commentPraiseInfoLayout.setBarNameClickEnabled(false);
        this.commentPraiseInfoLayout.setReplyTimeVisible(false);
        // Each count of -999 hides only its own part. Real counts, including 0, are shown.
        this.commentPraiseInfoLayout.setShareVisible(adCard.share_num != -999);
        this.commentPraiseInfoLayout.setShowPraiseNum(adCard.agree_num != -999);
        this.commentPraiseInfoLayout.setNeedAddPraiseIcon(adCard.agree_num != -999);
        this.commentPraiseInfoLayout.setCommentNumEnable(adCard.reply_num != -999);
        this.commentPraiseInfoLayout.setNeedAddReplyIcon(adCard.reply_num != -999);
        this.commentPraiseInfoLayout.setShareData(adCard);
        this.commentPraiseInfoLayout.setCommentClickable(true);
        // Taps on the comments and on the rest of the row go to the card handler, so the row acts
        // as part of the card.
        this.commentPraiseInfoLayout.getCommentContainer().setOnClickListener(adClickHandler);
        this.commentPraiseInfoLayout.setOnClickListener(adClickHandler);
    }

    @Override
    protected void onChangeSkinType(AdCard adCard, int skinType) {
        // This resource is then overwritten by one of the setBackgroundColor calls below, which
        // pick the final bottom line colour for each business type.
        SkinManager.setBackgroundResource(this.bottomLine, AppResources.ColorRes.cp_bg_line_c);
        this.closeView.onChangeSkinType();
        this.cardHeader.onChangeSkinType();
        this.commentPraiseInfoLayout.onChangeSkinType();
        // Types 1 and 2 get the list item background, the e line colour and the cp_cont_f name
        // colour. All other types get a transparent divider and the cp_cont_j name colour.
        if (getBusinessType() == 1 || getBusinessType() == 2) {
            SkinManager.setBackgroundResource(this.mRootView, AppResources.ResDrawable.addresslist_item_bg);
            SkinManager.setBackgroundColor(this.bottomLine, AppResources.ColorRes.cp_bg_line_e);
            SkinManager.setBackgroundColor(this.praiseDividerLine, AppResources.ColorRes.cp_bg_line_e);
            SkinManager.setViewTextColor(this.cardHeader.getUserName(), AppResources.ColorRes.cp_cont_f, 1);
        } else {
            SkinManager.setBackgroundColor(this.bottomLine, AppResources.ColorRes.cp_bg_line_c);
            SkinManager.setBackgroundColor(this.praiseDividerLine, AppResources.ColorRes.transparent);
            SkinManager.setViewTextColor(this.cardHeader.getUserName(), AppResources.ColorRes.cp_cont_j, 1);
        }
        SkinManager.setViewTextColor(this.addressText, AppResources.ColorRes.cp_cont_j, 1);
        SkinManager.setViewTextColor(this.contentText, AppResources.ColorRes.cp_cont_b, 1);
        SkinManager.setBackgroundColor(this.downloadContainer, AppResources.ColorRes.common_color_10195);
        SkinManager.setTextColor(this.appNameText, AppResources.ColorRes.cp_cont_f);
        SkinManager.setViewTextColor(this.tagText, AppResources.ColorRes.cp_cont_d, 1);
        this.downloadView.onChangeSkinType(skinType);
    }

    // Adds spacing after full-width punctuation and doubles plain spaces, dropping a trailing space.
    protected String formatTitle(String str) {
        // Null or empty input is returned as is. Examples: "a，b" becomes "a， b", "a b" becomes "a
        // b", and a trailing "。" first becomes "。 " before that last space is removed. Only one
        // trailing space is removed, so "a " ends as "a ".
        if (!StringUtils.isNull(str)) {
            // replaceAll treats its first argument as a regex. Each pattern here is one literal
            // character with no special meaning, so every occurrence is replaced.
            String replaceAll = str.replaceAll("，", "， ").replaceAll("。", "。 ").replaceAll("？", "？ ").replaceAll("！", "！ ").replaceAll("、", "、 ").replaceAll("‘", "’ ").replaceAll("“", "” ").replaceAll("【", "【 ").replaceAll("】", "】 ").replaceAll("；", "； ").replaceAll("：", "： ").replaceAll("（", "（ ").replaceAll("）", "） ").replaceAll("·", "· ").replaceAll(" ", "  ");
            if (replaceAll.charAt(replaceAll.length() - 1) == ' ') {
                return replaceAll.substring(0, replaceAll.length() - 1);
            }
            return replaceAll;
        }
        return str;
    }

    /**
     * Holds the card it was created with, so a later rebind installs a new listener rather than
     * changing this one. With no network it shows a toast and reports nothing.
     */
    class AdClickHandler implements View.OnClickListener {
        private AdCard card;

        public AdClickHandler(AdCard adCard) {
            this.card = adCard;
        }

        @Override
        public void onClick(View view) {
            if (!NetworkUtils.isNetOk()) {
                BaseAdCardView.this.pageContext.showToast(AppResources.ResString.neterror);
            } else if (this.card != null) {
                AdvertAppInfo advertAppInfo = this.card.getAdvertAppInfo();
                // Pausing happens only when the tap came from downloadView itself; the same status
                // reached via the button or card does nothing.
                boolean isDownloadView = view == BaseAdCardView.this.downloadView;
                if (advertAppInfo != null && advertAppInfo.isAppAd()) {
                    // Uses the same -1 fallback as bindAdCard, so the position sent with a
                    // download matches the one behind the label.
                    int position = NumberParser.parseInt(advertAppInfo.adPosition, -1);
                    // The status is worked out again on every tap from the local download state,
                    // not taken from the button label.
                    int status = AppDownloadView.getStatus(BaseAdCardView.this.createDownloadData(advertAppInfo, position));
                    // A fresh download or resume (6 or 7) on mobile data without Wi-Fi asks for
                    // confirmation first and does not report event 3.
                    if ((6 == status || 7 == status) && NetworkUtils.isMobileNet() && !NetworkUtils.isWifiNet()) {
                        // fromClick is true. An empty popWindowText falls back to the network tip
                        // inside showDownloadConfirm.
                        BaseAdCardView.this.showDownloadConfirm(advertAppInfo, position, true, this.card.popWindowText);
                    } else {
                        // Passes whether the tap came from downloadView. Status 3 installs and
                        // statuses 6 and 7 start a download whichever view was tapped.
                        BaseAdCardView.this.handleDownloadClick(advertAppInfo, position, BaseAdCardView.this.downloadView, isDownloadView);
                        if (BaseAdCardView.this.cardEventListener != null) {
                            // Event 3 is reported for every download-path click that is not
                            // diverted to the confirm dialog.
                            BaseAdCardView.this.cardEventListener.onSchemeOpened(3, null);
                        }
                    }
                } else {
                    String scheme = this.card.getScheme();
                    if (StringChecker.isEmpty(scheme) && advertAppInfo != null) {
                        scheme = advertAppInfo.clickUrl;
                    }
                    if (this.card.hasAnimation()) {
                    }
                    // The scheme falls back to clickUrl when the card has none, and the result is
                    // always reported, whatever its value.
                    String buildUrlWithParams = BaseAdCardView.this.buildUrlWithParams(scheme);
                    // Every extra from buildUrlWithParams is appended before the scheme is
                    // handled.
                    int result = RecAppUtils.handleScheme(BaseAdCardView.this.pageContext, buildUrlWithParams);
                    if (BaseAdCardView.this.cardEventListener != null) {
                        BaseAdCardView.this.cardEventListener.onSchemeOpened(result, null);
                    }
                }
            }
        }
    }

    /**
     * Login-gated clicks with a normal scheme only report the action. Otherwise the scheme opens;
     * results 1 and 2 go to a(), and any other result reports the action through b().
     */
    protected void onAdClick(AdCard.AdClickInfo adClickInfo) {
        if (adClickInfo != null) {
            // A special scheme still opens when login is needed, because this condition then fails
            // and the else branch runs. In that case handleLoginRequired has already saved the
            // click and opened the login page.
            if (handleLoginRequired(adClickInfo) && !SchemeUtils.isSpecialScheme(adClickInfo.scheme)) {
                if (this.cardEventListener != null) {
                    this.cardEventListener.onAction(adClickInfo.actionType, adClickInfo.actionParams, null);
                }
            } else {
                String buildUrlWithParams = buildUrlWithParams(adClickInfo.scheme);
                int result = RecAppUtils.handleScheme(this.pageContext, buildUrlWithParams);
                // Results other than 1 and 2 report the click's action instead of an opened
                // scheme.
                if (result != 1 && result != 2) {
                    if (this.cardEventListener != null) {
                        this.cardEventListener.onAction(adClickInfo.actionType, adClickInfo.actionParams, null);
                    }
                } else if (this.cardEventListener != null) {
                    this.cardEventListener.onSchemeOpened(result, null);
                }
            }
        }
    }

    /**
     * Without a scheme the image is marked not clickable, but an existing listener is left in
     * place.
     */
    protected void bindImageClick(final TbImageView tbImageView, final AdCard.AdClickInfo adClickInfo) {
        if (tbImageView != null) {
            if (adClickInfo == null || StringChecker.isEmpty(adClickInfo.scheme)) {
                tbImageView.setClickable(false);
                return;
            }
            tbImageView.setClickable(true);
            tbImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Animation info is recorded before onAdClick so that buildUrlWithParams can
                    // append animation_info for this click.
                    if (BaseAdCardView.this.adCard.hasAnimation()) {
                        BaseAdCardView.this.recordAnimationInfo(tbImageView);
                    }
                    BaseAdCardView.this.onAdClick(adClickInfo);
                }
            });
        }
    }

    /**
     * Unlike bindImageClick, a missing scheme falls back to the whole-card click listener.
     */
    protected void bindViewClick(TbImageView tbImageView, final AdCard.AdClickInfo adClickInfo, AdClickHandler adClickHandler) {
        if (tbImageView != null) {
            if (adClickInfo == null || StringChecker.isEmpty(adClickInfo.scheme)) {
                tbImageView.setClickable(true);
                tbImageView.setOnClickListener(adClickHandler);
                return;
            }
            tbImageView.setClickable(true);
            tbImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BaseAdCardView.this.onAdClick(adClickInfo);
                }
            });
        }
    }

    /**
     * The rect is in screen coordinates. For example, a 300x200 image at (100, 400) gives left
     * 100, top 400, right 400, bottom 600.
     */
    /**
     * A picture that opens its own click info when that has a scheme, and otherwise does what a
     * tap on the card does.
     */
    protected void bindImageClickWithHandler(TbImageView tbImageView, AdCard.AdClickInfo adClickInfo, AdClickHandler handler) {
        // With no scheme the picture falls back to the card handler. Otherwise bindImageClick
        // takes over, which records animation info before opening the scheme.
        if (adClickInfo == null || StringChecker.isEmpty(adClickInfo.scheme)) {
            if (tbImageView != null) {
                tbImageView.setClickable(true);
                tbImageView.setOnClickListener(handler);
            }
            return;
        }
        bindImageClick(tbImageView, adClickInfo);
    }

    /** The card, bound already, stands at the given place of its list. */
    protected void bindDataWithOffset(AdCard card, int offset) {
    }

    @Override
    protected void updateCardView(AdCard card, int offset) {
        // Only forwards to the hook; the shared views are not bound again here.
        bindDataWithOffset(card, offset);
    }

    /**
     * Replaces any earlier animationInfo, so getAnimationInfo and buildUrlWithParams always see
     * the most recently clicked picture.
     */
    private void recordAnimationInfo(TbImageView tbImageView) {
        Rect rect = new Rect();
        int[] location = new int[2];
        // getLocationOnScreen fills the array with x first and then y.
        tbImageView.getLocationOnScreen(location);
        rect.left = location[0];
        rect.top = location[1];
        rect.right = rect.left + tbImageView.getWidth();
        rect.bottom = rect.top + tbImageView.getHeight();
        this.animationInfo = new AnimationInfoProvider.AnimationInfo();
        this.animationInfo.picUrl = tbImageView.getUrl();
        this.animationInfo.rect = rect;
    }

    private void preloadPictures(String str) {
        try {
            // optJSONArray gives null when "pics" is missing or is not an array, which skips the
            // loop. Malformed JSON throws in the JSONObject constructor, and the catch below drops
            // that error.
            JSONArray optJSONArray = new JSONObject(str).optJSONArray("pics");
            if (optJSONArray != null && optJSONArray.length() > 0) {
                for (int i = 0; i < optJSONArray.length(); i++) {
                    // getJSONObject throws if an entry is not an object. The catch then ends the
                    // whole loop, so the pictures after that entry are not preloaded.
                    JSONObject jSONObject = optJSONArray.getJSONObject(i);
                    String optString = jSONObject.optString("pic_url");
                    // A missing pic_width reads as 0. The float division then gives infinity, or
                    // NaN when the height is also 0, and the int cast turns these into
                    // Integer.MAX_VALUE or 0 without throwing.
                    int optInt = jSONObject.optInt("pic_width");
                    // Height keeps the picture's aspect ratio at full screen width: 600x400 on a
                    // 1080 px screen gives 400 / 600 * 1080 = 720.
                    int picHeight = (int) ((float) jSONObject.optInt("pic_height") / optInt * this.screenWidth);
                    // Each picture is requested at screen width and the computed height, tagged
                    // with the page id.
                    ResourceLoader.getInstance().loadResource(optString, 17, null, this.screenWidth, picHeight, this.pageContext.getUniqueId(), new Object[0]);
                }
            }
        } catch (Throwable th) {
        }
    }

    /**
     * Order matters: a nonzero check result shows the error toast, then storage permission is
     * checked. With no downloadHandler nothing happens.
     */
    protected void handleDownloadRequest(AdvertAppInfo advertAppInfo, int position) {
        if (advertAppInfo != null) {
            if (!advertAppInfo.hasValidDownload()) {
                DisplayUtils.showToast(this.pageContext.getPageActivity(), AppResources.ResString.download_error);
            } else if (!RecAppUtils.checkWriteStoragePermission(this.pageContext.getPageActivity())) {
                DisplayUtils.showToast(this.pageContext.getPageActivity(), AppResources.ResString.write_external_storage_permission_denied_fun_disable);
            } else if (this.downloadHandler != null) {
                // The download starts only after the data and the storage permission checks have
                // both passed.
                this.downloadHandler.startDownload(advertAppInfo, position);
            }
        }
    }

    /**
     * Non-app ads are ignored. An empty message falls back to the network tip. Confirming starts
     * the request and then refreshes downloadView.
     */
    public void showDownloadConfirm(final AdvertAppInfo advertAppInfo, final int position, boolean fromClick, String str) {
        if (advertAppInfo != null) {
            if (!NetworkUtils.isNetOk()) {
                DisplayUtils.showToast(this.pageContext.getPageActivity(), AppResources.ResString.neterror);
            } else if (advertAppInfo.isAppAd()) {
                if (TextUtils.isEmpty(str)) {
                    str = this.pageContext.getString(AppResources.ResString.frs_network_tips);
                }
                ConfirmDialog confirmDialog = new ConfirmDialog(this.pageContext.getPageActivity());
                confirmDialog.setMessage(str);
                confirmDialog.setPositiveButton(AppResources.ResString.alert_yes_button, new ConfirmDialog.OnButtonClickListener() {
                    @Override
                    public void onClick(ConfirmDialog confirmDialog2) {
                        // Starts the request first, then gives downloadView fresh DownloadData so
                        // that it reads the new state.
                        BaseAdCardView.this.handleDownloadRequest(advertAppInfo, position);
                        if (BaseAdCardView.this.downloadView != null) {
                            BaseAdCardView.this.downloadView.updateStatus(BaseAdCardView.this.createDownloadData(advertAppInfo, position));
                        }
                        confirmDialog2.dismiss();
                    }
                });
                confirmDialog.setNegativeButton(AppResources.ResString.cancel, new ConfirmDialog.OnButtonClickListener() {
                    @Override
                    public void onClick(ConfirmDialog confirmDialog2) {
                        confirmDialog2.dismiss();
                    }
                });
                confirmDialog.create(this.pageContext).show();
            }
        }
    }

    /**
     * Statuses 1 and 5 pause, 3 installs, 6 and 7 start a download; every other status does
     * nothing.
     */
    protected void handleDownloadClick(AdvertAppInfo advertAppInfo, int position, ApkDownloadView apkDownloadView, boolean isDownloadView) {
        if (advertAppInfo != null) {
            DownloadData createDownloadData = createDownloadData(advertAppInfo, position);
            switch (AppDownloadView.getStatus(createDownloadData)) {
                case 1:
                case 5:
                    // Only a tap on downloadView pauses. The view then switches to its resume
                    // progress state straight away.
                    if (isDownloadView) {
                        RecAppUtils.pauseDownload(advertAppInfo);
                        apkDownloadView.showResumeProgress(createDownloadData);
                        return;
                    }
                    return;
                case 2:
                default:
                    return;
                case 3:
                    RecAppUtils.installApp(this.pageContext.getPageActivity(), advertAppInfo.apkName);
                    return;
                case 6:
                case 7:
                    // Statuses 6 and 7 take the same start path that the confirm dialog's positive
                    // button uses.
                    handleDownloadRequest(advertAppInfo, position);
                    apkDownloadView.showDownloadProgress(createDownloadData);
                    return;
            }
        }
    }

    /**
     * Null until an animated picture is clicked; see recordAnimationInfo.
     */
    public AnimationInfoProvider.AnimationInfo getAnimationInfo() {
        return this.animationInfo;
    }

    /**
     * Appends animation_info, pre_load, next_page and three flags, each as &name=value, in that
     * order. For example, scheme "s?a=1" with only has_animation set gives
     * "s?a=1&has_animation=1". No "?" is ever added. The method needs a bound adCard.
     */
    private String buildUrlWithParams(String str) {
        StringBuilder sb = new StringBuilder(str);
        if (this.animationInfo != null && this.animationInfo.isValid()) {
            String animationText = this.animationInfo.toString();
            if (!TextUtils.isEmpty(animationText)) {
                // Values are encoded with URLEncoder's single-argument form, which uses the
                // platform default charset. The three flags are the literal 1.
                sb.append("&").append("animation_info").append("=").append(URLEncoder.encode(animationText));
            }
        }
        if (!TextUtils.isEmpty(this.adCard.getPreLoadData())) {
            sb.append("&").append("pre_load").append("=").append(URLEncoder.encode(this.adCard.getPreLoadData()));
        }
        if (!TextUtils.isEmpty(this.adCard.getNextPageData())) {
            sb.append("&").append("next_page").append("=").append(URLEncoder.encode(this.adCard.getNextPageData()));
        }
        if (this.adCard.hasAnimation()) {
            sb.append("&").append("has_animation").append("=").append("1");
        }
        if (this.adCard.isGoLandingPage()) {
            sb.append("&").append("is_landingpage").append("=").append("1");
        }
        if (this.adCard.isImmersiveStyle()) {
            sb.append("&").append("is_immersive").append("=").append("1");
        }
        return sb.toString();
    }

    /**
     * Only business type 4 follows the configured content size, in pixels.
     */
    public void updateContentTextSize() {
        if (4 == getBusinessType()) {
            this.contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, TbConfig.getContentSize());
        }
    }

    /**
     * Returns true only when needLogin is 1 and no account is signed in. In that case the click is
     * saved and the login page opens, with the extra that loginResultListener waits for.
     */
    protected boolean handleLoginRequired(AdCard.AdClickInfo adClickInfo) {
        if (adClickInfo != null && adClickInfo.needLogin == 1) {
            String currentAccount = TbadkCoreApplication.getCurrentAccount();
            // An empty account string counts as signed out, the same as null.
            if (currentAccount == null || currentAccount.length() <= 0) {
                this.buttonClickInfo = adClickInfo;
                LoginActivityConfig loginActivityConfig = new LoginActivityConfig(this.pageContext.getPageActivity(), true);
                // The value of this extra is the string that loginResultListener compares against.
                loginActivityConfig.getIntent().putExtra("user_info_changed", "deal_url_after_login");
                TbadkCoreApplication.getInst().login(this.pageContext, new CustomMessage(2002001, loginActivityConfig));
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * App ads always show the container with the APK view. Other ads hide the whole container when
     * the button text is empty or equals the fixed default label.
     */
    private void updateDownloadButton(View view, TextView textView, ApkDownloadView apkDownloadView, AdCard adCard) {
        if (adCard == null) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        if (adCard.getAdvertAppInfo() != null && adCard.getAdvertAppInfo().isAppAd()) {
            textView.setVisibility(View.GONE);
            apkDownloadView.setVisibility(View.VISIBLE);
            return;
        }
        // For a URL ad with buttonText "Go", the container and the text button show with the focus
        // border. With empty text the whole container is hidden.
        if (true == StringChecker.isEmpty(adCard.buttonText) || "立即查看".equals(adCard.buttonText)) {
            textView.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            SkinManager.setBackgroundResource(textView, AppResources.ResDrawable.btn_focus_border_bg);
        }
        // Reached only for non-app ads, so the APK view is always hidden on this path.
        apkDownloadView.setVisibility(View.GONE);
    }

    /**
     * Keyed by packageName, the same id held in appDownloadId, so broadcasts for this data reach
     * the card. A non-numeric adId gives notify id 0.
     */
    DownloadData createDownloadData(AdvertAppInfo advertAppInfo, int position) {
        DownloadData downloadData = new DownloadData(advertAppInfo.apkName);
        downloadData.setUrl(advertAppInfo.downloadUrl);
        downloadData.setName(advertAppInfo.appName);
        downloadData.setPosition(position);
        // The notify id comes from adId; the position comes from the caller.
        downloadData.setNotifyId(NumberParser.parseInt(advertAppInfo.adId, 0));
        return downloadData;
    }

    /**
     * Statuses 2 and 4, and any status not listed, leave the current text unchanged.
     */
    protected void setDownloadButtonText(TextView textView, int status, String buttonText) {
        switch (status) {
            // Statuses 1 and 5 share the pause_load text, as the broadcast listener does for
            // statuses 1 and 2.
            case 1:
            case 5:
                textView.setText(AppResources.ResString.pause_load);
                return;
            case 2:
            case 4:
            default:
                return;
            case 3:
                textView.setText(AppResources.ResString.downloaded_install);
                return;
            case 6:
                textView.setText(AppResources.ResString.install_app);
                return;
            case 7:
                textView.setText(AppResources.ResString.pb_download_pause);
                return;
        }
    }
}
