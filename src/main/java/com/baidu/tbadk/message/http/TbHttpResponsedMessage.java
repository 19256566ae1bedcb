package com.baidu.tbadk.message.http;

import com.baidu.adp.framework.message.HttpResponsedMessage;

/**
 * An HTTP reply whose body is a protobuf message.
 */
public class TbHttpResponsedMessage extends HttpResponsedMessage {
    public TbHttpResponsedMessage(int cmd) {
        // Adds no decoding here; cmd goes to the base unchanged.
        super(cmd);
    }
}
