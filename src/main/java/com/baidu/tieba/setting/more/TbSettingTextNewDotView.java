package com.baidu.tieba.setting.more;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.tbadk.coreExtra.view.TbSettingTextTipView;

/**
 * A settings row that can carry a "new" mark. Nothing in this app reports news behind the row
 * (system help), so refresh leaves it unmarked.
 */
public class TbSettingTextNewDotView extends TbSettingTextTipView {
    public TbSettingTextNewDotView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Always clears the tip, so the row never shows a mark.
     */
    public void refresh() {
        setTip(null);
    }
}
