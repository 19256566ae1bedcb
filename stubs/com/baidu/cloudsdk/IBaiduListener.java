/*
 * Stand-in for the vendor social-share SDK (com.baidu.cloudsdk), which no registry serves: the
 * callback of a share.
 */
package com.baidu.cloudsdk;

import org.json.JSONArray;
import org.json.JSONObject;

public interface IBaiduListener {
    void onCancel();

    void onComplete();

    void onComplete(JSONObject result);

    void onComplete(JSONArray result);

    void onError(BaiduException e);
}
