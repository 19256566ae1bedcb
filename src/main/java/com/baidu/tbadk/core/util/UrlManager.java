/*
 * Dispatches in-app links to registered handlers and falls back to the browser. One shared
 * instance keeps the handler list, and handlers are asked in the order they were added until one
 * returns HANDLED. handleLinks falls back to the browser only when the first link is http or
 * https. openUrls falls back for any non-null first link when it is asked to, and reports the
 * result to a callback.
 */
package com.baidu.tbadk.core.util;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.baidu.tbadk.TbPageContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens links inside the app: each registered handler is asked in turn, and the first that
 * answers HANDLED takes the link; an http(s) link that none takes opens in the browser.
 */
public class UrlManager {
    public static final int HANDLED = 0;
    /**
     * Any value other than HANDLED counts as not taken, not just this one.
     */
    public static final int NOT_HANDLED = 3;
    private static final UrlManager INSTANCE = new UrlManager();
    private final List<UrlHandler> handlers = new ArrayList<>();

    public interface UrlHandler {
        /** HANDLED when the handler took the link, NOT_HANDLED otherwise. */
        int handleUrl(TbPageContext<?> pageContext, String[] urls);
    }

    /** Told whether the first link was opened. */
    public interface OpenUrlCallback {
        void onUrlOpened(String url, boolean opened);
    }

    public static UrlManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addHandler(UrlHandler handler) {
        this.handlers.add(handler);
    }

    /** Adds a handler that says with true that it took a link. */
    public void addListener(UrlDispatcher.UrlHandler handler) {
        // Adapts a boolean handler, so true becomes HANDLED and false becomes NOT_HANDLED.
        addHandler((pageContext, urls) -> handler.handleUrl(pageContext, urls) ? HANDLED : NOT_HANDLED);
    }

    /** True when some handler took the links, or an http(s) link that none takes opened in the browser. */
    public boolean handleLinks(TbPageContext<?> pageContext, String[] urls) {
        return handledByHandler(pageContext, urls) || urls != null && urls.length > 0 && urls[0] != null && urls[0].matches("(?is)https?://.*") && openInBrowser(pageContext, urls[0]);
    }

    /**
     * Opens the links with a handler; when none takes them and inBrowser is set, the first link
     * opens in a browser. The callback (may be null) hears whether it was opened.
     */
    public void openUrls(TbPageContext<?> pageContext, String[] urls, boolean inBrowser, OpenUrlCallback callback) {
        boolean opened = handledByHandler(pageContext, urls);
        // Unlike handleLinks, this fallback does not check the scheme.
        if (!opened && inBrowser && urls != null && urls.length > 0 && urls[0] != null) {
            opened = openInBrowser(pageContext, urls[0]);
        }
        if (callback != null) {
            // The callback gets the first link even when it is null, and gets null when the array
            // is null or empty.
            callback.onUrlOpened(urls == null || urls.length == 0 ? null : urls[0], opened);
        }
    }

    private boolean handledByHandler(TbPageContext<?> pageContext, String[] urls) {
        List<UrlHandler> all;
        synchronized (this) {
            // Handlers are called on a snapshot taken under the lock, so an addHandler call during
            // dispatch cannot disturb the loop, and the lock is not held while handlers run.
            all = new ArrayList<>(this.handlers);
        }
        for (UrlHandler handler : all) {
            if (handler.handleUrl(pageContext, urls) == HANDLED) {
                return true;
            }
        }
        return false;
    }

    private static boolean openInBrowser(TbPageContext<?> pageContext, String url) {
        try {
            // startActivity throws ActivityNotFoundException when no app can view the URI; this
            // turns that into false.
            pageContext.getPageActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return true;
        } catch (ActivityNotFoundException e) {
            return false; // no browser on the device
        }
    }
}
