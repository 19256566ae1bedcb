/*
 * Hears the HTTP replies of one command id. The boolean constructor sets whether it hears only
 * replies carrying its own tag.
 */
package com.baidu.adp.framework.listener;

import com.baidu.adp.framework.message.HttpResponsedMessage;

public abstract class HttpMessageListener extends MessageListener<HttpResponsedMessage> {
    public HttpMessageListener(int cmd) {
        super(cmd);
    }

    public HttpMessageListener(int cmd, boolean selfListener) {
        super(cmd, selfListener);
    }
}
