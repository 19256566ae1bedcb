/*
 * Checks two SSO flows against routes served by LoopbackServer, plus one switch registration. Each
 * SSO test builds a fresh BaiduAppSSO whose listener writes its single outcome into the shared
 * result slot. The test then polls that slot until it is filled. A successful authorize reports
 * the returned code. A token request with no timestamp route reports the error code and message
 * joined by a space. The switch test only needs the application to exist before it queries
 * SwitchManager.
 */
package com.baidu.tieba.share;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.baidu.adp.lib.switches.SwitchManager;
import com.baidu.sumeru.sso.BaiduAppSSO;
import com.baidu.tieba.LoopbackServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

/** The SSO flows sign their request after the service's time; the WeChat switch registers at start. */
@RunWith(RobolectricTestRunner.class)
public class SsoAndSwitchTest {
    /**
     * Holds one slot shared with the SSO listener, which writes either the returned code or the
     * failure text into it. It stays null until a callback runs, and the tests poll on that.
     */
    private final String[] result = new String[1];

    /**
     * Starts the loopback server before building the client so requests have somewhere to go.
     * Every test gets a new instance, but the result slot belongs to the test object.
     */
    private BaiduAppSSO sso() throws Exception {
        LoopbackServer.start();
        return new BaiduAppSSO(RuntimeEnvironment.getApplication(), "key", "app", "sign", "oob", "client", "basic", "session",
                new BaiduAppSSO.SSOListener() {
                    @Override
                    public void onComplete(JSONObject values) {
                        SsoAndSwitchTest.this.result[0] = values.optString("code");
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMessage) {
                        // Formats a failure as the code, a space, then the message, so code 1001
                        // with "get timestamp failed" becomes "1001 get timestamp failed".
                        SsoAndSwitchTest.this.result[0] = errorCode + " " + errorMessage;
                    }
                });
    }

    @Test
    public void authorizeSendsTheSignedRequestAfterTheServiceTime() throws Exception {
        // Registers the timestamp route before authorize is called, because the signed authorize
        // request follows the service time.
        LoopbackServer.HTTP.put("oauth/2.0/timestamp", body -> "{\"timestamp\":1500000000}".getBytes(StandardCharsets.UTF_8));
        LoopbackServer.HTTP.put("oauth/2.0/authorize", body -> "{\"code\":\"abc\"}".getBytes(StandardCharsets.UTF_8));
        sso().authorize();
        LoopbackServer.await(() -> this.result[0] != null);
        assertEquals("abc", this.result[0]);
    }

    @Test
    public void withoutTheServiceTimeTheTokenRequestFails() throws Exception {
        // Dropping the route makes the timestamp fetch fail, so the flow ends in onFailed and
        // never reaches the token request.
        LoopbackServer.HTTP.remove("oauth/2.0/timestamp");
        sso().getSsoToken();
        LoopbackServer.await(() -> this.result[0] != null);
        assertEquals("1001 get timestamp failed", this.result[0]);
    }

    @Test
    public void theWeChatSwitchIsRegisteredWithItsProcesses() {
        // Getting the application runs its startup, which is where the switch is registered before
        // the lookups below.
        RuntimeEnvironment.getApplication();
        assertEquals(1, SwitchManager.getInstance().findType("tencent_mm"));
        assertArrayEquals(new String[]{"com.tencent.mm"}, SwitchManager.getInstance().getProcessNames("tencent_mm"));
    }
}
