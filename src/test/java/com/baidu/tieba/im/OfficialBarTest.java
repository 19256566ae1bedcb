/*
 * Drives the official-bar screens in Robolectric against a loopback server. They cover the history
 * list, chat menus taken from cache and from the server, deal cards set directly or pushed, the
 * forum detail page, and the big-VIP recommendation. Most tests register a socket handler for a
 * command id, open an activity through ImTestData.open with its activity config, then poll with
 * LoopbackServer.await until the views reflect the reply. State that outlives an activity, such as
 * the menu byte cache, stored messages and settings, is checked by opening the same screen a
 * second time within one test. setUp starts the server and sets tieba.uid to "1"; tearDown calls
 * ImTestData.closeAll and clears the property.
 */
package com.baidu.tieba.im;

import static com.baidu.tieba.im.ImTestData.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.tbadk.core.atomData.ForumDetailActivityConfig;
import com.baidu.tbadk.core.atomData.OfficialBarChatActivityConfig;
import com.baidu.tbadk.core.atomData.OfficialBarHistoryActivityConfig;
import com.baidu.tbadk.core.atomData.RecommendDetailActivityConfig;
import com.baidu.tbadk.core.cache.CacheManager;
import com.baidu.tbadk.core.data.UserData;
import com.baidu.tbadk.coreExtra.view.SettingTextSwitchView;
import com.baidu.tieba.LoopbackServer;
import com.baidu.tieba.R;
import com.baidu.tieba.im.chat.officialBar.OfficialBarChatActivity;
import com.baidu.tieba.im.chat.officialBar.OfficialBarHistoryActivity;
import com.baidu.tieba.im.forum.detail.ForumDetailActivity;
import com.baidu.tieba.im.message.chat.ChatMessage;
import com.baidu.tieba.im.message.chat.GroupChatMessage;
import com.baidu.tieba.im.recommend.detail.RecommendDetailActivity;
import com.baidu.tieba.im.settingcache.SettingCacheManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import protobuf.OfficialBarMenu.Menu;
import protobuf.OfficialBarMenu.OfficialBarMenuReqIdl;
import protobuf.OfficialBarMenu.OfficialBarMenuResIdl;
import protobuf.QueryHistoryMsg.MsgInfo;
import protobuf.QueryHistoryMsg.QueryHistoryMsgReqIdl;
import protobuf.QueryHistoryMsg.QueryHistoryMsgResIdl;
import tbclient.Bigvip.BigvipResIdl;
import tbclient.GetForumDetail.GetForumDetailResIdl;
import tbclient.PbContent;
import tbclient.RecommendForumInfo;
import tbclient.SimpleThreadInfo;

/** The official bars: history, chat menu (kept and from the server), deal cards (shown and pushed), detail and the big-VIP recommendation. */
@RunWith(RobolectricTestRunner.class)
public class OfficialBarTest {
    /**
     * The Robolectric application, used as the context for every activity config.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        LoopbackServer.start();
        System.setProperty("tieba.uid", "1");
    }

    @After
    public void tearDown() {
        ImTestData.closeAll();
        System.clearProperty("tieba.uid");
    }

    /**
     * Answers history requests. Only a request whose msgId is 0 gets one message (id 2,
     * "Welcome"); any later request names a nonzero msgId and gets empty data. After one row the
     * list therefore has nothing more to load, which the first test waits for as the "no more"
     * text.
     */
    private static byte[] history(byte[] request) {
        QueryHistoryMsgResIdl.Builder res = new QueryHistoryMsgResIdl.Builder();
        res.error = ImTestData.error(0, null);
        protobuf.QueryHistoryMsg.DataRes.Builder data = new protobuf.QueryHistoryMsg.DataRes.Builder();
        // The request body is decoded to read the msgId it carries, so the reply depends on which
        // page is being asked for.
        if (ImTestData.parse(request, QueryHistoryMsgReqIdl.class).data.msgId == 0) {
            MsgInfo.Builder info = new MsgInfo.Builder();
            info.id = 2;
            info.type = 1;
            info.content = "Welcome";
            info.sendTime = 1700000000;
            data.res = Arrays.asList(info.build(false));
        }
        res.data = data.build(false);
        return res.build(false).toByteArray();
    }

