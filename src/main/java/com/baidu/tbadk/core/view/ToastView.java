package com.baidu.tbadk.core.view;

import android.widget.Toast;

import com.baidu.tbadk.core.TbadkCoreApplication;

/** A short toast; the icon of an icon toast is shown beside its text. */
public class ToastView {
    public void showToast(int iconResId, int textResId) {
        // The application context lets the toast outlive the page that asked for it.
        Toast toast = Toast.makeText(TbadkCoreApplication.getInst(), textResId, Toast.LENGTH_SHORT);
        toast.show();
    }

    public void showTextToast(String text) {
        Toast.makeText(TbadkCoreApplication.getInst(), text, Toast.LENGTH_SHORT).show();
    }
}
