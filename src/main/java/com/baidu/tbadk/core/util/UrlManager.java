package com.baidu.tbadk.core.util;

import com.baidu.tbadk.TbPageContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens links inside the app: each registered handler is asked in turn, and the first that
 * answers HANDLED takes the link.
 */
public class UrlManager {
    public static final int HANDLED = 0;
    public static final int NOT_HANDLED = 3;
    private static final UrlManager INSTANCE = new UrlManager();
    private final List<UrlHandler> handlers = new ArrayList<>();

    public interface UrlHandler {
        /** HANDLED when the handler took the link, NOT_HANDLED otherwise. */
        int handleUrl(TbPageContext<?> pageContext, String[] urls);
    }

    public static UrlManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addHandler(UrlHandler handler) {
        this.handlers.add(handler);
    }

    /** True when some handler took the links. */
    public boolean handleLinks(TbPageContext<?> pageContext, String[] urls) {
        List<UrlHandler> all;
        synchronized (this) {
            all = new ArrayList<>(this.handlers);
        }
        for (UrlHandler handler : all) {
            if (handler.handleUrl(pageContext, urls) == HANDLED) {
                return true;
            }
        }
        return false;
    }
}
