package com.baidu.tbadk.core.view;

/** The names some callers use for NoDataViewFactory.TextOption's makers. */
public class ab {
    /**
     * Only the text is set on the builder.
     */
    public static NoDataViewFactory.TextOption cU(String text) {
        return new NoDataViewFactory.TextOption.Builder().setText(text).build();
    }

    /** A text and, under it, a second line. */
    public static NoDataViewFactory.TextOption Z(String text, String subText) {
        // Both lines go into one text: "a" and "b" give "a\nb".
        return cU(text + "\n" + subText);
    }
}
