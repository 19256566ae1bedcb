package com.baidu.tieba.setting.more;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.AttributeSet;

import com.baidu.tbadk.coreExtra.view.TbSettingTextTipView;

/**
 * The settings row of the app's version: its tip is the installed version name.
 */
public class SettingTextVersionView extends TbSettingTextTipView {
    public SettingTextVersionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Reads the version name of this app's own package.
     */
    public void refresh() {
        try {
            setTip(getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // If the package cannot be found, the tip is cleared rather than left with an older
            // value.
            setTip(null);
        }
    }
}
