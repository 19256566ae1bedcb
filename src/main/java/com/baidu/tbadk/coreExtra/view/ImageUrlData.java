package com.baidu.tbadk.coreExtra.view;

import java.io.Serializable;

/** Another address of a picture, tried when the one in the list does not load. */
public class ImageUrlData implements Serializable {
    /**
     * Serializable, so it can go into an Intent's extras.
     */
    public String imageUrl;
}
