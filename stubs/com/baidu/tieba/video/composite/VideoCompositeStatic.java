/*
 * Stand-in for the video plugin's Static (a separate plugin APK that no registry serves): being
 * loaded, the plugin registers its compress screen, which is how the app tells it is installed.
 */
package com.baidu.tieba.video.composite;

import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.LocalVideoCompressActivityConfig;

public class VideoCompositeStatic {
    static {
        TbadkCoreApplication.getInst().RegisterIntent(LocalVideoCompressActivityConfig.class, LocalVideoCompressActivity.class);
    }
}
