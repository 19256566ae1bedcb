package com.baidu.tbadk.core;

/** TbCoreSettings under the name the feed ad cards use. */
public class CoreSettings extends TbCoreSettings {
}
