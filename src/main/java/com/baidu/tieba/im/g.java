package com.baidu.tieba.im;

import com.baidu.tbadk.util.UiDataCallback;

/** The name some callers use for UiDataCallback: hears a result on the main thread. */
public interface g<T> extends UiDataCallback<T> {
}
