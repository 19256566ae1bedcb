package com.baidu.tbadk.core;

/** TbCoreSettings under the name the loop-picture card uses. */
public class TbSettings extends TbCoreSettings {
}
