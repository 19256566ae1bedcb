/*
 * A static block maps WriteShareActivityConfig to WriteShareActivity when this class loads.
 */
package com.baidu.tieba.sharewrite;

import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.WriteShareActivityConfig;

public class WriteShareActivityStatic {
    static {
        TbadkCoreApplication.getInst().RegisterIntent(WriteShareActivityConfig.class, WriteShareActivity.class);
    }
}
