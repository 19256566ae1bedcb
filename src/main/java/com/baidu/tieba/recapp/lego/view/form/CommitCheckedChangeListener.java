package com.baidu.tieba.recapp.lego.view.form;

import android.widget.CompoundButton;

/** The form is committed only with its check box (the terms) ticked. */
class CommitCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final FormCheckBoxView owner;

    CommitCheckedChangeListener(FormCheckBoxView owner) {
        this.owner = owner;
    }

    /**
     * Unticking disables the commit button and ticking enables it again, so the button always
     * mirrors the check box.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.owner.commitButton.setEnabled(isChecked);
    }
}
