package com.baidu.tbadk.core.util;

/**
 * The name some callers use for LevelIconHelper.
 */
public class LevelUtils extends LevelIconHelper {
}
