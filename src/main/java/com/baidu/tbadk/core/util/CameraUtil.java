package com.baidu.tbadk.core.util;

/** The name some callers use for PhotoHelper. */
public class CameraUtil extends PhotoHelper {
}
