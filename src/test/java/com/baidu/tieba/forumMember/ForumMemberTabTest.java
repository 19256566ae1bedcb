/*
 * Robolectric tests for the member tab rows of a forum page. Each test builds row items, binds
 * them through whichever adapter in the shared adapter list reports the item's type, then checks
 * the row's views, clicks, started screens and messages. setUp starts the loopback HTTP server,
 * builds a host activity and dispatches the adapter list in a custom message; after that, bind
 * expects the member adapters to be in that list. Network calls go to handlers put into
 * LoopbackServer.HTTP, and asynchronous results are waited for with LoopbackServer.await before
 * any assert reads them.
 */
package com.baidu.tieba.forumMember;

import static com.baidu.tieba.forumMember.ForumMemberData.group;
import static com.baidu.tieba.forumMember.ForumMemberData.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.widget.ListView.TypeAdapter;
import com.baidu.adp.widget.ListView.TypeData;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.cache.CacheManager;
import com.baidu.tieba.LoopbackServer;
import com.baidu.tieba.R;
import com.baidu.tieba.forumMember.bawu.BawuTeamInfoActivity;
import com.baidu.tieba.forumMember.member.ForumMemberCache;
import com.baidu.tieba.forumMember.member.ForumMemberHeadItem;
import com.baidu.tieba.forumMember.member.ForumMemberReadCacheRequestMessage;
import com.baidu.tieba.forumMember.member.ForumMemberReadCacheResponseMessage;
import com.baidu.tieba.forumMember.member.ForumMemberTeamItem;
import com.baidu.tieba.forumMember.member.ForumMemberTipItem;
import com.baidu.tieba.forumMember.member.ManagerApplyItem;
import com.baidu.tieba.forumMember.tbtitle.TbTitleActivity;
import com.baidu.tieba.frs.AbsDelegateAdapterList;
import com.baidu.tieba.frs.FrsAdapterList;
import com.baidu.tieba.frs.FrsSpaceItem;
import com.baidu.tieba.tbadkCore.ForumLikeData;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tbclient.GetMemberInfo.DataRes;
import tbclient.GetMemberInfo.GetMemberInfoResIdl;

/** The forum page's member tab plug-ins. */
@RunWith(RobolectricTestRunner.class)
public class ForumMemberTabTest {
    private ActivityController<BaseActivity> host;
    /**
     * The list that bind searches for an adapter matching a row's type. It is filled only through
     * the message dispatched in setUp.
     */
    private AbsDelegateAdapterList adapters;
    /**
     * Passed as the parent view to every getView call, so rows inflate against a real ViewGroup
     * without being added to it.
     */
    private FrameLayout parent;

