package com.baidu.tbadk.core.util;

/**
 * The name some callers use for SkinManager (with SkinUtils' names for its operations).
 */
public class ThemeUtils extends SkinUtils {
}
