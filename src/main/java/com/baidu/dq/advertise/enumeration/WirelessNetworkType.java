package com.baidu.dq.advertise.enumeration;

/** The values the ad server reads for this field of a request or report. */
public enum WirelessNetworkType {
    /**
     * 0 is for an unknown network; WAP has a value of its own, 4.
     */
    UNKNOWN_NETWORK(0), WIFI(1), MOBILE_2G(2), MOBILE_3G(3), NETWORKTYPE_WAP(4);

    private final int value;

    WirelessNetworkType(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
