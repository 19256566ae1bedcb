/*
 * Callback through which the black-members adapter reports a tap on a row's unset button.
 */
package com.baidu.tieba.live.livelist;

import android.widget.Button;

public interface BlackMembersListAdapter$UnsetButtonClickListener {
    void unSetButtonClick(Button button);
}
