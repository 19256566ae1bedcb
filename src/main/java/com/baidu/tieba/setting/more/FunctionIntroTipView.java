/*
 * Settings text-tip view that only adds a static preference key and a protected constructor.
 */
package com.baidu.tieba.setting.more;

import com.baidu.tbadk.coreExtra.view.TbSettingTextTipView;

public class FunctionIntroTipView extends TbSettingTextTipView {
    public static String hasShownIntroKey = "has_shown_funtion_intro";

    protected FunctionIntroTipView() {
        super(null, null);
    }
}
