package com.baidu.tieba.advert.sdk;

import com.baidu.adp.lib.asyncTask.BdAsyncTask;
import com.baidu.dq.advertise.task.ReceiverManager;
import com.baidu.tbadk.core.TbadkCoreApplication;

/** Starts the ad SDK: its receiver of app installs, which reports the installs of ad apps. */
class AdvertSdkInitTask extends BdAsyncTask<Void, Void, Void> {
    @Override
    protected void onPreExecute() {
        // The receiver is started in onPreExecute, before the background step. The background step
        // does nothing.
        ReceiverManager.getInstance().init(TbadkCoreApplication.getInst().getApp());
    }

    @Override
    protected Void doInBackground(Void... params) {
        return null;
    }
}
