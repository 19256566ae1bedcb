/*
 * Retry step for a BCBannerView load that cancels a pending auto-refresh reload and reloads at
 * most twice.
 */
package com.baidu.dq.advertise.ui;

class BannerRetryRunnable implements Runnable {
    
    final BCBannerView banner;
    
    BannerRetryRunnable(BCBannerView view){
        this.banner = view;
    }

    @Override
    public void run() {
        if (banner.autoRefresh) {
            banner.handler.removeCallbacks(banner.reloadRunnable);
        }
        banner.retryCount++;
        // retryCount is not reset here: the values 1 and 2 trigger a reload, and 3 stops the
        // retries.
        if (banner.retryCount <= 2) {
            banner.retrying = true;
            banner.loadBannerAd();
        } else
            banner.handler.removeCallbacks(this);
    }

}
