package com.baidu.tbadk.core.util;

import com.baidu.tieba.R;

/**
 * The badge of a forum level, 1 to 18.
 */
public class LevelIconHelper {
    /**
     * The index is the level minus one, so the order must match levels 1 to 18.
     */
    private static final int[] ICONS = {R.drawable.icon_level_1, R.drawable.icon_level_2, R.drawable.icon_level_3,
            R.drawable.icon_level_4, R.drawable.icon_level_5, R.drawable.icon_level_6, R.drawable.icon_level_7,
            R.drawable.icon_level_8, R.drawable.icon_level_9, R.drawable.icon_level_10, R.drawable.icon_level_11,
            R.drawable.icon_level_12, R.drawable.icon_level_13, R.drawable.icon_level_14, R.drawable.icon_level_15,
            R.drawable.icon_level_16, R.drawable.icon_level_17, R.drawable.icon_level_18};

    /** The badge drawable of the level, or 0 for a level outside 1..18. */
    public static int getLevelIconId(int level) {
        // The range is checked against the array, so adding a badge extends the valid levels.
        return level >= 1 && level <= ICONS.length ? ICONS[level - 1] : 0;
    }
}
