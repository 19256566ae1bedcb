package com.baidu.tbadk.core.util;

/** SkinManager under the name the feed ad cards use. */
public class SkinHelper extends SkinManager {
}
