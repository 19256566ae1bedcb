package com.baidu.dq.advertise.enumeration;

/** The values the ad server reads for this field of a request or report. */
public enum AdType {
    /**
     * The server reads getValue(), not ordinal(); values start at 1.
     */
    BANNER(1), INTERS(2), SPLASH(3);

    private final int value;

    AdType(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
