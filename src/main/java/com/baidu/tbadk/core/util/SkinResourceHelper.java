package com.baidu.tbadk.core.util;

/** The name some callers use for SkinManager. */
public class SkinResourceHelper extends SkinManager {
}
