package com.baidu.tieba.barcode;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.atomData.GroupInfoActivityConfig;
import com.baidu.tbadk.core.util.UrlManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A group's link (".../group/index?id=N", as its QR code holds) opens the group's page (2008011)
 * when the app has that page; otherwise the link is left to the next handler.
 */
class GroupUrlHandler implements UrlManager.UrlHandler {
    /**
     * Up to 18 digits always fits a long, whose maximum has 19, so parseLong cannot overflow.
     */
    private static final Pattern GROUP_LINK = Pattern.compile("/group/index\\?id=(\\d{1,18})");

    @Override
    public int handleUrl(TbPageContext<?> pageContext, String[] urls) {
        // Only the first url is examined; null or empty input is never handled.
        if (urls == null || urls.length == 0 || urls[0] == null) {
            return UrlManager.NOT_HANDLED;
        }
        Matcher matcher = GROUP_LINK.matcher(urls[0]);
        // find, not matches: the path may sit anywhere in the link, after any host.
        if (!matcher.find()) {
            return UrlManager.NOT_HANDLED;
        }
        long groupId = Long.parseLong(matcher.group(1));
        GroupInfoActivityConfig config = new GroupInfoActivityConfig(pageContext.getPageActivity(), groupId, 0);
        // An id of 0 is not opened. HANDLED is returned only when sendMessage returns true.
        return groupId > 0 && MessageManager.getInstance().sendMessage(new CustomMessage<>(2008011, config))
                ? UrlManager.HANDLED : UrlManager.NOT_HANDLED;
    }
}
