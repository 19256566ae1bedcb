/*
 * A plain holder of six string fields, each set by its own setter with no checks, so a field left
 * unset stays null.
 */
package com.baidu.tieba.recapp.report;

/** What a download of an ad's app is billed and counted under. */
public class DownloadStaticsData {
    private String daPage;
    private String fid;
    private String apkName;
    private String adPosition;
    private String price;
    private String extensionInfo;

    /**
     * The snake_case setter names differ from the camelCase fields they fill.
     */
    public void setDa_page(String daPage) {
        this.daPage = daPage;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public void setApk_name(String apkName) {
        this.apkName = apkName;
    }

    public void setAdPosition(String adPosition) {
        this.adPosition = adPosition;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setExtensionInfo(String extensionInfo) {
        this.extensionInfo = extensionInfo;
    }
}
