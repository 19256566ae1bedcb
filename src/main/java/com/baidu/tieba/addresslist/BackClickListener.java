/*
 * Click handler for the address list's back button; any click finishes the activity it was
 * constructed with.
 */
package com.baidu.tieba.addresslist;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final AddressListActivity activity;

    BackClickListener(AddressListActivity addressListActivity) {
        this.activity = addressListActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