    /**
     * The list's adapter is a HeaderViewListAdapter. Counting its wrapped adapter counts message
     * rows only, leaving out header and footer views.
     */
    private static int rows(ListView list) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    @Test
    public void historyShowsTheBarsMessagesAndTheKeptOnesWhenTheServerFails() throws Exception {
        LoopbackServer.SOCKET.put(208002, OfficialBarTest::history);
        // Forum 9's history is opened through command 2002001 with a history config.
        OfficialBarHistoryActivity history = open(2002001, new OfficialBarHistoryActivityConfig(this.app, 9), OfficialBarHistoryActivity.class);
        ListView list = history.findViewById(R.id.history_list);
        // Both conditions are awaited together, so the test waits past the first page to the point
        // where the empty second reply has been handled.
        LoopbackServer.await(() -> rows(list) == 1 && ImTestData.withText(list, history.getString(R.string.official_bar_history_no_more)) != null);

        // The handler is swapped to an error reply with code 1 and text "busy". The second history
        // screen must show that toast and still list one row, which can then only come from what
        // the first screen kept.
        LoopbackServer.SOCKET.put(208002, body -> ImTestData.reply(1, "busy"));
        OfficialBarHistoryActivity again = open(2002001, new OfficialBarHistoryActivityConfig(this.app, 9), OfficialBarHistoryActivity.class);
        ListView kept = again.findViewById(R.id.history_list);
        LoopbackServer.await(() -> ShadowToast.showedToast("busy"));
        assertEquals(1, rows(kept));
    }

    private static Menu menu(String name, int type) {
        Menu.Builder menu = new Menu.Builder();
        menu.name = name;
        menu.type = type;
        menu.content = "http://127.0.0.1/" + name;
        return menu.build(false);
    }

    private OfficialBarChatActivity openChat() {
        // Every call opens the chat for forum 9 named "books", matching the cache key seeded in
        // the menu test.
        return open(2002001, new OfficialBarChatActivityConfig(this.app, 9, "books", null), OfficialBarChatActivity.class);
    }

