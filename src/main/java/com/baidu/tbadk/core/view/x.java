package com.baidu.tbadk.core.view;

import android.content.Context;

import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.TbadkCoreApplication;

/**
 * The name some callers use for NoDataView, with the page's start and stop hooks: f draws it in the
 * current skin; the view holds nothing to let go of when the page stops.
 */
public class x extends NoDataView {
    /**
     * Package-private: only this package can make one.
     */
    x(Context context) {
        super(context);
    }

    /**
     * The skin is read from the application on each call, so the view takes whichever skin is
     * current.
     */
    public void f(TbPageContext<?> pageContext) {
        onChangeSkinType(pageContext, TbadkCoreApplication.getInst().getSkinType());
    }

    public void onActivityStop() {
    }
}
