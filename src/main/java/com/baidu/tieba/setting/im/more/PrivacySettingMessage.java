/*
 * HTTP request on command 1001506 that sends one privacy option as the "opt" and "val" params,
 * keeping both so the response listener can read them back.
 */
package com.baidu.tieba.setting.im.more;

import com.baidu.adp.framework.message.HttpMessage;

public class PrivacySettingMessage
        extends HttpMessage {


    private String opt;
    private int val;

    public PrivacySettingMessage(String opt, int val) {
        super(1001506);

        this.opt = opt;
        this.val = val;

        addParam("opt", opt);
        // The int value is sent as text; SecretSettingActivity uses 1, 2 or 3.
        addParam("val", String.valueOf(val));
    }

    public String getOperation() {
        return opt;
    }

    public int getType() {
        return val;
    }
}