    @Test
    public void chatShowsTheBarsMenusAndSwapsThemWithTheEditor() throws Exception {
        protobuf.OfficialBarMenu.DataRes.Builder data = new protobuf.OfficialBarMenu.DataRes.Builder();
        data.menu = Arrays.asList(menu("News", 0), menu("Shop", 1), menu("Help", 1));
        OfficialBarMenuResIdl.Builder menus = new OfficialBarMenuResIdl.Builder();
        menus.data = data.build(false);
        // The menu reply is written into the byte cache under official_bar_menu_<forumId> before
        // the chat opens. This test registers no menu handler, so the "News" text awaited below is
        // expected to come from this entry.
        CacheManager.getInstance().getByteCache("tb.official_bar_menu").put("official_bar_menu_9", menus.build(false).toByteArray());
        OfficialBarChatActivity chat = openChat();
        TextView first = chat.findViewById(R.id.menu_frist_text);
        LoopbackServer.await(() -> "News".contentEquals(first.getText()));
        ViewGroup input = chat.findViewById(R.id.input_control);
        // The editor is taken as the last child of input_control, and it starts out hidden while
        // the menu row shows.
        View editor = input.getChildAt(input.getChildCount() - 1);
        assertEquals(View.GONE, editor.getVisibility());

        // After each toggle click the main looper is idled for one second, letting posted and
        // delayed view work finish before visibility is read.
        chat.findViewById(R.id.official_bar_toggle_button).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The grandparent of the first menu label is the menu row, which the toggle hides; the
        // last child of input_control is then the visible input bar.
        assertEquals(View.GONE, ((View) first.getParent().getParent()).getVisibility());
        View bar = input.getChildAt(input.getChildCount() - 1);
        assertEquals(View.VISIBLE, bar.getVisibility());
        ViewGroup launchers = (ViewGroup) ((ViewGroup) bar).getChildAt(0);
        // The last launcher in the bar's first child switches back, so the menu row is visible
        // again afterwards.
        launchers.getChildAt(launchers.getChildCount() - 1).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, ((View) first.getParent().getParent()).getVisibility());
    }

    /**
     * Builds a rendered-only deal message; encode returns null because the message is never sent.
     * The sender id decides the side: with tieba.uid "1", deal(1, ...) is the user's own message
     * and deal(2, ...) is someone else's.
     */
    private static ChatMessage deal(long sender, String title) {
        ChatMessage message = new ChatMessage(0) {
            @Override
            protected Object encode() {
                return null;
            }
        };
        UserData user = new UserData();
        user.setUserId(String.valueOf(sender));
        message.setUserInfo(user);
        message.setMsgType(ChatMessage.MSG_TYPE_ECOMM_CARD);
        // The JSON uses total_cost 12.5, which the card is expected to show with two decimals as
        // "12.50".
        message.setContent("{\"title\":\"" + title + "\",\"count\":2,\"ship_fee\":1,\"total_cost\":12.5}");
        // The message gets local status 3 and is marked read, so the own-side row can show its
        // has_read view.
        message.getLocalData().setStatus(3);
        message.setHasRead(true);
        return message;
    }

    @Test
    public void dealCardsShowOnTheSenderSide() {
        OfficialBarChatActivity chat = openChat();
        // Messages are set directly on the chat, with no server involved. Index 0 is the other
        // sender's card and index 1 the user's own.
        chat.setMessages(Arrays.asList(deal(2, "Book"), deal(1, "Pen")));
        ListView list = chat.findViewById(R.id.msg_list);
        View left = list.getAdapter().getView(0, null, list);
        assertEquals("Book", ((TextView) left.findViewById(R.id.card_description)).getText().toString());
        assertTrue(((TextView) left.findViewById(R.id.card_totalcost)).getText().toString().contains("12.50"));
        View right = list.getAdapter().getView(1, null, list);
        assertEquals("Pen", ((TextView) right.findViewById(R.id.card_description)).getText().toString());
        assertEquals(View.VISIBLE, right.findViewById(R.id.has_read).getVisibility());
    }

    @Test
    public void pushedDealShowsAsACardRowAndIsThereWhenTheChatOpensAgain() throws Exception {
        // A separate forum, 19 named "pens", is used so that messages pushed here do not share a
        // chat with forum 9.
        OfficialBarChatActivity chat = open(2002001, new OfficialBarChatActivityConfig(this.app, 19, "pens", null), OfficialBarChatActivity.class);
        // A deal-card message for forum 19 is pushed in. The open chat must show it as its only
        // row, with "Ink" as the card description.
        ImTestData.push(ImTestData.msg(GroupChatMessage.GROUP_TYPE_OFFICIAL_BAR, 19, 905, ChatMessage.MSG_TYPE_ECOMM_CARD,
                "{\"title\":\"Ink\",\"count\":1,\"ship_fee\":1,\"total_cost\":3}", 2));
        ListView list = chat.findViewById(R.id.msg_list);
        LoopbackServer.await(() -> list.getAdapter().getCount() == 1);
        assertEquals("Ink", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.card_description)).getText().toString());
        // Reopening the same chat must show the one row again without another push, so the pushed
        // message has to have been stored.
        OfficialBarChatActivity again = open(2002001, new OfficialBarChatActivityConfig(this.app, 19, "pens", null), OfficialBarChatActivity.class);
        ListView kept = again.findViewById(R.id.msg_list);
        LoopbackServer.await(() -> kept.getAdapter().getCount() == 1);
    }

    @Test
    public void barsMenusComeFromTheServer() throws Exception {
        // The menu handler answers only forum 18, with three menus; any other forum gets error
        // code 1. The chat below opens forum 18, so its first label must become "Sale".
        LoopbackServer.SOCKET.put(303006, body -> {
            protobuf.OfficialBarMenu.DataRes.Builder data = new protobuf.OfficialBarMenu.DataRes.Builder();
            data.menu = Arrays.asList(menu("Sale", 1), menu("Shop", 1), menu("Help", 1));
            OfficialBarMenuResIdl.Builder menus = new OfficialBarMenuResIdl.Builder();
            menus.error = ImTestData.error(0, null);
            menus.data = data.build(false);
            return ImTestData.parse(body, OfficialBarMenuReqIdl.class).data.forumId == 18 ? menus.build(false).toByteArray() : ImTestData.reply(1, null);
        });
        OfficialBarChatActivity chat = open(2002001, new OfficialBarChatActivityConfig(this.app, 18, "inks", null), OfficialBarChatActivity.class);
        TextView first = chat.findViewById(R.id.menu_frist_text);
        LoopbackServer.await(() -> "Sale".contentEquals(first.getText()));
        // After the server reply is shown, the menus must also be cached under
        // official_bar_menu_18 for later openings.
        assertTrue(CacheManager.getInstance().getByteCache("tb.official_bar_menu").get("official_bar_menu_18") != null);
    }

    @Test
    public void forumDetailShowsTheBarAndTakingItsMessagesIsStored() throws Exception {
        // The detail reply for forum 9 carries a slogan, is_like 1, forum_type 1 and one hot
        // thread titled "Hot". Command 104102 is answered with success.
        LoopbackServer.SOCKET.put(303021, body -> {
            RecommendForumInfo.Builder info = new RecommendForumInfo.Builder();
            info.forum_id = 9L;
            info.forum_name = "books";
            info.slogan = "Read more";
            info.is_like = 1;
            info.forum_type = 1;
            SimpleThreadInfo.Builder thread = new SimpleThreadInfo.Builder();
            thread.tid = 1L;
            thread.title = "Hot";
            thread.reply_num = 3;
            tbclient.GetForumDetail.DataRes.Builder data = new tbclient.GetForumDetail.DataRes.Builder();
            data.forum_info = info.build(false);
            data.thread = Arrays.asList(thread.build(false));
            GetForumDetailResIdl.Builder res = new GetForumDetailResIdl.Builder();
            res.error = ImTestData.error(0, null);
            res.data = data.build(false);
            return res.build(false).toByteArray();
        });
        LoopbackServer.SOCKET.put(104102, body -> ImTestData.reply(0, null));
        ForumDetailActivity page = open(2002001, new ForumDetailActivityConfig(this.app, "9"), ForumDetailActivity.class);
        TextView brief = page.findViewById(R.id.info_brief_content);
        // The brief is awaited by prefix, since only its start is known to be the slogan.
        LoopbackServer.await(() -> brief.getText().toString().startsWith("Read more"));
        assertTrue(ImTestData.withText(page.findViewById(R.id.item_hot_thread), "Hot") != null);
        assertEquals(View.VISIBLE, page.findViewById(R.id.item_msg_manage).getVisibility());
        ((SettingTextSwitchView) page.findViewById(R.id.bar_notify)).getSwitchView().performClick();
        LoopbackServer.await(() -> SettingCacheManager.getInstance().getSetting("1", "9"));
    }

    @Test
    public void forumBriefWithoutSloganPutsItsEmotionAfterItsText() throws Exception {
        // This detail reply has no slogan. Its content is a text piece "Hi" followed by an emotion
        // piece of type 2, so the brief is built from content alone.
        LoopbackServer.SOCKET.put(303021, body -> {
            PbContent.Builder text = new PbContent.Builder();
            text.type = 0;
            text.text = "Hi";
            PbContent.Builder emotion = new PbContent.Builder();
            emotion.type = 2;
            emotion.text = "#(smile)";
            RecommendForumInfo.Builder info = new RecommendForumInfo.Builder();
            info.forum_id = 9L;
            info.forum_name = "books";
            info.is_like = 1;
            info.forum_type = 1;
            info.content = Arrays.asList(text.build(false), emotion.build(false));
            tbclient.GetForumDetail.DataRes.Builder data = new tbclient.GetForumDetail.DataRes.Builder();
            data.forum_info = info.build(false);
            GetForumDetailResIdl.Builder res = new GetForumDetailResIdl.Builder();
            res.error = ImTestData.error(0, null);
            res.data = data.build(false);
            return res.build(false).toByteArray();
        });
        ForumDetailActivity page = open(2002001, new ForumDetailActivityConfig(this.app, "9"), ForumDetailActivity.class);
        TextView brief = page.findViewById(R.id.info_brief_content);
        LoopbackServer.await(() -> brief.getText().toString().contains("Hi"));
        Spanned shown = (Spanned) brief.getText();
        // The brief is expected to read newline, "Hi", and one character for the emotion. Indices:
        // 0 is '\n', 1 'H', 2 'i', 3 the emotion character, so its ImageSpan must start at 3.
        assertEquals("\nHi ", shown.toString());
        assertEquals(3, shown.getSpanStart(shown.getSpans(0, shown.length(), ImageSpan.class)[0]));
    }

    @Test
    public void bigVipRecommendationIsShown() throws Exception {
        // The recommendation reply gives a user name and an intro, and the page is done once the
        // intro text appears.
        LoopbackServer.SOCKET.put(303025, body -> {
            tbclient.Bigvip.DataRes.Builder data = new tbclient.Bigvip.DataRes.Builder();
            data.user_name = "Star";
            data.intro = "Writes every day";
            BigvipResIdl.Builder res = new BigvipResIdl.Builder();
            res.error = ImTestData.error(0, null);
            res.data = data.build(false);
            return res.build(false).toByteArray();
        });
        // The recommendation is opened with the id 8 and the name "star" from its config.
        RecommendDetailActivity page = open(2002001, new RecommendDetailActivityConfig(this.app, 8, "star"), RecommendDetailActivity.class);
        TextView intro = page.findViewById(R.id.recommend_intro);
        LoopbackServer.await(() -> "Writes every day".contentEquals(intro.getText()));
    }
}
