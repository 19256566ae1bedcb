/*
 * Stand-in for the vendor single-sign-on SDK's native signer (com.baidu.sumeru.sso, a JNI
 * library), which no registry serves. The library signs the request values with the app's key;
 * the stand-in gives the hex MD5 of the values joined by '&', so a server can recompute it.
 */
package com.baidu.sumeru.sso;

import android.content.Context;

import com.baidu.android.common.security.MD5Util;

import java.nio.charset.StandardCharsets;

public class BaiduAppSSOJni {
    public static byte[] getSsoHashNative(Context context, String apiKey, long timeStamp, String appId, String appSign,
                                          String redirectUri, String clientId, String bdussMd5) {
        String values = apiKey + "&" + timeStamp + "&" + appId + "&" + appSign + "&" + redirectUri + "&" + clientId + "&" + bdussMd5;
        return MD5Util.toMd5(values.getBytes(StandardCharsets.UTF_8), false).getBytes(StandardCharsets.UTF_8);
    }
}
