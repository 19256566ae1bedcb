package com.baidu.tieba.frs;

import com.baidu.adp.widget.ListView.TypeAdapter;
import com.baidu.tbadk.BaseActivity;

import java.util.ArrayList;

/**
 * The row adapters of a forum page, handed to plug-ins (CustomResponsedMessage 2003008) to add
 * theirs, made for the page's activity.
 */
public class AbsDelegateAdapterList extends ArrayList<TypeAdapter<?, ?>> {
    private final BaseActivity<?> activity;

    public AbsDelegateAdapterList(BaseActivity<?> activity) {
        // The activity is held for the list's whole life, so plug-ins can build their adapters for
        // that page.
        this.activity = activity;
    }

    /** The forum page the adapters are for. */
    public BaseActivity<?> getActivity() {
        return this.activity;
    }
}
