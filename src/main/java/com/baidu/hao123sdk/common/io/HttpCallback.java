/*
 * Receives a request's parsed JSON result or its failure text.
 */
package com.baidu.hao123sdk.common.io;

import org.json.JSONObject;

/**
 * Http回调，与外部的交互
 */
public interface HttpCallback {
    void onload(JSONObject jObj);

    void onFailed(String msg);
}
