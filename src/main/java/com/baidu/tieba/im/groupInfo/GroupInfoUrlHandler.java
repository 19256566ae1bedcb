/*
 * Turns a URL into a navigation message. Only the first array element is checked. A group index
 * link whose numeric id parses above zero opens group info through message 2008011. A hot topic
 * link with a non-empty topic id opens the topic page through message 2002001. It returns true
 * only when a message was sent.
 */
package com.baidu.tieba.im.groupInfo;

import android.text.TextUtils;

import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.lib.util.NumberParser;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.BaseFragmentActivity;
import com.baidu.tbadk.core.atomData.GroupInfoActivityConfig;
import com.baidu.tbadk.core.atomData.HotTopicActivityConfig;
import com.baidu.tbadk.core.util.UrlDispatcher;

class GroupInfoUrlHandler implements UrlDispatcher.UrlHandler {
    @Override
    public boolean handleUrl(TbPageContext<?> tbPageContext, String[] strArr) {
        if (strArr != null && strArr.length != 0) {
            String str = strArr[0];
            if (str.contains("tieba.baidu.com/group/index?id=")) {
                // Example: if the group prefix is followed by "123&from=x", the id starts right
                // after the prefix and stops before '&', giving "123".
                int indexOf = str.indexOf("tieba.baidu.com/group/index?id=");
                int length = indexOf + "tieba.baidu.com/group/index?id=".length();
                // the id ends at the first '&' after it, or at the end of the url
                int lastIndexOf = str.indexOf(38, length);
                if (lastIndexOf == -1 || lastIndexOf < length) {
                    lastIndexOf = str.length();
                }
                // A non-numeric or empty id parses to the default 0. Ids of 0 or below are
                // declined, so "abc" yields false.
                long groupId = NumberParser.parseLong(str.substring(length, lastIndexOf), 0L);
                if (groupId <= 0) {
                    return false;
                }
                GroupInfoActivityConfig groupInfoActivityConfig = new GroupInfoActivityConfig(tbPageContext.getPageActivity(), groupId, 0);
                // The message is sent only when the originating page is a BaseActivity or a
                // BaseFragmentActivity. For any other page the URL is declined with false.
                if (tbPageContext.getOrignalPage() instanceof BaseActivity) {
                    tbPageContext.sendMessage(new CustomMessage(2008011, groupInfoActivityConfig));
                    return true;
                } else if (!(tbPageContext.getOrignalPage() instanceof BaseFragmentActivity)) {
                    return false;
                } else {
                    tbPageContext.sendMessage(new CustomMessage(2008011, groupInfoActivityConfig));
                    return true;
                }
            } else if (str.contains("http://tieba.baidu.com/mo/q/hotMessage?topic_id=")) {
                // The topic id runs from the end of the prefix up to the next '&', or to the end of
                // the url. An empty id is rejected.
                int topicStart = str.indexOf("http://tieba.baidu.com/mo/q/hotMessage?topic_id=") + "http://tieba.baidu.com/mo/q/hotMessage?topic_id=".length();
                int topicEnd = str.indexOf(38, topicStart);
                // Example: "…topic_id=55&x=1" gives "55", while "…topic_id=&x=1" gives an empty
                // string. This branch needs the full http prefix, whereas the group branch matches
                // the host and path anywhere in the string.
                String substring = str.substring(topicStart, topicEnd == -1 ? str.length() : topicEnd);
                if (TextUtils.isEmpty(substring)) {
                    return false;
                }
                // The topic id is passed as an unparsed string, with null for the two other config
                // arguments.
                tbPageContext.sendMessage(new CustomMessage(2002001, new HotTopicActivityConfig(tbPageContext.getPageActivity()).createNormalConfig(substring, null, null)));
                return true;
            }
        }
        // Reached for a null or empty array and for URLs matching neither prefix.
        return false;
    }
}
