package com.baidu.tieba.hao123;

import android.content.Context;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.hao123sdk.module.floating.FloatingManager;
import com.baidu.hao123sdk.module.floating.TiebaInterface;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.FrsActivityConfig;
import com.baidu.tbadk.core.atomData.MoreActivityConfig;
import com.baidu.tbadk.core.atomData.SquareSearchActivityConfig;
import com.baidu.tbadk.core.launch.LaunchHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The app's side of the floating window's TiebaInterface: the forums the signed-in user likes
 * for the my-forums tab, and the app's screens for its links.
 */
public class TiebaFloatingBridge implements TiebaInterface {
    /** The my-forums tab shows this many forums, then a "more" entry. */
    private static final int MAX_FORUMS = 19;

    /** {login: "yes"/"no", more: "yes"/"no", myBa: [{name, id}]}; the app opens a forum by its name. */
    @Override
    public String loadEnterForumData(Context context) {
        JSONObject data = new JSONObject();
        try {
            // When signed out, only login "no" is sent, and myBa and more are left out.
            boolean login = TbadkCoreApplication.isLogin();
            data.put("login", login ? "yes" : "no");
            if (login) {
                // Copied before sorting, so the app's own list keeps its order.
                List<String> names = new ArrayList<>(TbadkCoreApplication.getInst().getLikeForums());
                // Sorted in String order, so the entries shown are the first 19 names. For
                // example, 25 liked forums give 19 entries and more "yes".
                Collections.sort(names);
                JSONArray forums = new JSONArray();
                for (int i = 0; i < names.size() && i < MAX_FORUMS; i++) {
                    // id carries the name as well.
                    forums.put(new JSONObject().put("name", names.get(i)).put("id", names.get(i)));
                }
                data.put("myBa", forums);
                // Exactly 19 forums give "no": more is "yes" only when some forums are left out.
                data.put("more", names.size() > MAX_FORUMS ? "yes" : "no");
            }
        } catch (JSONException e) {
            // Null is returned instead of partly built JSON.
            return null;
        }
        return data.toString();
    }

    @Override
    public void jumpToSearch(Context context) {
        // The same command as jumpToLogin, with a search config that has an empty query.
        MessageManager.getInstance().sendMessage(
                new CustomMessage<>(2002001, new SquareSearchActivityConfig(context, "", false)));
    }

    @Override
    public void jumpToFrs(Context context, String forumName, String forumId) {
        // forumId is not used. The forum is opened by its name, with the tag "floating".
        MessageManager.getInstance().sendMessage(
                new CustomMessage<>(2003000, new FrsActivityConfig(context).createNormalCfg(forumName, "floating")));
    }

    /** The main tab's forums tab. */
    @Override
    public void jumpToEnterFourm(Context context) {
        LaunchHelper.startMainTab(context, 1);
    }

    /** The app has no sign-in screen of its own: its settings home holds the account. */
    @Override
    public void jumpToLogin(Context context) {
        MessageManager.getInstance().sendMessage(new CustomMessage<>(2002001, new MoreActivityConfig(context)));
    }

    /** Finding forums to follow: the forum search. */
    @Override
    public void jumpToSquare(Context context) {
        jumpToSearch(context);
    }

    /** Switching the window on starts its service again; switching it off is done by the SDK. */
    @Override
    public void setFloating(Context context, boolean openFlag) {
        if (openFlag) {
            FloatingManager.openFloating(context);
        }
    }
}
