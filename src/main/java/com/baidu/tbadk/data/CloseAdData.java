package com.baidu.tbadk.data;

import tbclient.VipCloseAd;

/**
 * The member ad setting the server reports: whether the account may close ads (is_open) and
 * whether it has (vip_close, 1 for closed).
 */
public class CloseAdData {
    private int isOpen;
    private int vipClose;

    public void parseProto(VipCloseAd closeAd) {
        if (closeAd != null) {
            // A field missing from the proto reads as 0; a null closeAd leaves the earlier values
            // in place.
            this.isOpen = closeAd.is_open != null ? closeAd.is_open : 0;
            this.vipClose = closeAd.vip_close != null ? closeAd.vip_close : 0;
        }
    }

    public int getIsOpen() {
        return this.isOpen;
    }

    public int getVipClose() {
        return this.vipClose;
    }
}
