package com.baidu.tbadk.core.util;

import com.baidu.tbadk.TbPageContext;

/** The name some callers use for UrlManager, whose handlers say with true that they took a link. */
public class UrlDispatcher {
    public interface UrlHandler {
        /**
         * UrlManager.addListener maps true to HANDLED and false to NOT_HANDLED.
         */
        boolean handleUrl(TbPageContext<?> pageContext, String[] urls);
    }
}
