/*
 * Stand-in for the vendor single-sign-on SDK (com.baidu.sumeru.sso), which no registry serves:
 * its service addresses. They lie under the app's server setting (tieba.server), so a run talks
 * to this machine.
 */
package com.baidu.sumeru.sso;

import com.baidu.tbadk.TbConfig;

public class SSOConstants {
    public static final String OPENAPI_TIMESTAMP_URL = TbConfig.SERVER_ADDRESS + "oauth/2.0/timestamp";
    public static final String OPENAPI_AUTHORIZE_NATIVE_URL = TbConfig.SERVER_ADDRESS + "oauth/2.0/authorize";
    public static final String OPENAPI_TOKEN_URL = TbConfig.SERVER_ADDRESS + "oauth/2.0/token";
}
