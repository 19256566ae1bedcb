package com.baidu.tbadk.distribute;

/** The ids of the distributed ads already shown, sent with page requests; null when none. */
public class DistributeHelper {
    /**
     * One value for the whole process; any writer replaces it for every reader.
     */
    public static String lastIds;
}
