package com.baidu.tieba.tbadkCore;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.tbadk.TbPageContext;

/** Opens an ad's deep link in the app it names. */
public class DeepLinkHelper {
    /** No installed app takes the link: the caller goes on another way. */
    public static final int NOT_HANDLED = 0;
    public static final int OPENED = 1;
    public static final int FAILED = 2;

    public static int openDeepLink(TbPageContext<?> pageContext, String deepUrl) {
        if (pageContext == null || TextUtils.isEmpty(deepUrl)) {
            return NOT_HANDLED;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deepUrl));
        // A null resolve means no installed activity takes the URI. Checking first keeps
        // startActivity from throwing ActivityNotFoundException.
        if (intent.resolveActivity(pageContext.getPageActivity().getPackageManager()) == null) {
            return NOT_HANDLED;
        }
        try {
            pageContext.getPageActivity().startActivity(intent);
            return OPENED;
        } catch (RuntimeException e) {
            return FAILED;
        }
    }
}
