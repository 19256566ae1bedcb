package com.baidu.tbadk.core.util;

/** SkinManager under the name the lego views use. */
public class SkinUtil extends SkinManager {
}
