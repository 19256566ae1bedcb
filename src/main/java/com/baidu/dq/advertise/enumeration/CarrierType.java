package com.baidu.dq.advertise.enumeration;

/** The values the ad server reads for this field of a request or report. */
public enum CarrierType {
    /**
     * Values start at 1; no value stands for an unknown carrier.
     */
    YIDONG(1), LIANTONG(2), DIANXIN(3), TIETONG(4);

    private final int value;

    CarrierType(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
