/*
 * Receives a portrait menu pick: dialog, item index, bound object, position.
 */
package com.baidu.tieba.im.groupInfo;

import com.baidu.tbadk.core.dialog.ListMenuDialog;

public interface PortraitMenuCallback {
    void onItemAction(ListMenuDialog dialog, int i, Object obj, int i2);
}
