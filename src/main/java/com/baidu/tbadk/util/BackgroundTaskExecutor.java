package com.baidu.tbadk.util;

/** The name some callers use for TaskExecutor. */
public class BackgroundTaskExecutor extends TaskExecutor {
}
