package com.baidu.tieba;

/**
 * The app's resources under the names some callers use: each entry is the R resource of the
 * same name.
 */
public final class AppResources {
    public static final class ResId {
    }

    public static final class ResString {
    }

    public static final class ResDrawable {
    }

    public static final class ResLayout {
    }

    public static final class ResDimen {
    }

    public static final class ColorRes {
    }
}
