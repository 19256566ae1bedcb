package com.baidu.tbadk.core.util;

/** SkinManager (with SkinUtils' names) under the name the feed ad cards and the IM views use. */
public class SkinHelper extends SkinUtils {
}
