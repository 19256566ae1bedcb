package com.baidu.tieba.recapp;

import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.util.ProcessorManager;

public class RecAppStatic {
    static {
        // Runs once on class load, installing the implementation, flag and processor.
        RecAppRegistry.instance.set(new RecAppImpl());
        TbadkCoreApplication.getInst().setRecAppExist(true);
        ProcessorManager.getInstance().register(new RecAppProcessor());
    }
}
