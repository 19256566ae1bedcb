package com.baidu.tbadk.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.framework.task.CustomMessageTask;
import com.baidu.tbadk.core.data.AccountData;
import com.baidu.tbadk.core.frameworkData.IntentConfig;
import com.baidu.tbadk.core.message.NetWorkChangeMessage;
import com.baidu.hao123sdk.module.floating.FloatingManager;
import com.baidu.hao123sdk.module.floating.TiebaManager;
import com.baidu.tieba.hao123.TiebaFloatingBridge;
import com.baidu.tieba.pluginInjectAll.PluginStaticClassesArray;
import com.baidu.tieba.setting.model.friendAndStrangerSwitch.GetFriendAndStrangerSwitchModel;
import com.baidu.tieba.tbadkCore.util.ReadThreadHistory;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The app's Application. On create it routes CustomMessage(2002001, config) to the activity
 * registered for the config's class, then loads every class that PluginStaticClassesArray names,
 * so that their static blocks register intents, tasks, listeners and URL handlers; a name that is
 * not in the build is skipped. The signed-in account is the one the settings tieba.uid and
 * tieba.uname name; without them nobody is signed in.
 */
public class TbadkCoreApplication extends Application {
    /**
     * The command that several configs are sent with to open their screen.
     */
    public static final int CMD_START_ACTIVITY = 2002001;
    private static final String PREFS = "settings";
    /**
     * Null until onCreate runs; getCurrentMemberType is the only caller here that checks for that.
     */
    private static TbadkCoreApplication inst;

    /**
     * Anything posted to it runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    private boolean recAppExist;
    private final com.baidu.tbadk.coreExtra.data.AdAdSense adAdSense = new com.baidu.tbadk.coreExtra.data.AdAdSense();
    /**
     * Static, so it lives as long as the process and is shared by every caller.
     */
    private static final Map<Class<?>, Class<?>> intentClasses = new HashMap<>();
    /**
     * The cached account; it is read and written only in static synchronized methods, under the
     * class lock.
     */
    private static AccountData currentAccountObj;
    private final java.util.List<Activity> remoteActivities = new java.util.ArrayList<>();

