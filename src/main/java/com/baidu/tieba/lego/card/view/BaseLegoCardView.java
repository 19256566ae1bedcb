/*
 * Base for card views that keeps the page context and its activity and builds one root view
 * lazily, then caches it. Each update runs the same sequence: it makes sure the view exists, binds
 * the data, lets the subclass lay out the card for its list position, and applies the current skin
 * last. Listeners, a statistics tag and a business type are set from outside and kept in fields
 * for subclasses to use.
 */
package com.baidu.tieba.lego.card.view;

import android.content.Context;
import android.view.View;

import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.data.AdvertAppInfo;
import com.baidu.tieba.lego.card.model.BaseLegoCardInfo;

/**
 * The view of one lego card on a page. Its root view is made once (createView, or createRootView
 * in newer cards), then update binds the card shown at a place of the list and paints it in the
 * current skin. What a card's taps lead to goes to its CardEventListener; app downloads go to its
 * DownloadHandler.
 */
public abstract class BaseLegoCardView<T extends BaseLegoCardInfo> {
    protected final TbPageContext pageContext;
    protected final Context mContext;
    protected String mStatisticTag;
    protected CardEventListener cardEventListener;
    protected DownloadHandler downloadHandler;
    private View rootView;
    private int businessType;

    public BaseLegoCardView(TbPageContext pageContext) {
        this.pageContext = pageContext;
        // The context is the page's activity, taken once at construction.
        this.mContext = pageContext.getPageActivity();
    }

    public Context getContext() {
        return this.mContext;
    }

    /**
     * By default this delegates to createRootView, so a subclass overrides one or the other; if it
     * overrides neither, the view is null.
     */
    protected View createView() {
        return createRootView();
    }

    protected View createRootView() {
        return null;
    }

    public View getView() {
        // The view is built once and cached. A null result is not cached, so createView is called
        // again on the next getView.
        if (this.rootView == null) {
            this.rootView = createView();
        }
        return this.rootView;
    }

    /** Binds the card at the given place of its list. */
    public void update(T info, int position) {
        // The root view is built before binding so that a subclass's binding can rely on the views
        // that createView made.
        getView();
        bindCardInfo(info);
        updateCardView(info, position);
        // The skin is applied last, after the data is bound, using the app's skin type read fresh
        // on every update.
        onChangeSkinType(info, TbadkCoreApplication.getInst().getSkinType());
    }

    /** Binds the card's data to the views. */
    public abstract void bindCardInfo(BaseLegoCardInfo info);

    /** The card is bound at the given place of its list. */
    protected abstract void updateCardView(T info, int position);

    /**
     * Empty by default; a subclass overrides it to repaint its views for the given skin.
     */
    protected void onChangeSkinType(T info, int skinType) {
    }

    /** Where the card is shown: 1 and 2 the home feeds, 4 a thread page. */
    public int getBusinessType() {
        return this.businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public void setStatisticTag(String statisticTag) {
        this.mStatisticTag = statisticTag;
    }

    public void setCardEventListener(CardEventListener cardEventListener) {
        this.cardEventListener = cardEventListener;
    }

    public void setDownloadHandler(DownloadHandler downloadHandler) {
        this.downloadHandler = downloadHandler;
    }

    /** Hears the card's taps. */
    public interface CardEventListener {
        /** A scheme was opened; result as RecAppUtils.handleScheme gives it (1, 2), or 3 for a download tap. */
        void onSchemeOpened(int result, Object extra);

        /** The card hands an action to the page: its type and parameters. */
        void onAction(int actionType, String actionParams, Object extra);
    }

    /** Starts the download of an ad's app. */
    public interface DownloadHandler {
        void startDownload(AdvertAppInfo info, int position);
    }
}
