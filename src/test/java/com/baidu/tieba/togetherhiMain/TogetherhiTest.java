/*
 * Robolectric tests of how the togetherhi module plugs into the forum page and the enter-forum
 * page through MessageManager messages. firstPage builds one encoded FrshighlistResIdl. It is used
 * both as data saved straight into FrsPageCache and as the loopback socket reply. The first test
 * fills a forum-page adapter list from the cache for tab type 6 only. The second sends a
 * thread-list request, checks the decoded request, and then reads the cached result back. The
 * third checks that the enter-forum tab list gains exactly one togetherhi tab.
 */
package com.baidu.tieba.togetherhiMain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.listener.NetMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.framework.message.ResponsedMessage;
import com.baidu.tbadk.core.data.ThreadData;
import com.baidu.tieba.LoopbackServer;
import com.baidu.tieba.R;
import com.baidu.tieba.enterForum.d.EnterForumTabList;
import com.baidu.tieba.enterForum.d.EnterForumTabInfo;
import com.baidu.tieba.frs.FrsAdapterList;
import com.baidu.tieba.frs.FrsSpaceItem;
import com.baidu.tieba.frs.FrsTypeRegistry;
import com.baidu.tieba.togetherhiMain.enterForum.ThEnterForumTabDelegateStatic;
import com.baidu.tieba.togetherhiMain.frs.FrsPageCache;
import com.baidu.tieba.togetherhiMain.frs.FrsThRequestCacheMessage;
import com.baidu.tieba.togetherhiMain.frs.FrsThResponseCacheMessage;
import com.baidu.tieba.togetherhiMain.frs.RequestFrsThMessage;
import com.baidu.tieba.togetherhiMain.frs.ResponsedFrsThSocketMessage;
import com.squareup.wire.Wire;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import tbclient.Frshighlist.DataRes;
import tbclient.Frshighlist.FrshighlistReqIdl;
import tbclient.Frshighlist.FrshighlistResIdl;
import tbclient.Page;
import tbclient.ThreadInfo;
import tbclient.User;

/** The togetherhi tabs of the forum page and of the enter-forum page. */
@RunWith(RobolectricTestRunner.class)
public class TogetherhiTest {
    @Before
    public void setUp() throws Exception {
        LoopbackServer.start();
    }

    /**
     * Every thread gets author_id 3, the only user in user_list. That is how the author resolves
     * to "host" in the first test.
     */
    private static byte[] firstPage(String... titles) {
        User.Builder user = new User.Builder();
        user.id = 3L;
        user.name = "host";
        DataRes.Builder data = new DataRes.Builder();
        // user_list can stay immutable, but thread_list must be a mutable ArrayList because
        // threads are appended to it in the loop.
        data.user_list = List.of(user.build(false));
        data.thread_list = new ArrayList<>();
        for (String title : titles) {
            ThreadInfo.Builder thread = new ThreadInfo.Builder();
            thread.title = title;
            thread.author_id = 3L;
            data.thread_list.add(thread.build(false));
        }
        Page.Builder page = new Page.Builder();
        page.current_page = 1;
        data.page = page.build(false);
        FrshighlistResIdl.Builder reply = new FrshighlistResIdl.Builder();
        reply.data = data.build(false);
        return reply.build(false).toByteArray();
    }

