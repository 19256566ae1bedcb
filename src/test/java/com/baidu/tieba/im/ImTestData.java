package com.baidu.tieba.im;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.tbadk.core.frameworkData.IntentConfig;
import com.baidu.tieba.LoopbackServer;
import com.squareup.wire.Message;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import protobuf.ActivityInfo;
import protobuf.ChatMsgInfo;
import protobuf.GroupInfo;
import protobuf.Photo;
import protobuf.PullMsg.PullMsgResIdl;
import protobuf.QueryGroupDetail.DataRes;
import protobuf.QueryGroupDetail.QueryGroupDetailResIdl;
import protobuf.QueryGroupLocation.QueryGroupLocationResIdl;
import protobuf.ReportGroup.ReportGroupResIdl;
import protobuf.UserInfo;
import tbclient.Error;

/** The IM server's replies for the IM tests, built from the app's own messages, and opening screens as the app does. */
public final class ImTestData {
    /**
     * Every screen built here stays listed until closeAll, across all tests in this JVM, because
     * the list is static.
     */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    /** Sends the config under the command as the app does and builds the activity that was started. */
    public static <A extends Activity> A open(int cmd, IntentConfig config, Class<A> activityClass) {
        MessageManager.getInstance().sendMessage(new CustomMessage<>(cmd, config));
        // The command's listener is expected to start the activity. If it starts none, the intent
        // is null and build fails with a NullPointerException.
        return build(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), activityClass);
    }

    public static <A extends Activity> A build(Intent intent, Class<A> activityClass) {
        // A wrong route fails here, naming the class it went to, instead of later on a bad cast.
        assertEquals(activityClass.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so its views are laid out
        // and its first requests are already sent.
        ActivityController<A> screen = Robolectric.buildActivity(activityClass, intent).setup();
        OPENED.add(screen);
        return screen.get();
    }

    /** Destroys the screens a test opened, so that none of them takes a later test's replies. */
    public static void closeAll() {
        for (ActivityController<?> screen : OPENED) {
            // A test may already have closed a screen itself, so only live ones are destroyed.
            if (!screen.get().isDestroyed()) {
                screen.destroy();
            }
        }
        // The next test starts with no screens listed.
        OPENED.clear();
    }

    public static Error error(int errorno, String usermsg) {
        Error.Builder error = new Error.Builder();
        error.errorno = errorno;
        error.usermsg = usermsg;
        return error.build(false);
    }

    /** A reply body that carries only its error (every reply has it as field 1). */
    public static byte[] reply(int errorno, String usermsg) {
        // The bytes hold only field 1, so they decode as the error of whichever reply type the app
        // expects.
        ReportGroupResIdl.Builder res = new ReportGroupResIdl.Builder();
        res.error = error(errorno, usermsg);
        return res.build(false).toByteArray();
    }

    public static GroupInfo group(int gid, String name, int grade) {
        GroupInfo.Builder group = new GroupInfo.Builder();
        group.groupId = gid;
        group.name = name;
        group.intro = "We read";
        group.memberNum = 12;
        group.maxMemberNum = 200;
        group.forumName = "books";
        group.authorName = "ann";
        group.grade = grade;
        group.groupType = 1;
        group.position = "Old Town";
        return group.build(false);
    }

    /** A group info reply: the group, whether the user is in it and manages it, and its photos. */
    public static byte[] groupReply(GroupInfo group, boolean member, boolean manager, ActivityInfo activity, String... photoIds) {
        DataRes.Builder data = new DataRes.Builder();
        data.group = group;
        // The reply carries these flags as ints: 1 for true, 0 for false.
        data.isJoin = member ? 1 : 0;
        data.isGroupManager = manager ? 1 : 0;
        data.activity = activity;
        data.photo = Arrays.stream(photoIds).map(id -> {
            Photo.Builder photo = new Photo.Builder();
            photo.picId = id;
            photo.smallurl = photo.bigurl = System.getProperty("tieba.server") + id + ".png";
            return photo.build(false);
        }).collect(java.util.stream.Collectors.toList());
        QueryGroupDetailResIdl.Builder res = new QueryGroupDetailResIdl.Builder();
        // Error 0 with no message is how a reply marks success.
        res.error = error(0, null);
        res.data = data.build(false);
        return res.build(false).toByteArray();
    }

    public static ActivityInfo activity(int id, long creator, boolean ended) {
        ActivityInfo.Builder activity = new ActivityInfo.Builder();
        activity.activityId = id;
        activity.userId = creator;
        activity.userName = "ann";
        activity.activityTitle = "Reading night";
        activity.activityArea = "Library";
        // A fixed time in seconds, so what is shown does not depend on the clock.
        activity.activityTime = 1700000000L;
        activity.isEnd = ended ? 1 : 0;
        return activity.build(false);
    }

    /** The place reply: the area and the business districts near it. */
    public static byte[] placeReply(String position, String... business) {
        protobuf.QueryGroupLocation.DataRes.Builder data = new protobuf.QueryGroupLocation.DataRes.Builder();
        data.position = position;
        data.business = Arrays.asList(business);
        QueryGroupLocationResIdl.Builder res = new QueryGroupLocationResIdl.Builder();
        res.error = error(0, null);
        res.data = data.build(false);
        return res.build(false).toByteArray();
    }

    /** A message as the IM server sends it: of a chat (or a system group's notice, type 3), from a user. */
    public static ChatMsgInfo msg(int groupType, long groupId, long msgId, int msgType, String content, long sender) {
        ChatMsgInfo.Builder info = new ChatMsgInfo.Builder();
        info.groupType = groupType;
        info.groupId = groupId;
        info.msgId = msgId;
        info.msgType = msgType;
        info.content = content;
        // The server's times are in seconds, not milliseconds.
        info.createTime = System.currentTimeMillis() / 1000;
        UserInfo.Builder user = new UserInfo.Builder();
        user.userId = sender;
        // Sender 2 is named "user2".
        user.userName = "user" + sender;
        info.userInfo = user.build(false);
        return info.build(false);
    }

    /** Pushes the messages to the app, as the IM server does (202006, sequence 0). */
    public static void push(ChatMsgInfo... msgs) throws Exception {
        protobuf.PullMsg.DataRes.Builder data = new protobuf.PullMsg.DataRes.Builder();
        data.msgs = Arrays.asList(msgs);
        PullMsgResIdl.Builder res = new PullMsgResIdl.Builder();
        res.error = error(0, null);
        res.data = data.build(false);
        LoopbackServer.push(202006, res.build(false).toByteArray());
    }

    /** Decodes a request body the app sent. */
    public static <M extends Message> M parse(byte[] body, Class<M> type) {
        return new com.squareup.wire.Wire(new Class[0]).parseFrom(body, type);
    }

    /** The view in the tree whose text is the given one, or null. */
    public static android.view.View withText(android.view.View view, String text) {
        // contentEquals also matches styled text, which is a CharSequence but not a String. The
        // search is depth-first, and the first match in child order wins.
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.view.View found = withText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
