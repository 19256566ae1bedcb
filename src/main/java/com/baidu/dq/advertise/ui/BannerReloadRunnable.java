/*
 * Scheduled reload for a BCBannerView that cancels any pending retry while one is in progress,
 * then reloads only while auto-refresh is on.
 */
package com.baidu.dq.advertise.ui;

class BannerReloadRunnable implements Runnable {
    
    final BCBannerView banner;
    
    BannerReloadRunnable(BCBannerView view){
        this.banner = view;
    }

    @Override
    public void run() {
        if (banner.retrying) {
            banner.handler.removeCallbacks(banner.retryRunnable);
        }
        if (banner.autoRefresh) {
            banner.loadBannerAd();
        }
    }
}
