package com.baidu.tbadk.plugins.bcsdk;

/** Holds the ad SDK's download service once AdvertSDKStatic has made it. */
public class BcSdkPlugin {
    /**
     * Written only by the setter; each call replaces the service set before, and null is taken as
     * is.
     */
    private static Object downloadService;

    public static void setDownloadService(Object service) {
        downloadService = service;
    }
}
