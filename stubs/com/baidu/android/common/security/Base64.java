/*
 * Stand-in for the vendor common security SDK (com.baidu.android.common.security), which no
 * registry serves: standard Base64.
 */
package com.baidu.android.common.security;

import java.io.UnsupportedEncodingException;

public class Base64 {
    /** The Base64 form of the bytes, as a string of the named charset. */
    public static String encode(byte[] data, String charsetName) throws UnsupportedEncodingException {
        return new String(java.util.Base64.getEncoder().encode(data), charsetName);
    }
}
