/*
 * Decides, for one ad, whether to launch an app that is already installed, install an APK already
 * on disk, or start a download, and keeps a progress notification in the status bar. download()
 * sets the shared fields (context, adInfo, callback, apkFile, notificationId) that install() and
 * updateProgress() later read, so it must run first on an instance. Results are also posted as
 * message codes 1 and 2 to a handler on the main looper.
 */
package com.baidu.dq.advertise.task;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.dq.advertise.downloader.ApkProvider;
import com.baidu.dq.advertise.dto.AdInfo;
import com.baidu.dq.advertise.ui.NotificationBuilder;
import com.baidu.dq.advertise.util.FileUtil;
import com.baidu.dq.advertise.util.LogUtil;
import com.baidu.dq.advertise.util.ToastUtil;

import java.io.File;
import java.util.List;

/**
 * 下载Apk并发送进度更新
 * 
 */
public class ApkDownloadManager {

    public Context context;
    /**
     * Set true only when a download is started, and set back to false when the app is launched or
     * an existing APK is handed to the installer.
     */
    boolean downloading = false;
    NotificationManager notificationManager = null;
    private NotificationBuilder notificationBuilder = null;
    Integer retryCount = 0;
    public AdInfo adInfo;
    private File apkFile = null;
    private String fileName = "";
    int notificationId = 0;
    int lastProgress = -5;
    private InstallListener callback;

    /**
     * Bound to the main looper, so messages sent from any thread are handled on the UI thread.
     */
    private Handler handler = new AdTaskHandler(this, Looper.getMainLooper());

    public ApkDownloadManager(Context context) {
        this.context = context;
        // The receiver held by this shared manager is later given the ad info once an install
        // intent has been started.
        ReceiverManager.getInstance().init(this.context);

    }

    public Boolean getDownloading() {
        return downloading;
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }

    /**
     * Returns false only when an exception escapes. Launching, installing and starting a download
     * all return true. The context passed here replaces the one given to the constructor.
     */
    public Boolean download(Context context, AdInfo adInfo, InstallListener callback) {
        try {
            this.context = context;
            this.adInfo = adInfo;
            this.callback = callback;
            lastProgress = -5;
            // The notification objects are created only on the first call, and later calls on the
            // same instance reuse them.
            initNotification(this.context);
            // 在安装点击下载之前检查应用是否已经安装,若是已安装,点击下载即为打开应用
            Intent intent = new Intent(Intent.ACTION_MAIN, null);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            List<ResolveInfo> resolveInfos = this.context.getPackageManager().queryIntentActivities(intent,
                    PackageManager.GET_ACTIVITIES);
            // The first launcher activity whose package equals adInfo.packageName is started, and
            // the call returns without touching any file. With a null package name nothing
            // matches, and the code goes on to the file check.
            for (int i = 0; i < resolveInfos.size(); i++) {
                String packageName = resolveInfos.get(i).activityInfo.applicationInfo.packageName;
                if (this.adInfo.packageName != null && packageName.equals(this.adInfo.packageName)) {
                    Intent lanchAppIntent = new Intent(Intent.ACTION_MAIN);
                    lanchAppIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    lanchAppIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                    lanchAppIntent.setPackage(this.adInfo.packageName);
                    ComponentName cn = new ComponentName(resolveInfos.get(i).activityInfo.packageName,
                            resolveInfos.get(i).activityInfo.name);
                    lanchAppIntent.setComponent(cn);
                    this.context.startActivity(lanchAppIntent);
                    downloading = false;
                    this.callback.onInstalled();
                    Message message = new Message();
                    message.what = 2;
                    handler.sendMessage(message);
                    return true;
                }
            }
            Boolean apkExist = false;
            this.fileName = this.adInfo.fileName;
            // The path is the root path plus /Download plus the ad's file name, e.g. root
            // "/sdcard" and "a.apk" give "/sdcard/Download/a.apk".
            File file = new File(FileUtil.getRootPath() + "/Download" + "/" + this.fileName);
            if (!file.getParentFile().exists()) {
                // 若应用路径不存在
                file.getParentFile().mkdirs();
            }
            // An existing file is reused only if it parses as an archive of the expected package.
            // A file that does not parse is deleted. One with another package name is left in
            // place, and the download is started to the same path.
            if (file.exists()) {
                // 直接安装已下载成功的文件
                try {
                    PackageInfo packageInfo = this.context.getPackageManager()
                            .getPackageArchiveInfo(file.getPath(), PackageManager.GET_ACTIVITIES);
                    if (packageInfo != null) {
                        String packageName = packageInfo.applicationInfo.packageName;
                        if (this.adInfo.packageName != null && packageName.equals(this.adInfo.packageName)) {
                            apkExist = true;
                            this.callback.onInstalled();
                        }
                    } else {
                        FileUtil.deleteFile(file.getPath());
                    }
                } catch (Exception e) {
                    LogUtil.e("无法读取配置文件", e);
                }
            }
            this.apkFile = file;
            if (!apkExist) {

                this.adInfo.apkFilePath = file.getPath();
                this.downloading = true;
                // 启动文件下载线程下载文件
                FileDownloader.download(adInfo.downLoadUrl, this.adInfo.apkFilePath, new ApkDownloadCallback(this));
                ToastUtil.showToast(this.context.getApplicationContext(), "开始为您下载");
                // Derived from the file name's hash, so the same file name always maps to the same
                // status bar entry, which updateProgress() then rewrites.
                this.notificationId = this.adInfo.fileName.hashCode();
                notificationManager.notify(this.notificationId, notificationBuilder.getNotification());
            } else {
                Intent install = ApkProvider.installIntent(this.context, file);
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.context.startActivity(install);
                // The archive is read again so that its real package name is recorded before the
                // ad is registered with the receiver.
                PackageInfo packageInfo = this.context.getPackageManager().getPackageArchiveInfo(this.apkFile.getPath(),
                        PackageManager.GET_ACTIVITIES);
                this.downloading = false;
                if (packageInfo != null) {
                    this.adInfo.packageName = packageInfo.packageName;
                    ReceiverManager.getInstance().getReceiver().addAdInfo(this.adInfo);
                }
            }
        } catch (Exception e) {
            LogUtil.e("下载协议或下载信息有误 请检查", e);
            return false;
        }
        return true;
    }

