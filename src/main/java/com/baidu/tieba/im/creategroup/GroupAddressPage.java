/*
 * Contract for a page with an index, view, title, summary and error texts, completion and
 * modification flags, and selection callbacks.
 */
package com.baidu.tieba.im.creategroup;

import android.view.View;

public interface GroupAddressPage {
    String getErrMsg();

    int getPageIndex();

    String getSummary();

    String getTitle();

    View getView();

    boolean isCompleted();

    boolean isModified();

    void onPageDeselected();

    void onPageSelected();
}
