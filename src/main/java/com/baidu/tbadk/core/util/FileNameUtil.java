package com.baidu.tbadk.core.util;

/** Names for the files the app saves from addresses. */
public class FileNameUtil {
    /**
     * The last path segment of the address without its query and extension, e.g.
     * "http://h/a/b.jpg?x=1" gives "b"; null when there is none.
     */
    public static String getFileName(String url) {
        if (url == null) {
            return null;
        }
        // The limit of 2 cuts at the first ? or # only.
        String path = url.split("[?#]", 2)[0];
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        // dot > 0 keeps a name like ".png" whole.
        if (dot > 0) {
            name = name.substring(0, dot);
        }
        return name.isEmpty() ? null : name;
    }
}
