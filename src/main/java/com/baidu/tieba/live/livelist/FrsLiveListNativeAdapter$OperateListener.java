/*
 * Callback through which the native live list adapter reports a click on a row's operate view.
 */
package com.baidu.tieba.live.livelist;

import android.view.View;

public interface FrsLiveListNativeAdapter$OperateListener {
    void operateClick(View view);
}
