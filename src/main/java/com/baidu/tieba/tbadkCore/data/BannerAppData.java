package com.baidu.tieba.tbadkCore.data;

import tbclient.App;

/** A banner of a page: one promoted app; two banners are the same when their apps' ids are. */
public class BannerAppData {
    /**
     * This is never null. Parsing a null app leaves its id null.
     */
    private final AppData appData = new AppData();

    public void parserProtobuf(App app) {
        this.appData.parserProtobuf(app);
    }

    public AppData getAppData() {
        return this.appData;
    }

    @Override
    public boolean equals(Object obj) {
        // Banners are compared by app id only, and the goods play no part.
        return obj instanceof BannerAppData && this.appData.id != null && this.appData.id.equals(((BannerAppData) obj).appData.id);
    }

    @Override
    public int hashCode() {
        // This matches equals, so banners with the same app id hash alike.
        return this.appData.id == null ? 0 : this.appData.id.hashCode();
    }
}
