package com.baidu.tieba.im.creategroup;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.tbadk.BaseActivity;
import com.baidu.tieba.R;

/** A row of a list of places: the place, a check when it is chosen, and a line under it. The row keeps the holder as its tag. */
class AddressItemHolder {
    private final View rootView;
    private final TextView addressView;
    private final ImageView checkView;
    private final View dividerView;

    AddressItemHolder(BaseActivity<?> activity) {
        // Inflated without a parent, so the layout's own root layout params are not applied.
        this.rootView = LayoutInflater.from(activity).inflate(R.layout.group_address_item, null);
        this.addressView = (TextView) this.rootView.findViewById(R.id.address_text);
        this.checkView = (ImageView) this.rootView.findViewById(R.id.address_check);
        this.dividerView = this.rootView.findViewById(R.id.address_divider);
        // The row carries its holder so that a recycled row can give it back.
        this.rootView.setTag(this);
    }

    View getRootView() {
        return this.rootView;
    }

    View getDividerView() {
        return this.dividerView;
    }

    void setAddress(String address) {
        this.addressView.setText(address);
    }

    void setChecked(boolean checked) {
        // INVISIBLE rather than GONE: the check keeps its space, so the text does not move when
        // the choice changes.
        this.checkView.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
    }
}
