package com.baidu.tieba.pluginInjectAll;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
