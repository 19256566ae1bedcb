package com.baidu.tieba.tbadkCore;

/** Schemes that open a page of the app itself rather than a web or outside link. */
public class SchemeUtils {
    public static boolean isSpecialScheme(String scheme) {
        // Null is never special, and only this exact lower-case prefix matches.
        return scheme != null && scheme.startsWith("tieba://");
    }
}
