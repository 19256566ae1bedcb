package com.baidu.adp.lib.loader;

/** LoadCallback under the name the form card uses. */
public abstract class ResourceCallback<T> extends LoadCallback<T> {
}
