/*
 * Callbacks a download reports through: progress count, finished file name, failure text.
 */
package com.baidu.hao123sdk.common.io;

/**
 * Http回调，与外部的交互
 */
public interface DownCallback {
    void onUpdate(int count);
    void onload(String filename);
    void onFailed(String msg);
}
