/*
 * Stand-in for the vendor location SDK (com.baidu.location), which no registry serves: the
 * options of a LocationClient. The stand-in uses the GPS switch and the address type; the
 * coordinate type, product name and kill-process flag are kept but change nothing (fixes are
 * given in Android's own coordinates).
 */
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode {
        Hight_Accuracy
    }

    boolean openGps;
    String addrType;
    String coorType;
    String prodName;
    boolean ignoreKillProcess;
    LocationMode locationMode;
    int scanSpan;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    /** "all" asks for the address of each fix. */
    public void setAddrType(String addrType) {
        this.addrType = addrType;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public void setIgnoreKillProcess(boolean ignoreKillProcess) {
        this.ignoreKillProcess = ignoreKillProcess;
    }

    /** Milliseconds between fixes; the stand-in takes each fix as Android gives it. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    /** High accuracy turns GPS on as well. */
    public void setLocationMode(LocationMode locationMode) {
        this.locationMode = locationMode;
    }
}
