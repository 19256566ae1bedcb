/*
 * Drives the privacy screens against the loopback server. SecretSettingActivity loads its options
 * from socket command 303016. ThreadPrivacyIntermediateActivity and ThreadPrivacySelectActivity
 * load forum pages from 309517, and every save arrives as a form post at one of two HTTP routes.
 * Both save routes feed answer(), which records each body in posted and accepts or refuses
 * according to refuse. Each test waits for the loaded state, makes one change, and then compares
 * posted with the exact expected form list, so an extra or missing save fails it.
 */
package com.baidu.tieba.setting;

import static com.baidu.tieba.setting.SettingTestSupport.choose;
import static com.baidu.tieba.setting.SettingTestSupport.ok;
import static com.baidu.tieba.setting.SettingTestSupport.open;
import static com.baidu.tieba.setting.SettingTestSupport.shows;
import static com.baidu.tieba.setting.SettingTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.baidu.adp.widget.BdSwitchView.BdSwitchView;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.ThreadPrivacyIntermediateActivityConfig;
import com.baidu.tbadk.core.atomData.ThreadPrivacySelectActivityConfig;
import com.baidu.tbadk.core.data.AccountData;
import com.baidu.tieba.LoopbackServer;
import com.baidu.tieba.R;
import com.baidu.tieba.setting.im.more.PrivacyData;
import com.baidu.tieba.setting.im.more.SecretSettingActivity;
import com.baidu.tieba.setting.threadPrivacy.intermediate.ThreadPrivacyIntermediateActivity;
import com.baidu.tieba.setting.threadPrivacy.select.ThreadPrivacySelectActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tbclient.GetForumPrivateInfo.ForumInfo;
import tbclient.GetForumPrivateInfo.GetForumPrivateInfoResIdl;
import tbclient.GetPrivateInfo.DataRes;
import tbclient.GetPrivateInfo.GetPrivateInfoResIdl;

