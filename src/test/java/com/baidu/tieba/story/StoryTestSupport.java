package com.baidu.tieba.story;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.tbadk.core.frameworkData.IntentConfig;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Arrays;

import tbclient.Media;
import tbclient.ThreadInfo;
import tbclient.User;

/** Opening story screens as the app does, and the server's data, for the story tests. */
final class StoryTestSupport {
    /** Sends the config (2002001) and returns the intent of the activity it started. */
    static Intent send(IntentConfig config, Class<? extends Activity> activityClass) {
        // The app starts the activity from the config sent on 2002001; the shadow then reports it
        // as the next started activity.
        MessageManager.getInstance().sendMessage(new CustomMessage<>(2002001, config));
        return next(activityClass);
    }

    /** The intent of the activity started last, which must be of the class. */
    static Intent next(Class<? extends Activity> activityClass) {
        // getNextStartedActivity removes the intent it returns, so each call sees the next one.
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(activityClass.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static <A extends Activity> A open(IntentConfig config, Class<A> activityClass) {
        return Robolectric.buildActivity(activityClass, send(config, activityClass)).setup().get();
    }

    static User user(long id, String name) {
        User.Builder user = new User.Builder();
        user.id = id;
        user.name = name;
        // name_show equals name because the tests read the name back through getName_show.
        user.name_show = name;
        return user.build(false);
    }

    /** A picture story segment of the user in forum 5. */
    static ThreadInfo pictureThread(long tid, User author, String pictureUrl) {
        Media.Builder media = new Media.Builder();
        media.type = 3;
        media.origin_pic = pictureUrl;
        ThreadInfo.Builder thread = new ThreadInfo.Builder();
        thread.id = tid;
        // Forum 5 "bar" is the same forum the preview test opens its story in.
        thread.fid = 5L;
        thread.fname = "bar";
        // Derived from the tid: tid 100 gives first post 1000.
        thread.first_post_id = tid * 10;
        thread.reply_num = 2;
        thread.author = author;
        thread.media = Arrays.asList(media.build(false));
        return thread.build(false);
    }

    /** Runs the main looper, its clock going on, until the condition holds; fails after five seconds. */
    static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // The five-second deadline is wall-clock time, not the looper's clock.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Each round moves the main looper's clock 50 ms so delayed posts run, then sleeps 10
            // ms so background threads can progress.
            org.robolectric.shadows.ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    static <V> V find(View view, Class<V> type) {
        // Depth-first in child order with the view itself checked first; gives null when nothing
        // matches.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
