/*
 * Callback for a button press in a TbDialog, with payload and position.
 */
package com.baidu.tieba.im.groupInfo;

import com.baidu.tbadk.core.dialog.TbDialog;

public interface DialogClickListener {
    void onDialogButtonClick(TbDialog dialog, int which, Object data, int position);
}