/** Privacy settings, thread privacy and its forum picker, against the loopback server. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyTest {
    /**
     * The app is cast to TbadkCoreApplication because account, location and config lookups are
     * read from it.
     */
    private final TbadkCoreApplication app = (TbadkCoreApplication) RuntimeEnvironment.getApplication();
    /**
     * Holds every saved form in arrival order; tests compare it as a whole list.
     */
    private final List<String> posted = new ArrayList<>();
    /**
     * False unless a test sets it, so saves are accepted by default.
     */
    private boolean refuse;

    @Before
    public void setUp() throws Exception {
        LoopbackServer.start();
        // The account is set before any screen opens, so the settings requests have a signed-in
        // user.
        TbadkCoreApplication.setCurrentAccount(new AccountData("42", "tester"), this.app);
        LoopbackServer.SOCKET.put(303016, body -> {
            DataRes.Builder data = new DataRes.Builder();
            // like is served as 2, which the privacy screen shows as the info_privacy_friend text.
            data.like = 2;
            data.post = 4;
            // forum_num 2 is what the intermediate screen renders as "Threads hidden in 2 forums".
            data.forum_num = 2;
            // location 3 leaves getLocationShared() false, which the first test asserts.
            data.location = 3;
            GetPrivateInfoResIdl.Builder res = new GetPrivateInfoResIdl.Builder();
            res.error = ok();
            res.data = data.build(false);
            return res.build(false).toByteArray();
        });
        // Both save routes share one handler, so posted holds the saves of either kind in one
        // order.
        LoopbackServer.HTTP.put("c/c/user/setUserPrivate", this::answer);
        LoopbackServer.HTTP.put("c/c/user/setUserPrivateForum", this::answer);
    }

    @After
    public void signOut() {
        // Clears the static current account so it does not leak into other test classes.
        TbadkCoreApplication.setCurrentAccount(null, this.app);
    }

    /** Keeps the posted form and saves it, or refuses it. */
    private byte[] answer(byte[] body) {
        // The body is kept verbatim, so expectations are written as raw form strings such as
        // "opt=like&val=3".
        this.posted.add(new String(body, StandardCharsets.UTF_8));
        // A refusal answers error_code 1 with error_msg "refused", and that text is later expected
        // as a toast; otherwise error_code is 0.
        return ("{\"error_code\":" + (this.refuse ? "1,\"error_msg\":\"refused\"" : "0") + "}").getBytes(StandardCharsets.UTF_8);
    }

    @Test
    public void privacyScreenLoadsAndSavesAnOption() throws Exception {
        SecretSettingActivity secret = open(2002001, new SecretSettingActivityConfig(this.app), SecretSettingActivity.class);
        // Waits for the loaded state, where like 2 shows the friend text, before touching the row.
        LoopbackServer.await(() -> shows(secret.findViewById(R.id.privacy_like), secret.getString(R.string.info_privacy_friend)));
        assertFalse(this.app.getLocationShared());
        secret.findViewById(R.id.privacy_like).performClick();
        // Choosing entry 2 of the dialog saves val=3 and relabels the row with the
        // info_privacy_hide text.
        choose(2);
        LoopbackServer.await(() -> shows(secret.findViewById(R.id.privacy_like), secret.getString(R.string.info_privacy_hide)));
        // Exactly one save was posted; a second or duplicate post would fail the comparison.
        assertEquals(Arrays.asList("opt=like&val=3"), this.posted);
    }

    @Test
    public void intermediateShowsTheHiddenForumsAndSavesOpen() throws Exception {
        ThreadPrivacyIntermediateActivity screen = open(2002001, new ThreadPrivacyIntermediateActivityConfig(this.app),
                ThreadPrivacyIntermediateActivity.class);
        LoopbackServer.await(() -> shows(screen.findViewById(R.id.tv_hide_some_description), "Threads hidden in 2 forums"));
        screen.findViewById(R.id.section_open_layout).performClick();
        // A new PrivacyData is read each time, so the wait sees the stored thread privacy type
        // turn to 1 after the "opt=post&val=1" save.
        LoopbackServer.await(() -> new PrivacyData().getThreadPrivacyType() == 1);
        assertEquals(Arrays.asList("opt=post&val=1"), this.posted);
    }

    @Test
    public void pickerReturnsTheSavedForumsOnceTheServerSavedThem() throws Exception {
        // The forum page is registered before the screen opens, so the picker's first request
        // finds it.
        servePage(1);
        ThreadPrivacyIntermediateActivity screen = open(2002001, new ThreadPrivacyIntermediateActivityConfig(this.app),
                ThreadPrivacyIntermediateActivity.class);
        screen.findViewById(R.id.section_hide_some_layout).performClick();
        ShadowActivity.IntentForResult forResult = Shadows.shadowOf(screen).getNextStartedActivityForResult();
        // The picker must be started for a result with request code 25029.
        assertEquals(25029, forResult.requestCode);
        // Robolectric does not launch started activities, so the picker is built by hand from the
        // forwarded intent.
        ThreadPrivacySelectActivity picker = Robolectric.buildActivity(ThreadPrivacySelectActivity.class, forResult.intent).setup().get();
        ListView list = picker.findViewById(R.id.thread_privacy_list_view);
        // Two forums yield three rows; the posts show row 1 is forum 12 and row 2 is forum 34.
        LoopbackServer.await(() -> list.getAdapter().getCount() == 3);
        // getView builds a fresh row for position 1, and clicking it selects forum 12.
        list.getAdapter().getView(1, null, list).performClick();
        withText(picker.getWindow().getDecorView(), picker.getString(R.string.done)).performClick();
        LoopbackServer.await(picker::isFinishing);
        // Only the selected forum's id is posted, and only once.
        assertEquals(Arrays.asList("forum_ids=12"), this.posted);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(picker).getResultCode());
        Intent result = Shadows.shadowOf(picker).getResultIntent();
        // The result carries mask_type 4 and a forum_count of 1 for the single selected forum.
        assertEquals(4, result.getIntExtra("mask_type", 0));
        assertEquals(1, result.getIntExtra("forum_count", 0));
    }

    /** A page that hides all asks nothing; a refused save keeps the picker open with no result. */
    @Test
    public void pickerStaysOpenWithoutResultWhenTheSaveIsRefused() throws Exception {
        // With mask type 3 the picker is opened directly, and the list is expected to hold a
        // single row at first.
        servePage(3);
        this.refuse = true;
        ThreadPrivacySelectActivity picker = open(2002001, new ThreadPrivacySelectActivityConfig(this.app), ThreadPrivacySelectActivity.class);
        ListView list = picker.findViewById(R.id.thread_privacy_list_view);
        LoopbackServer.await(() -> list.getAdapter().getCount() == 1);
        // No dialog may appear on load.
        assertNull(ShadowDialog.getLatestDialog());
        // Flipping the switch in row 0 makes the forum rows reachable, so row 2 (forum 34) can be
        // clicked next.
        SettingTestSupport.find(list.getAdapter().getView(0, null, list), BdSwitchView.class).performClick();
        list.getAdapter().getView(2, null, list).performClick();
        withText(picker.getWindow().getDecorView(), picker.getString(R.string.done)).performClick();
        // Waits for the save first, then for the refusal toast, whose text comes from answer()'s
        // error_msg.
        LoopbackServer.await(() -> !this.posted.isEmpty());
        LoopbackServer.await(() -> "refused".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Arrays.asList("forum_ids=34"), this.posted);
        assertFalse(picker.isFinishing());
        // setResult was never called with RESULT_OK, so the code stays RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(picker).getResultCode());
    }

    private void servePage(int maskType) {
        // maskType is captured by the handler, so each test decides the page's mask type before
        // opening a screen.
        LoopbackServer.SOCKET.put(309517, body -> {
            tbclient.GetForumPrivateInfo.DataRes.Builder data = new tbclient.GetForumPrivateInfo.DataRes.Builder();
            // Two forums, ids 12 and 34; has_more 0 makes this the only page.
            data.forum_list = Arrays.asList(forum(12L, "a"), forum(34L, "b"));
            data.mask_type = maskType;
            data.has_more = 0;
            GetForumPrivateInfoResIdl.Builder res = new GetForumPrivateInfoResIdl.Builder();
            res.error = ok();
            res.data = data.build(false);
            return res.build(false).toByteArray();
        });
    }

    private static ForumInfo forum(long id, String name) {
        ForumInfo.Builder forum = new ForumInfo.Builder();
        forum.forum_id = id;
        forum.forum_name = name;
        // is_hide is a string field, and every forum is served with "0".
        forum.is_hide = "0";
        return forum.build(false);
    }
}
