package com.baidu.tbadk.core;

/** TbCoreSettings under the name the single-picture ad card uses. */
public class DisplayConfig extends TbCoreSettings {
}
