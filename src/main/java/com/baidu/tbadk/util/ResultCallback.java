package com.baidu.tbadk.util;

/** The name some callers use for UiCallback. */
public abstract class ResultCallback<T> extends UiCallback<T> {
}
