package com.baidu.tbadk.vcode;

/** Kinds of verification challenge. */
public class VcodeUtils {
    /** Types 4 and 5 are the newer challenges that have their own page. */
    public static boolean isNewVcodeType(String vcodeType) {
        // Exact string match, so null, " 4" and every other value give false.
        return "4".equals(vcodeType) || "5".equals(vcodeType);
    }
}
