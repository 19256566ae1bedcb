package com.baidu.tbadk.core.view;

import android.content.Context;

import com.baidu.adp.widget.ListView.g;

/** The name some callers use for PullView: a sets its listener, cl its skin. */
public class ak extends PullView {
    public ak(Context context) {
        super(context);
    }

    /**
     * Only forwards to setListener, as cl only forwards to changeSkin.
     */
    public void a(g listener) {
        setListener(listener);
    }

    public void cl(int skinType) {
        changeSkin(skinType);
    }
}
