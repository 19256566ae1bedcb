package com.baidu.dq.advertise.enumeration;

/** The values the ad server reads for this field of a request or report. */
public enum MobileDeviceType {
    /**
     * 0 means the kind of device is not known.
     */
    UNKNOWN_DEVICE(0), ANDROID_PHONE(1), ADROID_PAD(2);

    private final int value;

    MobileDeviceType(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
