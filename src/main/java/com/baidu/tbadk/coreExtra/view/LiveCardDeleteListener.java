/*
 * Receives the delete button view of a live card, whose tag holds that card's data.
 */
package com.baidu.tbadk.coreExtra.view;

import android.view.View;

/** Hears a tap on a live card's delete button; the button's tag is the card's LiveCardData. */
public interface LiveCardDeleteListener {
    void onDeleteClick(View view);
}
