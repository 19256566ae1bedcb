package com.baidu.tieba.recapp.view;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.tbadk.download.DownloadData;
import com.baidu.tieba.recapp.widget.ApkDownloadView;

/** ApkDownloadView under the name the feed ad cards use; the button can be set to a status. */
public class AppDownloadView extends ApkDownloadView {
    public AppDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the download at the given status (1 downloading, 7 paused, ...). */
    public void refreshControlIcon(int status) {
        // Acts only when the tag holds a DownloadData; otherwise the call does nothing.
        if (getTag() instanceof DownloadData) {
            DownloadData data = (DownloadData) ((DownloadData) getTag()).clone();
            // The given status replaces the one in the data passed to updateStatus.
            data.setStatus(status);
            updateStatus(data);
        }
    }
}