    @Test
    public void forumPageTogetherhiTabGetsTheForumsCachedThreads() {
        // Type 6 must already be registered before any test code runs. The tab set up below uses
        // that type.
        assertTrue(FrsTypeRegistry.getInstance().isRegistered(6));
        // The forum name "cats" and id "8" match the setTab(6, "cats", 8) call. The title's
        // newline is expected to be dropped, leaving the single space: "Picnic\n at noon" shows as
        // "Picnic at noon".
        new FrsPageCache().save("cats", "8", firstPage("Picnic\n at noon"));
        FrsAdapterList tab = new FrsAdapterList();
        // The existing space item means threads are appended after what is already there, so the
        // thread is read from the last index.
        tab.add(new FrsSpaceItem());
        tab.setTab(6, "cats", 8);
        FrsAdapterList otherTab = new FrsAdapterList();
        // A tab of type 1 on the same forum is the control case. It must end up with no
        // ThreadData.
        otherTab.setTab(1, "cats", 8);
        // The assertions follow immediately without waiting, so the list is expected to be filled
        // during this dispatch.
        MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage<>(2003011, tab));
        MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage<>(2003011, otherTab));
        ThreadData thread = (ThreadData) tab.get(tab.size() - 1);
        assertEquals("Picnic at noon", thread.getShownTitle());
        assertEquals("host", thread.getAuthor().getUserName());
        assertTrue(otherTab.stream().noneMatch(item -> item instanceof ThreadData));
    }

    @Test
    public void threadListIsLoadedAndItsFirstPageCached() throws Exception {
        // Written from the loopback handler and message callbacks while the test thread polls,
        // hence the copy-on-write lists.
        List<FrshighlistReqIdl> requests = new CopyOnWriteArrayList<>();
        LoopbackServer.SOCKET.put(309368, body -> {
            // The request body is decoded so the test can check the page number and forum name the
            // client actually sent.
            requests.add(new Wire().parseFrom(body, FrshighlistReqIdl.class));
            return firstPage("Meetup", "Walk");
        });
        List<ResponsedMessage<?>> replies = new CopyOnWriteArrayList<>();
        NetMessageListener listener = new NetMessageListener(1001712, 309368) {
            @Override
            public void onMessage(ResponsedMessage<?> message) {
                replies.add(message);
            }
        };
        MessageManager.getInstance().registerListener(listener);
        RequestFrsThMessage request = new RequestFrsThMessage("dogs", 9, -3);
        request.setExtra(request);
        MessageManager.getInstance().sendMessage(request);
        // Waiting for exactly one reply also guards against a duplicate response on the same
        // command.
        LoopbackServer.await(() -> replies.size() == 1);
        MessageManager.getInstance().unRegisterListener(listener);
        assertEquals(2, ((ResponsedFrsThSocketMessage) replies.get(0)).getThreadList().size());
        // The request is expected to ask for page 1.
        assertEquals(1, (int) requests.get(0).data.pn);
        assertEquals("dogs", requests.get(0).data.forum_name);
        List<CustomResponsedMessage<?>> cached = new CopyOnWriteArrayList<>();
        CustomMessageListener cacheListener = new CustomMessageListener(2003016) {
            @Override
            public void onMessage(CustomResponsedMessage<?> message) {
                cached.add(message);
            }
        };
        MessageManager.getInstance().registerListener(cacheListener);
        // The cache may be written after the reply is delivered, so the cache request is resent on
        // every poll. The wait ends only when the latest cached result holds both threads,
        // "Meetup" and "Walk".
        LoopbackServer.await(() -> {
            // The key is built from "dogs" and "9", the forum name and id the request was made
            // with.
            MessageManager.getInstance().sendMessage(new FrsThRequestCacheMessage(FrsPageCache.key("dogs", "9")));
            return !cached.isEmpty() && ((FrsThResponseCacheMessage) cached.get(cached.size() - 1)).getThreadList().size() == 2;
        });
        MessageManager.getInstance().unRegisterListener(cacheListener);
    }

    @Test
    public void enterForumPageGetsTheTogetherhiTab() {
        EnterForumTabList tabs = new EnterForumTabList();
        // This dispatch is expected to add exactly one entry to the empty list, and to do it
        // synchronously.
        MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage<>(2016461, tabs));
        assertEquals(1, tabs.size());
        EnterForumTabInfo tab = ((ThEnterForumTabDelegateStatic) tabs.get(0)).getTabInfo();
        // The tab type is 1, the title comes from the togetherhi string resource, and the tab must
        // supply a support Fragment.
        assertEquals(1, tab.tabType);
        assertEquals(R.string.enter_forum_tab_togetherhi, tab.titleResId);
        assertTrue(tab.fragment instanceof Fragment);
    }
}
