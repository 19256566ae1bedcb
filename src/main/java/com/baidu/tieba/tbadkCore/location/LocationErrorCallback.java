package com.baidu.tieba.tbadkCore.location;

/** Hears that no location could be had: the providers' code and text. */
public interface LocationErrorCallback {
    /**
     * The code may be 0 when a fix came without an address.
     */
    void onLocationError(int code, String message);
}