    @Before
    public void setUp() throws Exception {
        LoopbackServer.start();
        this.host = Robolectric.buildActivity(BaseActivity.class).setup();
        this.adapters = new AbsDelegateAdapterList(this.host.get());
        // The list must be dispatched before any bind; otherwise bind finds no adapter and throws.
        MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage<>(2003008, this.adapters));
        this.parent = new FrameLayout(this.host.get());
    }

    @After
    public void tearDown() {
        this.host.destroy();
        // The like test sets a user id as a system property. Clearing it keeps a later test from
        // running with that id.
        System.clearProperty("tieba.uid");
    }

    /**
     * Takes the first adapter whose type equals the row's type, hands it the whole list and
     * returns its view for that position. Passing a non-null convertView rebinds an existing row,
     * as the reuse test does. If no adapter matches, an AssertionError names the row.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private View bind(List<TypeData> items, int position, View convertView) {
        for (TypeAdapter adapter : this.adapters) {
            if (adapter.getType() == items.get(position).getType()) {
                adapter.setList(items);
                return adapter.getView(position, convertView, this.parent, items.get(position));
            }
        }
        throw new AssertionError("no adapter for row " + position);
    }

    @Test
    public void memberRowsBindAndTheHeadLikesTheForum() throws Exception {
        System.setProperty("tieba.uid", "1");
        ForumMemberHeadItem head = new ForumMemberHeadItem();
        head.setForumId("7");
        head.setForumName("f");
        head.setLikeData(new ForumLikeData("7", "f"));
        // is_like 0 leaves the like button visible, and the two scores are shown as "cur/levelup",
        // here "120/500".
        head.getLikeData().parserJson(new JSONObject("{\"is_like\":0,\"cur_score\":120,\"levelup_score\":500}"));
        ForumMemberTeamItem team = new ForumMemberTeamItem();
        team.setForumId("7");
        // The group name's prefix before the underscore is dropped, and the count comes from the
        // number, not from the names. Five names with 12 give the title "Managers(12)".
        team.setGroupInfo(group("1_Managers", 12, "m1", "m2", "m3", "m4", "m5"));
        FrsSpaceItem space = new FrsSpaceItem();
        space.setHeight(30);
        List<TypeData> items = Arrays.asList(head, team, space);

        View headRow = bind(items, 0, null);
        assertEquals(View.VISIBLE, headRow.findViewById(R.id.like_btn).getVisibility());
        assertEquals("120/500", text(headRow, R.id.tip_experience_score));
        View teamRow = bind(items, 1, null);
        assertEquals("Managers(12)", text(teamRow, R.id.title_text_view));
        assertEquals("m4", text(teamRow, R.id.textview_user_name4));
        // The space item's height of 30 becomes the row's minimum height.
        assertEquals(30, bind(items, 2, null).getMinimumHeight());

        List<String> posted = new ArrayList<>();
        // Records the posted form body and replies that the forum is now liked.
        LoopbackServer.HTTP.put("c/c/forum/like", body -> {
            posted.add(new String(body, StandardCharsets.UTF_8));
            return "{\"error_code\":0,\"info\":{\"is_like\":1,\"level_id\":1}}".getBytes(StandardCharsets.UTF_8);
        });
        List<ForumLikeData> liked = new ArrayList<>();
        // Collects each ForumLikeData carried by this message id; the like result is checked from
        // it.
        CustomMessageListener listener = new CustomMessageListener(2001273) {
            @Override
            public void onMessage(CustomResponsedMessage<?> message) {
                liked.add((ForumLikeData) message.getData());
            }
        };
        MessageManager.getInstance().registerListener(listener);
        headRow.findViewById(R.id.like_btn).performClick();
        // The like request runs asynchronously, so the test waits for the message before reading
        // posted or liked.
        LoopbackServer.await(() -> !liked.isEmpty());
        MessageManager.getInstance().unRegisterListener(listener);
        // The body carries the forum name as kw and the forum id as fid, both taken from the head
        // item.
        assertEquals("kw=f&fid=7", posted.get(0));
        assertEquals(1, liked.get(0).isLike());

        Application app = RuntimeEnvironment.getApplication();
        // Robolectric records started activities instead of opening them; each click is checked
        // through the next recorded intent.
        teamRow.findViewById(R.id.title_text_view).performClick();
        Intent teamScreen = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(BawuTeamInfoActivity.class.getName(), teamScreen.getComponent().getClassName());
        // The forum id is set as the string "7" but arrives as a long extra, so it is converted on
        // the way.
        assertEquals(7L, teamScreen.getLongExtra("forum_id", 0));
        headRow.findViewById(R.id.detail_tip_view).performClick();
        Intent titleScreen = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(TbTitleActivity.class.getName(), titleScreen.getComponent().getClassName());
        assertEquals("7", titleScreen.getStringExtra("forumId"));
    }

    @Test
    public void aReusedTeamRowShowsOnlyTheMembersOfItsNewGroup() {
        // Binds a four-member group, then rebinds the same view with a two-member group. The third
        // and fourth member slots must become INVISIBLE rather than keep the old names.
        ForumMemberTeamItem big = new ForumMemberTeamItem();
        big.setGroupInfo(group("1_Managers", 4, "m1", "m2", "m3", "m4"));
        ForumMemberTeamItem small = new ForumMemberTeamItem();
        small.setGroupInfo(group("1_Assistants", 2, "a1", "a2"));
        View row = bind(Arrays.asList(big), 0, null);
        bind(Arrays.asList(small), 0, row);
        assertEquals("a2", text(row, R.id.textview_user_name2));
        assertEquals(View.VISIBLE, row.findViewById(R.id.member2).getVisibility());
        assertEquals(View.INVISIBLE, row.findViewById(R.id.member3).getVisibility());
        assertEquals(View.INVISIBLE, row.findViewById(R.id.member4).getVisibility());
    }

    @Test
    public void tipRowGoesToItsPlaceOrTheEndOfAShortTab() {
        // One item here and four in the other list show where the tip lands. In the one-item list
        // it goes to index 1, the end; in the four-item list it goes to index 3.
        FrsAdapterList shortTab = new FrsAdapterList();
        shortTab.add(new FrsSpaceItem());
        FrsAdapterList longTab = new FrsAdapterList();
        longTab.addAll(Arrays.asList(new FrsSpaceItem(), new FrsSpaceItem(), new FrsSpaceItem(), new FrsSpaceItem()));
        // Each dispatch with this id lets the member tab insert its tip item into the given list
        // in place.
        MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage<>(2003011, shortTab));
        MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage<>(2003011, longTab));
        assertTrue(shortTab.get(1) instanceof ForumMemberTipItem);
        assertTrue(longTab.get(3) instanceof ForumMemberTipItem);
        // The list is copied into an ArrayList before bind; the test then checks that the tip row
        // shows the tip string.
        View tip = bind(new ArrayList<>(longTab), 3, null);
        assertEquals(this.host.get().getString(R.string.forum_member_tip), text(tip, R.id.forum_member_tip_text));
    }

    @Test
    public void cachedMemberInfoIsReadByForumName() throws Exception {
        GetMemberInfoResIdl.Builder reply = new GetMemberInfoResIdl.Builder();
        DataRes.Builder data = new DataRes.Builder();
        data.member_group_info = List.of(group("1_Managers", 1, "m1"));
        reply.data = data.build(false);
        // The cache entry is keyed by forum name, so a read request for "f" finds it.
        CacheManager.getInstance().getByteCache(ForumMemberCache.CACHE_NAME).put("f", reply.build(false).toByteArray());
        List<ForumMemberReadCacheResponseMessage> read = new ArrayList<>();
        CustomMessageListener listener = new CustomMessageListener(2003009) {
            @Override
            public void onMessage(CustomResponsedMessage<?> message) {
                read.add((ForumMemberReadCacheResponseMessage) message);
            }
        };
        MessageManager.getInstance().registerListener(listener);
        // Each read is answered asynchronously with a response message; the test waits for each
        // one in turn.
        MessageManager.getInstance().sendMessage(new ForumMemberReadCacheRequestMessage("f"));
        LoopbackServer.await(() -> read.size() == 1);
        MessageManager.getInstance().sendMessage(new ForumMemberReadCacheRequestMessage("g"));
        LoopbackServer.await(() -> read.size() == 2);
        MessageManager.getInstance().unRegisterListener(listener);
        assertEquals("m1", read.get(0).getResult().member_group_info.get(0).member_group_list.get(0).user_name);
        // No entry was stored for "g", so its response carries a null result rather than an error.
        assertNull(read.get(1).getResult());
    }

    @Test
    public void managerApplyRowOpensItsLinkInTheBrowserAndHidesWhenIncomplete() {
        ManagerApplyItem apply = new ManagerApplyItem();
        apply.setManagerLeftCount(3);
        // With zero assistant places left, the assistant apply button is disabled. The manager
        // side, with 3 left, reads "3 places left".
        apply.setAssistLeftCount(0);
        apply.setManagerApplyUrl("https://example.com/apply/manager");
        apply.setAssistApplyUrl("https://example.com/apply/assist");
        List<TypeData> items = new ArrayList<>(Arrays.asList(apply));
        View row = bind(items, 0, null);
        assertEquals("3 places left", text(row, R.id.manager_left_tv));
        assertFalse(row.findViewById(R.id.assist_apply_layout).isEnabled());
        row.findViewById(R.id.manager_apply_layout).performClick();
        // Tapping the manager side starts an ACTION_VIEW intent whose data is the manager apply
        // URL, so it opens in the browser.
        Intent browser = Shadows.shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.com/apply/manager", browser.getDataString());

        // A fresh item has no counts or URLs. Rebinding it on the same row hides the whole apply
        // section.
        items.set(0, new ManagerApplyItem());
        assertEquals(View.GONE, bind(items, 0, row).findViewById(R.id.root_member_manager_apply).getVisibility());
    }
}