    public static TbadkCoreApplication getInst() {
        return inst;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so code run from the static blocks loaded below can already call getInst().
        inst = this;
        CustomMessageTask startActivity = new CustomMessageTask(CMD_START_ACTIVITY,
                new CustomMessageTask.CustomRunnable<IntentConfig>() {
                    @Override
                    public CustomResponsedMessage<?> run(CustomMessage<IntentConfig> message) {
                        IntentConfig config = message.getData();
                        // A message without a config does nothing.
                        if (config != null) {
                            // The activity class is looked up when the message runs, so
                            // registrations made after this point still count.
                            config.startActivity(getIntentClass(config.getClass()));
                        }
                        // No response is sent back to whoever sent the message.
                        return null;
                    }
                });
        startActivity.setType(CustomMessageTask.TASK_TYPE.SYNCHRONIZED);
        // This is registered before the static classes load, so their blocks can already send
        // 2002001.
        MessageManager.getInstance().registerTask(startActivity);
        // The floating-window SDK: its settings and the host's bridge (the main tab starts it).
        FloatingManager.init(this);
        TiebaManager.init(new TiebaFloatingBridge());
        // The network's changes go to the app as NetWorkChangeMessage (2001121).
        registerReceiver(new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(Context context, android.content.Intent intent) {
                MessageManager.getInstance().dispatchResponsedMessage(new NetWorkChangeMessage(NetWorkChangeMessage.currentState()));
            }
        }, new android.content.IntentFilter(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        // Class.forName runs each static block. Only a missing class is skipped; an error thrown
        // inside a block propagates and ends onCreate there.
        for (String name : PluginStaticClassesArray.getStaticClasses()) {
            try {
                Class.forName(name);
            } catch (ClassNotFoundException e) {
                // not in this build
            }
        }
        // Whose private messages reach the user is kept with the message-reminder settings.
        GetFriendAndStrangerSwitchModel.FRIEND_AND_STRANGER_MASK_TYPE = getSettings().getInt(GetFriendAndStrangerSwitchModel.KEY, 0);
    }

    /**
     * Maps a config class to the activity it opens. The map lives as long as the process, like
     * the Statics that fill it.
     */
    public void RegisterIntent(Class<?> configClass, Class<?> activityClass) {
        // A second registration for the same config class replaces the first.
        intentClasses.put(configClass, activityClass);
    }

    public Class<?> getIntentClass(Class<?> configClass) {
        // Null for a config class nobody registered.
        return intentClasses.get(configClass);
    }

    /** Whether some screen was registered for the config class. */
    public boolean appResponseToIntentClass(Class<?> configClass) {
        return intentClasses.containsKey(configClass);
    }

    public Context getContext() {
        return this;
    }

    public Application getApp() {
        return this;
    }

    /** 0 for the day skin, 1 for the night skin. */
    public int getSkinType() {
        // The same "settings" file that getSettings returns.
        return getSharedPreferences(PREFS, MODE_PRIVATE).getInt("skin_type", 0);
    }

    public void setSkinType(int skinType) {
        getSharedPreferences(PREFS, MODE_PRIVATE).edit().putInt("skin_type", skinType).apply();
    }

    /** Adds the forum to the names of the forums the user likes. */
    public void addLikeForum(String forumName) {
        SharedPreferences prefs = getSharedPreferences(PREFS, MODE_PRIVATE);
        // The set from getStringSet must not be changed in place, so a copy is changed and stored;
        // adding a name already there changes nothing.
        Set<String> names = new HashSet<>(prefs.getStringSet("like_forums", new HashSet<>()));
        names.add(forumName);
        prefs.edit().putStringSet("like_forums", names).apply();
    }

    /** The names of the forums the user likes. */
    public Set<String> getLikeForums() {
        // A copy, so callers may change it without touching the stored set.
        return new HashSet<>(getSharedPreferences(PREFS, MODE_PRIVATE).getStringSet("like_forums", new HashSet<>()));
    }

    /** The server's ad switches; none came, so all are off. */
    public com.baidu.tbadk.coreExtra.data.AdAdSense getAdAdSense() {
        return this.adAdSense;
    }

    /** Opens the sign-in screen that the message names; the page goes on once the user signed in. */
    public void login(com.baidu.tbadk.TbPageContext<?> pageContext, CustomMessage<?> loginMessage) {
        // This only sends the message; the page context decides what opens.
        pageContext.sendMessage(loginMessage);
    }

    /** Whether the in-app ads part is installed (RecAppStatic sets it when the app starts). */
    public void setRecAppExist(boolean exist) {
        this.recAppExist = exist;
    }

    /** The signed-in user's id, or null. */
    public static String getCurrentAccount() {
        // Kept as JVM system properties, so a sign-in lasts only while the process lives and is
        // gone after a restart.
        return System.getProperty("tieba.uid");
    }

    public static String getCurrentAccountName() {
        return System.getProperty("tieba.uname");
    }

    /** The signed-in account's portrait, or null. */
    public static String getCurrentPortrait() {
        AccountData account = getCurrentAccountObj();
        // Null when nobody is signed in.
        return account == null ? null : account.getPortrait();
    }

    public static boolean isLogin() {
        // Only the id decides; a missing name still counts as signed in.
        return getCurrentAccount() != null;
    }

    /** The signed-in account (null when nobody is): its id and name, and what the server said of it. */
    public static synchronized AccountData getCurrentAccountObj() {
        String id = getCurrentAccount();
        if (id == null) {
            return null;
        }
        // The cached object is replaced only when the id differs; an account set with the same id
        // keeps everything else it holds.
        if (currentAccountObj == null || !id.equals(currentAccountObj.getID())) {
            // Built from the id and name alone.
            currentAccountObj = new AccountData(id, getCurrentAccountName());
        }
        return currentAccountObj;
    }

    /** Signs the given account in (its id and name become the settings tieba.uid and tieba.uname); null signs out. */
    public static synchronized void setCurrentAccount(AccountData account, Context context) {
        currentAccountObj = account;
        if (account == null) {
            System.clearProperty("tieba.uid");
            System.clearProperty("tieba.uname");
        } else {
            // System.setProperty throws a NullPointerException for a null value, so an account
            // needs an id.
            System.setProperty("tieba.uid", account.getID());
            // String.valueOf turns a null name into the text "null".
            System.setProperty("tieba.uname", String.valueOf(account.getAccount()));
        }
        // 2005018: the signed-in account changed.
        MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage<>(2005018, account));
    }