    /**
     * 检查文件完整性,并安装文件
     */
    public void install() {
        try {
            // 安装下载的文件
            PackageInfo packageInfo = this.context.getPackageManager().getPackageArchiveInfo(this.apkFile.getPath(),
                    PackageManager.GET_ACTIVITIES);
            // Nothing is installed and no message is sent unless the file parses as an APK. A null
            // apkFile, because download() was never called, throws, and the exception is logged
            // here.
            if (packageInfo != null) {

                Intent intent = ApkProvider.installIntent(this.context, this.apkFile);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.context.startActivity(intent);

                // The package name and end time are stored on the shared AdInfo before message
                // code 1 is posted.
                adInfo.packageName = packageInfo.packageName;
                adInfo.endDownloadTime = System.currentTimeMillis();
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);

            }
        } catch (Exception e) {
            LogUtil.e("安装出错", e);
        }
    }

    /**
     * 初始化通知栏信息
     */
    public void initNotification(Context context) {
        if (notificationManager == null) {
            this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationBuilder = new NotificationBuilder(context);
            notificationBuilder.setContentTitle("为您下载应用");
            notificationBuilder.setWhen(System.currentTimeMillis());
            // The request code is the current time narrowed to int plus 10, so it may be negative.
            // The wrapped intent is empty.
            notificationBuilder.setContentIntent(createPendingIntent(PendingIntent.FLAG_UPDATE_CURRENT, context,
                    (int) System.currentTimeMillis() + 10));

            notificationBuilder.setContentText("下载进度");
            notificationBuilder.setProgress(100, 0, false);
        }
    }

    /**
     * Expects a percentage from 0 to 100 because the maximum is 100; e.g. 42 shows "下载进度:42%".
     * Requires initNotification() to have run first, since the builder and manager start out null.
     */
    public void updateProgress(int progress) {
        notificationBuilder.setProgress(100, progress, false);
        notificationBuilder.setContentText("下载进度:" + progress + "%");
        notificationManager.notify(notificationId, notificationBuilder.getNotification());
    }

    public PendingIntent createPendingIntent(int flags, Context context, int requestCode) {
        Intent intent = new Intent();
        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, intent,
                flags | PendingIntent.FLAG_IMMUTABLE);
        return pendingIntent;
    }

    /**
     * Invoked when a matching app is already installed and launched, or when a downloaded APK of
     * the expected package is found on disk.
     */
    public interface InstallListener {
        void onInstalled();
    }
}
