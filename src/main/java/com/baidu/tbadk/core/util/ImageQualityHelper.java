package com.baidu.tbadk.core.util;

import com.baidu.tbadk.core.TbadkCoreApplication;

/** Whether pictures are asked for in high quality: the user's setting, on unless turned off. */
public class ImageQualityHelper {
    private static final ImageQualityHelper INSTANCE = new ImageQualityHelper();

    public static ImageQualityHelper getInstance() {
        return INSTANCE;
    }

    public boolean isHighQuality() {
        // Read on each call, so a change to the setting applies on the next check.
        return TbadkCoreApplication.getInst().getSettings().getBoolean("image_high_quality", true);
    }
}
