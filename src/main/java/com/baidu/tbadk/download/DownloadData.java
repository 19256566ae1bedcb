/*
 * Holds the state of one download. Callers fill it before handing it to DownloadManager, which
 * reads url, path and callback and passes this object back to every callback method. clone gives a
 * copy of the fields.
 */
package com.baidu.tbadk.download;

/**
 * One app download: its id (the package name), URL, name, where it stands (status), and how far
 * it has come (length of size bytes; process in percent).
 */
public class DownloadData implements Cloneable {
    private String id;
    private String url;
    private String name;
    private int position;
    private int notifyId;
    private int status;
    private long length;
    private long size;
    private int process;
    private String path;
    private Object extra;
    /**
     * Told of the download's steps by DownloadManager; when null, no one is told and the download
     * simply runs.
     */
    private DownloadCallback callback;

    public DownloadData() {
    }

    public DownloadData(String id) {
        this.id = id;
    }

    public String getId() {
        return this.id;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return this.url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setNotifyId(int notifyId) {
        this.notifyId = notifyId;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getLength() {
        return this.length;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public long getSize() {
        return this.size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getProcess() {
        return this.process;
    }

    public void setProcess(int process) {
        this.process = process;
    }

    /**
     * Object.clone makes a shallow copy, so extra and callback are shared with the copy, not
     * duplicated.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /** The file the download goes to. */
    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** Whatever the caller keeps with the download. */
    public Object getExtra() {
        return this.extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public DownloadCallback getCallback() {
        return this.callback;
    }

    public void setCallback(DownloadCallback callback) {
        this.callback = callback;
    }
}
