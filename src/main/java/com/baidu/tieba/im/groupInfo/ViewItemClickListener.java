/*
 * Click callback given the view, an index, a data object and a second integer.
 */
package com.baidu.tieba.im.groupInfo;

import android.view.View;

public interface ViewItemClickListener {
    void onClick(View view, int i, Object obj, int i2);
}
