/*
 * Serializable holder for a package name and its APK download address, with a copy constructor and
 * bean-style accessors.
 */
package com.baidu.dq.advertise.dto;

import java.io.Serializable;

public class DownloadInfo implements Serializable {

    private String packageName; // 下载包包名
    
    private String apkDownloadPath; // 下载地址
    
    public DownloadInfo() {

    }
    
    /**
     * Copies both String references from in, so this is a shallow copy; passing null throws
     * NullPointerException.
     */
    public DownloadInfo(DownloadInfo in) {
        packageName = in.packageName;
        apkDownloadPath = in.apkDownloadPath;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getApkDownloadPath() {
        return apkDownloadPath;
    }

    public void setApkDownloadPath(String apkDownloadPath) {
        this.apkDownloadPath = apkDownloadPath;
    }

    @Override
    public String toString() {
        // The text starts with the label SnailInfo and lists each field twice, once directly and
        // once through its getter, plus the class, the identity hash code and Object's default
        // toString.
        return "SnailInfo [packageName=" + packageName + ", apkDownloadPath="
                + apkDownloadPath + ", getPackageName()=" + getPackageName()
                + ", getApkDownloadPath()=" + getApkDownloadPath()
                + ", getClass()=" + getClass() + ", hashCode()=" + hashCode()
                + ", toString()=" + super.toString() + "]";
    }
    
    
}
