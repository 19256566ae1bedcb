package com.baidu.tbadk.core.view;

/** The names some callers use for NoDataViewFactory.ImageOption's makers. */
public class aa {
    /**
     * Only the kind is given; every size is left to create.
     */
    public static NoDataViewFactory.ImageOption a(NoDataViewFactory.ImgType type) {
        return NoDataViewFactory.ImageOption.create(type);
    }

    /** The picture of the kind, at the given height. */
    public static NoDataViewFactory.ImageOption a(NoDataViewFactory.ImgType type, int height) {
        // Only the height is passed; 0 goes to the three other sizes.
        return NoDataViewFactory.ImageOption.create(type, 0, height, 0, 0);
    }
}
