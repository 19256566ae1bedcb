package cn.peldarel.baobao.sdk.util;

/**
 * The reply of an HttpClient2's request: its status (0 when no reply came) and body.
 */
public class HttpResponse {
    /**
     * Set to the server's status as soon as any reply arrives.
     */
    public int responseCode;
    public byte[] data;
}
