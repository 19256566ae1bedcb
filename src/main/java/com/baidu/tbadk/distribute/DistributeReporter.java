package com.baidu.tbadk.distribute;

import com.baidu.adp.lib.util.BdLog;
import com.baidu.tbadk.core.data.AdvertAppInfo;

/** Reports what users do with in-feed ads. The ad server is not part of the app: reports are logged. */
public class DistributeReporter {
    private static final DistributeReporter INSTANCE = new DistributeReporter();

    public static DistributeReporter getInstance() {
        return INSTANCE;
    }

    public void report(AdvertAppInfo info, String forumId, long threadId, String page, String action, int pn) {
        BdLog.e("ad " + action + " on " + page + " pn=" + pn + " " + (info == null ? "" : info.adId));
    }
}
