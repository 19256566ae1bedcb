package com.baidu.dq.advertise.net.http;

import java.util.LinkedHashMap;

/** Form fields of one request, in the order they were put. */
public class HttpParamMap extends LinkedHashMap<String, String> {
}
