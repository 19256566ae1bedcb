package com.baidu.tieba.advert.sdk;

import com.baidu.adp.lib.asyncTask.BdAsyncTask;
import com.baidu.dq.advertise.downloader.DownloadDatabase;
import com.baidu.tbadk.core.TbadkCoreApplication;

/** Opens the ad SDK's download store (SQLite) off the main thread, so downloads can resume. */
class AdvertSdkConfigInit extends BdAsyncTask<Void, Void, Void> {
    @Override
    protected Void doInBackground(Void... params) {
        // The store is opened only for that side effect; the returned database is not kept.
        DownloadDatabase.getInstance(TbadkCoreApplication.getInst().getApp()).getWritableDatabase();
        return null;
    }
}
