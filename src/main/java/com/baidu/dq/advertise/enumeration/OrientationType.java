package com.baidu.dq.advertise.enumeration;

/** The values the ad server reads for this field of a request or report. */
public enum OrientationType {
    /**
     * 0 means the orientation is not known.
     */
    UNKNOWN(0), PORTRAIT(1), LANDSCAPE(2);

    private final int value;

    OrientationType(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
