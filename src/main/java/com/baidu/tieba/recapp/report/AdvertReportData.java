package com.baidu.tieba.recapp.report;

import com.baidu.tbadk.core.data.AdvertAppInfo;

/** One report of an ad: the ad, what happened (2 click, 4 deep link) and on which page number. */
public class AdvertReportData {
    /**
     * All fields are final and set once. ReportManager drops a report whose info is null.
     */
    public final AdvertAppInfo info;
    public final int type;
    public final int pn;

    public AdvertReportData(AdvertAppInfo info, int type, int pn) {
        this.info = info;
        this.type = type;
        this.pn = pn;
    }
}
