/*
 * Stand-in for the vendor social-share SDK (com.baidu.cloudsdk), which no registry serves. The
 * SDK posts the content to the chosen social network; the stand-in hands it to Android's share
 * sheet (ACTION_SEND: the title as subject, title, text and link as text, the picture as stream)
 * and reports completion once the sheet is open, or an error when nothing can take it.
 */
package com.baidu.cloudsdk.social.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.cloudsdk.BaiduException;
import com.baidu.cloudsdk.IBaiduListener;

public class SocialShare {
    private final Context context;

    private SocialShare(Context context) {
        this.context = context;
    }

    public static SocialShare getInstance(Context context) {
        return new SocialShare(context);
    }

    /** Shares to the named medium (the sheet lets the user pick it); showUi is the SDK's own panel flag. */
    public void share(ShareContent content, String mediaType, IBaiduListener listener, boolean showUi) {
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{content.getTitle(), content.getContent(), content.getLinkUrl()}) {
            if (!TextUtils.isEmpty(part)) {
                text.append(text.length() > 0 ? "\n" : "").append(part);
            }
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.putExtra(Intent.EXTRA_SUBJECT, content.getTitle());
        send.putExtra(Intent.EXTRA_TEXT, text.toString());
        if (content.getImageUri() != null) {
            send.putExtra(Intent.EXTRA_STREAM, content.getImageUri());
            send.setType("image/*");
        } else {
            send.setType("text/plain");
        }
        Intent chooser = Intent.createChooser(send, content.getTitle());
        if (!(this.context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            this.context.startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            listener.onError(new BaiduException(e.getMessage()));
            return;
        }
        listener.onComplete();
    }
}
