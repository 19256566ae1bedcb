package com.baidu.dq.advertise.enumeration;

/** The values the ad server reads for this field of a request or report. */
public enum CreativeType {
    /**
     * Values skip 2 and 4, so match on getValue(), never ordinal().
     */
    IMAGE(0), FLASH(1), HTML(3), NATIVE(5);

    private final int value;

    CreativeType(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
