/*
 * Sends one ad-action report per call to the recapp/distribute endpoint through ReportManager,
 * from a single shared instance.
 */
package com.baidu.tbadk.distribute;

import com.baidu.dq.advertise.net.http.HttpParamMap;
import com.baidu.tbadk.core.data.AdvertAppInfo;
import com.baidu.tieba.recapp.report.ReportManager;

/** Reports what users do with in-feed ads to the ad server (recapp/distribute). */
public class DistributeReporter {
    private static final DistributeReporter INSTANCE = new DistributeReporter();

    public static DistributeReporter getInstance() {
        return INSTANCE;
    }

    public void report(AdvertAppInfo info, String forumId, long threadId, String page, String action, int pn) {
        HttpParamMap params = new HttpParamMap();
        // Without ad info the id goes out empty; the other values are sent as given, with the
        // numbers as decimal strings.
        params.put("id", info == null ? "" : info.adId);
        params.put("fid", forumId);
        params.put("tid", String.valueOf(threadId));
        params.put("page", page);
        params.put("action", action);
        params.put("pn", String.valueOf(pn));
        ReportManager.getInstance().send("recapp/distribute", params);
    }
}
