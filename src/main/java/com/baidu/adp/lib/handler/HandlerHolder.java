package com.baidu.adp.lib.handler;

/** The name some callers use for MainHandler. */
public class HandlerHolder extends MainHandler {
}
