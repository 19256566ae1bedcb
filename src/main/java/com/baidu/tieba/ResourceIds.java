package com.baidu.tieba;

/**
 * The app's resources under the names some callers use: each entry is the R resource of the
 * same name.
 */
public final class ResourceIds {
    public static final class id {
    }

    public static final class string {
    }

    public static final class layout {
    }

    public static final class color {
    }

    public static final class dimen {
    }
}
