package com.baidu.tieba.im.util;

/** The name the IM views use for DisplayUtils. */
public class DimenUtil extends com.baidu.adp.lib.util.DisplayUtils {
}
