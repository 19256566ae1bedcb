package com.baidu.dq.advertise.enumeration;

/** Layout style of an ad view: MIXTURE shows picture and text together. */
public enum AdStyleType {
    /**
     * The only style; there is no picture-only or text-only value.
     */
    MIXTURE
}
