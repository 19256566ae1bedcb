/*
 * A static initializer that, when the class loads, ties each official bar config to its activity,
 * so sending that config opens the matching screen.
 */
package com.baidu.tieba.im.chat.officialBar;

import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.OfficialBarChatActivityConfig;
import com.baidu.tbadk.core.atomData.OfficialBarHistoryActivityConfig;

/** Registers the official bar's chat and its message history. */
public class OfficialBarChatActivityStatic {
    static {
        TbadkCoreApplication.getInst().RegisterIntent(OfficialBarChatActivityConfig.class, OfficialBarChatActivity.class);
        TbadkCoreApplication.getInst().RegisterIntent(OfficialBarHistoryActivityConfig.class, OfficialBarHistoryActivity.class);
    }
}
