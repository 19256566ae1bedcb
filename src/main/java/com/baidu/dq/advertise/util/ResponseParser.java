package com.baidu.dq.advertise.util;

/** The ad server's reply {code, msg, data}, as LaunchCallback names it. */
public class ResponseParser extends JsonResponse {
    /**
     * All reading of the reply is done by JsonResponse; this class adds nothing to it.
     */
    public ResponseParser(String resp) {
        super(resp);
    }
}
