/*
 * Shows the place step through one text view driven by a single state. Each setter updates the
 * fields and state, then calls show, which picks the text from the state alone. isCompleted blocks
 * Next only in the failed state, and the activity reads the state to decide whether a tap retries
 * locating or opens the district chooser.
 */
package com.baidu.tieba.im.creategroup;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.tieba.R;

/**
 * The place step: the area where the user is and the business district chosen near it. State 1:
 * finding the place, 2: found, 3: none found (Next stays off), 4: the user hides the place.
 */
class BusinessPage extends BasePage {
    static final int STATE_LOCATING = 1;
    static final int STATE_LOCATED = 2;
    static final int STATE_FAILED = 3;
    static final int STATE_HIDDEN = 4;
    private final TextView addressView;
    private String address;
    private String business;
    /**
     * Starts as locating, so the constructor's show writes the locating text.
     */
    private int state = STATE_LOCATING;

    BusinessPage(CreateGroupStepActivity activity, int pageIndex, int step, int total) {
        super(activity, pageIndex, step, total, R.layout.create_group_business_page, R.string.group_create_business_title);
        this.addressView = (TextView) this.view.findViewById(R.id.business_address);
        show();
    }

    View getAddressView() {
        return this.addressView;
    }

    int getBusinessState() {
        return this.state;
    }

    void setAddress(String address) {
        this.address = address;
        // Any call marks the place found, whatever the address holds.
        this.state = STATE_LOCATED;
        show();
    }

    void setBusiness(String business) {
        // The state is not changed; while hidden the text stays the hidden message until the place
        // is shown again.
        this.business = business;
        show();
    }

    /** No place was found. */
    void clearAddress() {
        this.address = null;
        this.business = null;
        this.state = STATE_FAILED;
        show();
    }

    /** The user hides the place. */
    void suspendBusinessPage() {
        this.state = STATE_HIDDEN;
        show();
    }

    /** The user shows the place again. */
    void restoreBusinessPage() {
        // Returns to failed when no address was kept, e.g. after clearAddress, otherwise to found.
        this.state = TextUtils.isEmpty(this.address) ? STATE_FAILED : STATE_LOCATED;
        show();
    }

    private void show() {
        if (this.state == STATE_LOCATING) {
            this.addressView.setText(R.string.address_locating);
        } else if (this.state == STATE_FAILED) {
            this.addressView.setText(R.string.address_locate_failed_tryagain);
        } else if (this.state == STATE_HIDDEN) {
            this.addressView.setText(R.string.group_info_address_hide);
        } else {
            // Found state: the district is appended straight after the address with no separator,
            // and a null district appends nothing.
            this.addressView.setText(this.address + (this.business == null ? "" : this.business));
        }
    }

    @Override
    public boolean isCompleted() {
        // Locating and hidden both count as complete; only a failed lookup holds Next back.
        return this.state != STATE_FAILED;
    }

    @Override
    public String getErrMsg() {
        return this.activity.getString(R.string.address_locate_failed_tryagain);
    }
}
