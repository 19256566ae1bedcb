package com.baidu.adp.lib.safe;

/** The name some callers use for DialogUtils. */
public class ShowUtil extends DialogUtils {
}