    /** The app's stored preferences. */
    public SharedPreferences getSettings() {
        return getSharedPreferences(PREFS, MODE_PRIVATE);
    }

    /** The threads the user has opened. */
    public ReadThreadHistory getReadThreadHistory() {
        return ReadThreadHistory.getInstance();
    }

    /** Whether the user lets the app show where they post from. */
    public boolean getLocationShared() {
        return getSettings().getBoolean("location_shared", true);
    }

    public void setLocationShared(boolean shared) {
        getSettings().edit().putBoolean("location_shared", shared).apply();
    }

    /** Text size of posts: 0 is the largest, 3 the smallest. */
    public int getFontSize() {
        // Range 0 to 3; the default is 2, the second smallest.
        return getSettings().getInt("font_size", 2);
    }

    public void setFontSize(int fontSize) {
        getSettings().edit().putInt("font_size", fontSize).apply();
    }

    /** When videos play by themselves: 0 on wifi only, 1 never, 2 always. */
    public int getVideoAutoPlay() {
        return getSettings().getInt("video_auto_play", 0);
    }

    public void setVideoAutoPlay(int videoAutoPlay) {
        getSettings().edit().putInt("video_auto_play", videoAutoPlay).apply();
    }

    public boolean isPromotedMessageOn() {
        return getSettings().getBoolean("promoted_message_on", true);
    }

    public void setPromotedMessageOn(boolean on) {
        getSettings().edit().putBoolean("promoted_message_on", on).apply();
    }

    /** Whether the app-recommendation screen is offered; it is not part of this app. */
    public boolean getIsAppOn() {
        return false;
    }

    /** The soft keyboard's last measured height in pixels, 0 before it has shown. */
    public int getKeyboardHeight() {
        // Stored in pixels, as it was measured.
        return getSettings().getInt("keyboard_height", 0);
    }

    public void setKeyboardHeight(int height) {
        getSettings().edit().putInt("keyboard_height", height).apply();
    }

    /** Whether a measured height can be a keyboard's: taller than 100dp. */
    public boolean isKeyboardHeightCanSet(int height) {
        // For example, at density 3.0 the limit is 300 px: 300 is refused and 301 is accepted.
        return height > 100 * getResources().getDisplayMetrics().density;
    }

    /** The signed-in user's membership: 0 when not a member. */
    public static int getCurrentMemberType() {
        // Gives 0 instead of failing when onCreate has not run yet.
        return getInst() == null ? 0 : getInst().getSettings().getInt("member_type", 0);
    }

    /** How many rows a list keeps at most. */
    public ListItemRule getListItemRule() {
        return LIST_ITEM_RULE;
    }

    private static final ListItemRule LIST_ITEM_RULE = new ListItemRule();

    /** The limits of the app's long lists. */
    public static class ListItemRule {
        public int getMaxCacheCount() {
            // Fixed at 300 rows; no setting changes it.
            return 300;
        }
    }

    /** Whether the emotion shop has news to show; the shop is not part of this app. */
    public boolean isFaceShopNew() {
        return false;
    }

    /** Screens that run in a plugin's process are kept here while they are open. */
    public void addRemoteActivity(Activity activity) {
        // The list holds the activity strongly, so it must be removed when the screen closes.
        // Adding the same one twice keeps two entries.
        this.remoteActivities.add(activity);
    }

    public void delRemoteActivity(Activity activity) {
        // Removes one matching entry, found by equals.
        this.remoteActivities.remove(activity);
    }

    public boolean isMIUIRom() {
        // Only the manufacturer is compared, ignoring case.
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
