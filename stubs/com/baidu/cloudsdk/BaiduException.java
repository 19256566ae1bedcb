/*
 * Stand-in for the vendor social-share SDK (com.baidu.cloudsdk), which no registry serves: the
 * error a share reports.
 */
package com.baidu.cloudsdk;

public class BaiduException extends RuntimeException {
    public BaiduException(String message) {
        super(message);
    }
}
