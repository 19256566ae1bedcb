package com.baidu.tbadk.coreExtra.data;

/** One photo of a photo wall: its id and the URLs of its small and big pictures. */
public class PhotoUrlData {
    /**
     * Nothing is checked: each field is null until its setter runs.
     */
    private String picId;
    private String smallurl;
    private String bigurl;

    public String getPicId() {
        return this.picId;
    }

    public void setPicId(String picId) {
        this.picId = picId;
    }

    public String getSmallurl() {
        return this.smallurl;
    }

    public void setSmallurl(String smallurl) {
        this.smallurl = smallurl;
    }

    public String getBigurl() {
        return this.bigurl;
    }

    public void setBigurl(String bigurl) {
        this.bigurl = bigurl;
    }
}
