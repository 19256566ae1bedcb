/*
 * Runs once, when the class is first initialized: it starts two SDK setup tasks, then attaches a
 * DownLoadService to the application context and hands it to BcSdkPlugin.
 */
package com.baidu.tieba.advert.sdk;

import com.baidu.dq.advertise.service.DownLoadService;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.plugins.bcsdk.BcSdkPlugin;

public class AdvertSDKStatic {
    static{
        new AdvertSdkInitTask().execute();
        new AdvertSdkConfigInit().execute();
        DownLoadService downLoadService = new DownLoadService();
        downLoadService.attachBaseContext(TbadkCoreApplication.getInst().getApp());
        BcSdkPlugin.setDownloadService(downLoadService);
    }
}
