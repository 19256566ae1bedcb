/*
 * Interface for one row in the group address locate list: its title, subtitle, error text, view,
 * and selection hooks.
 */
package com.baidu.tieba.im.creategroup;

import android.view.View;

public interface GroupAddressLocateItem {
    String getErrMsg();

    int getItemType();

    String getSubtitle();

    String getTitle();

    View getView();

    boolean isChecked();

    boolean isEnabled();

    void onSelected();

    void onUnselected();
}
