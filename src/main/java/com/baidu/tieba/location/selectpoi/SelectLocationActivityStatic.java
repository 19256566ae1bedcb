/*
 * Registers SelectLocationActivity as the activity for SelectLocationActivityConfig, in a static
 * initializer that runs once when this class loads.
 */
package com.baidu.tieba.location.selectpoi;

import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.SelectLocationActivityConfig;

public class SelectLocationActivityStatic {
    static {
        TbadkCoreApplication.getInst().RegisterIntent(SelectLocationActivityConfig.class, SelectLocationActivity.class);
    }
}
