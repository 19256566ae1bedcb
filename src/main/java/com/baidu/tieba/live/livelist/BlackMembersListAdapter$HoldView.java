/*
 * Holds the views of one black-members row so the adapter can reuse them, tying them to their
 * adapter instance.
 */
package com.baidu.tieba.live.livelist;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.tbadk.core.view.HeadImageView;

class BlackMembersListAdapter$HoldView {
    HeadImageView headView;
    TextView nameText;
    ImageView sexImage;
    /**
     * Unset button of the row, which the listener callback receives on click.
     */
    Button unsetButton;
    final BlackMembersListAdapter adapter;

    BlackMembersListAdapter$HoldView(BlackMembersListAdapter blackMembersListAdapter) {
        this.adapter = blackMembersListAdapter;
    }
}
