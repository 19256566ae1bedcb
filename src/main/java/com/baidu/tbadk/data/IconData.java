package com.baidu.tbadk.data;

import java.io.Serializable;

/** A badge a user shows: its name and the URL of its picture. */
public class IconData implements Serializable {
    /**
     * Both fields are strings, so the object serializes as is; a new field must be serializable
     * too.
     */
    private String name;
    private String icon;

    public IconData(String name, String icon) {
        this.name = name;
        this.icon = icon;
    }

    public String getName() {
        return this.name;
    }

    public String getIcon() {
        return this.icon;
    }
}
