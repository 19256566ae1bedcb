/*
 * Builds an AdvertReportData from the ad, report type and page number, unchanged.
 */
package com.baidu.tieba.recapp.report;

import com.baidu.tbadk.core.data.AdvertAppInfo;

public class AdvertReportFactory {
    public static AdvertReportData create(AdvertAppInfo info, int type, int pn) {
        return new AdvertReportData(info, type, pn);
    }
}
