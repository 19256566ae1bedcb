package com.baidu.tbadk.util;

/** The name some callers use for UiCallback: it takes the result as a plain object, whatever the task's type. */
public abstract class ResultCallback<T> implements UiCallback<Object> {
}
