package com.baidu.adp.base;

/** The name some callers use for LoadDataCallback, told the result through callback. */
public abstract class LoadDataCallBack extends LoadDataCallback {
    public abstract void callback(Object data);

    @Override
    public void onLoaded(Object obj) {
        // Every result, null included, goes on to callback unchanged.
        callback(obj);
    }
}
