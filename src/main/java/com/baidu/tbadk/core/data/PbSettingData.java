package com.baidu.tbadk.core.data;

/** The settings a thread page was loaded with. */
public class PbSettingData {
}
