/*
 * Opens a user's person page by name alone: it sends a custom message carrying a page config with
 * a null second argument and the user name, and whatever handles that command starts the page.
 */
package com.baidu.tbadk.core.util;

import android.content.Context;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.tbadk.core.atomData.PersonInfoActivityConfig;

/** Opens pages about users. */
public class PersonInfoOpener {
    /** Opens the person page of the user with this name (2002003). */
    public static void openByUserName(Context context, String userName) {
        MessageManager.getInstance().sendMessage(new CustomMessage<>(2002003, new PersonInfoActivityConfig(context, null, userName)));
    }
}
