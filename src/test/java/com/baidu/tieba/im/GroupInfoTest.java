/*
 * Exercises the group page and the screens it opens. The tests cover the page keeping group
 * details, link handling, and the chat-head update that follows a group lookup. They also cover
 * the join application, the photo wall and viewer, photo upload, and moving the group to a new
 * place. Replies are registered per test on LoopbackServer.SOCKET by command number and on
 * LoopbackServer.HTTP by path, mostly built with ImTestData.groupReply. Each test waits with
 * LoopbackServer.await for a reply's effect on screen before reading captured requests or views.
 */
package com.baidu.tieba.im;

import static com.baidu.tieba.im.ImTestData.group;
import static com.baidu.tieba.im.ImTestData.groupReply;
import static com.baidu.tieba.im.ImTestData.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tbadk.core.atomData.ApplyJoinGroupActivityConfig;
import com.baidu.tbadk.core.atomData.GroupAddressLocateActivityConfig;
import com.baidu.tbadk.core.atomData.GroupInfoActivityConfig;
import com.baidu.tbadk.core.util.PhotoHelper;
import com.baidu.tbadk.core.util.UrlManager;
import com.baidu.tieba.LoopbackServer;
import com.baidu.tieba.R;
import com.baidu.tieba.im.groupInfo.ApplyJoinGroupActivity;
import com.baidu.tieba.im.groupInfo.GroupImageActivity;
import com.baidu.tieba.im.groupInfo.GroupInfoActivity;
import com.baidu.tieba.im.groupInfo.PhotoWallView;
import com.baidu.tieba.im.message.MemoryUpdateHeadNameMessage;
import com.baidu.tieba.im.settingcache.GroupSettingCache;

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
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import protobuf.ApplyJoinGroup.ApplyJoinGroupReqIdl;
import protobuf.ApplyJoinGroup.ApplyJoinGroupResIdl;
import protobuf.ApplyJoinGroup.DataRes;
import protobuf.QueryGroupDetail.QueryGroupDetailReqIdl;
import protobuf.UpdateGroup.UpdateGroupReqIdl;

/** The group page and what it opens. */
@RunWith(RobolectricTestRunner.class)
public class GroupInfoTest {
    /**
     * Application used for every config and for reading activities started through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        LoopbackServer.start();
        // Cleared in tearDown. The join test reads the setting cache under this same "1".
        System.setProperty("tieba.uid", "1");
    }

    @After
    public void tearDown() {
        ImTestData.closeAll();
        System.clearProperty("tieba.uid");
    }

    /**
     * Opens GroupInfoActivity for one group id through ImTestData.open with key 2008011; the last
     * config value is 0 in every test.
     */
    private GroupInfoActivity openGroup(long gid) {
        return open(2008011, new GroupInfoActivityConfig(this.app, gid, 0), GroupInfoActivity.class);
    }

    /**
     * Reads a view's text as a plain string. The id must name a TextView on the given activity, or
     * the cast or call throws.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The first opening shows the 103004 reply. The 2 passed to group appears as two stars, while
     * 12/200 comes from ImTestData.group's member figures. The second opening gets an error reply,
     * shows it as a toast, and still shows group number 5, so the page falls back to details kept
     * from the first reply.
     */
    @Test
    public void groupPageShowsTheServersInfoAndKeepsItForNextTime() throws Exception {
        LoopbackServer.SOCKET.put(103004, body -> groupReply(group(5, "Readers", 2), false, false, null));
        GroupInfoActivity page = openGroup(5);
        LoopbackServer.await(() -> "5".equals(text(page, R.id.txt_group_number)));
        assertEquals("12/200", text(page, R.id.txt_group_member_count));
        assertEquals(2, ((LinearLayout) page.findViewById(R.id.lay_group_grade_star)).getChildCount());
        assertEquals(page.getString(R.string.group_info_join), text(page, R.id.txt_join));

        // Replaces the handler, so every later 103004 request fails with code 1 and the message
        // "down".
        LoopbackServer.SOCKET.put(103004, body -> ImTestData.reply(1, "down"));
        GroupInfoActivity again = openGroup(5);
        LoopbackServer.await(() -> ShadowToast.showedToast("down"));
        // Read right after the toast. The failed reply has no group data, so this 5 must come from
        // the earlier reply.
        assertEquals("5", text(again, R.id.txt_group_number));
    }

    /**
     * handleLinks returns true for every link it takes. The group link with id 42 starts the group
     * page with that id. After the topic link and the id-0 group link, the next started intent has
     * the VIEW action.
     */
    @Test
    public void groupAndTopicLinksAreOpened() {
        // Group 0 is opened only to have a page context for handleLinks.
        GroupInfoActivity page = openGroup(0);
        assertTrue(UrlManager.getInstance().handleLinks(page.getPageContext(), new String[]{"http://tieba.baidu.com/group/index?id=42&from=x"}));
        Intent started = Shadows.shadowOf(this.app).getNextStartedActivity();
        assertEquals(42L, started.getLongExtra(GroupInfoActivityConfig.GROUP_ID, 0));
        assertTrue(UrlManager.getInstance().handleLinks(page.getPageContext(), new String[]{"http://tieba.baidu.com/mo/q/hotMessage?topic_id=9"}));
        assertTrue(UrlManager.getInstance().handleLinks(page.getPageContext(), new String[]{"http://tieba.baidu.com/group/index?id=0"}));
        assertEquals(Intent.ACTION_VIEW, Shadows.shadowOf(this.app).getNextStartedActivity().getAction());
    }

    /**
     * Dispatching 2001280 with group id 7 makes the app request 103004. The app then announces the
     * group's id and name as a MemoryUpdateHeadNameMessage. The listener collects these until one
     * carries id "7" and name Cooks.
     */
    @Test
    public void groupIdAskedForAnywhereUpdatesTheChatHeads() throws Exception {
        LoopbackServer.SOCKET.put(103004, body -> groupReply(group(7, "Cooks", 1), true, false, null));
        List<MemoryUpdateHeadNameMessage.HeadNameData> heard = new ArrayList<>();
        CustomMessageListener listener = new CustomMessageListener(MemoryUpdateHeadNameMessage.CMD) {
            @Override
            public void onMessage(CustomResponsedMessage<?> message) {
                heard.add((MemoryUpdateHeadNameMessage.HeadNameData) message.getData());
            }
        };
        MessageManager.getInstance().registerListener(listener);
        MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage<>(2001280, 7L));
        LoopbackServer.await(() -> heard.stream().anyMatch(head -> "7".equals(head.id) && "Cooks".equals(head.name)));
        // Removed at the end so it collects nothing in later tests.
        MessageManager.getInstance().unRegisterListener(listener);
    }

    /**
     * Sending the form posts one 103110 request with group id 8 and the typed reason, then the
     * screen closes. The wait on the last line needs GroupSettingCache to hold a setting for uid
     * "1" and group "8".
     */
    @Test
    public void applyingToJoinSendsTheReasonAndNotesIt() throws Exception {
        List<ApplyJoinGroupReqIdl> sent = new ArrayList<>();
        LoopbackServer.SOCKET.put(103110, body -> {
            sent.add(ImTestData.parse(body, ApplyJoinGroupReqIdl.class));
            ApplyJoinGroupResIdl.Builder res = new ApplyJoinGroupResIdl.Builder();
            res.error = ImTestData.error(0, null);
            DataRes.Builder data = new DataRes.Builder();
            data.groupId = 8;
            res.data = data.build(false);
            return res.build(false).toByteArray();
        });
        ApplyJoinGroupActivity apply = open(2002001, new ApplyJoinGroupActivityConfig(this.app, "8", 3, 5, 0, "hi", 0), ApplyJoinGroupActivity.class);
        ((EditText) apply.findViewById(R.id.et_content)).setText("I like books");
        // The send button is found by its label, as it has no id used here.
        ImTestData.withText(apply.getWindow().getDecorView(), apply.getString(R.string.send_msg)).performClick();
        LoopbackServer.await(apply::isFinishing);
        assertEquals(8, (int) sent.get(0).data.groupId);
        assertEquals("I like books", sent.get(0).data.userMsg);
        LoopbackServer.await(() -> GroupSettingCache.getInstance().getSetting("1", "8"));
    }

    /**
     * Forty digits typed into the field are cut to the first thirty, so the field's limit applies
     * to text set in code as well as typed.
     */
    @Test
    public void aReasonPastThirtyCharactersIsCutToThirty() {
        ApplyJoinGroupActivity apply = open(2002001, new ApplyJoinGroupActivityConfig(this.app, "8", 3, 5, 0, "hi", 0), ApplyJoinGroupActivity.class);
        EditText content = apply.findViewById(R.id.et_content);
        content.setText("1234567890123456789012345678901234567890");
        assertEquals("123456789012345678901234567890", content.getText().toString());
    }

    /**
     * A 4x4 PNG is served for p1.png, and group 9's reply lists photo p1 on the wall. Clicking the
     * wall's first image starts the viewer for a result. Robolectric only records that start, so
     * the viewer is built by hand from the recorded intent. Saving from the viewer ends with the
     * save-to-album toast.
     */
    @Test
    public void photoOpensInTheViewerWhichSavesIt() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Real encoded PNG bytes, so the viewer has an image it can load.
        android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        LoopbackServer.HTTP.put("p1.png", body -> png.toByteArray());
        // The trailing "p1" is the photo id in the reply; the HTTP handler above serves it under
        // p1.png.
        LoopbackServer.SOCKET.put(103004, body -> groupReply(group(9, "Photos", 1), false, false, null, "p1"));
        GroupInfoActivity page = openGroup(9);
        PhotoWallView wall = page.findViewById(R.id.photo_wall);
        LoopbackServer.await(() -> wall.getVisibility() == View.VISIBLE);
        ((LinearLayout) wall.findViewById(R.id.first_line)).getChildAt(0).performClick();
        ShadowActivity.IntentForResult viewer = Shadows.shadowOf(page).getNextStartedActivityForResult();
        // Set before the viewer is built, so the viewer already sees mounted external storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        GroupImageActivity images = Robolectric.buildActivity(GroupImageActivity.class, viewer.intent).setup().get();
        LoopbackServer.await(() -> images.findViewById(R.id.viewpager).isShown() && imageData(images) != null);
        ((View) images.findViewById(R.id.save).getParent()).performClick();
        LoopbackServer.await(() -> ShadowToast.showedToast(images.getString(R.string.save_image_to_album)));
    }

    /**
     * Returns the bytes of the image the viewer's MultiImageView is showing. The test waits until
     * this is non-null before saving.
     */
    private static byte[] imageData(GroupImageActivity images) {
        return ((com.baidu.tbadk.coreExtra.view.MultiImageView) images.findViewById(R.id.viewpager)).getCurrentImageData();
    }

    /**
     * Group 12 starts with photo p1, and the wall's first line holds two children; the second is
     * clicked. Choosing the dialog's first item starts the camera for a result. A RESULT_OK with
     * no data then uploads the photo file, which the server names p2. The page sends the new album
     * in a 103102 update, and the wall grows to three children.
     */
    @Test
    public void takenPhotoIsUploadedAndShowsOnTheWall() throws Exception {
        // What 103004 serves. The 103102 handler replaces it with the comma-split album from the
        // update request, so the final check shows that the request listed p1 and p2.
        List<String> album = new CopyOnWriteArrayList<>(Arrays.asList("p1"));
        LoopbackServer.SOCKET.put(103004, body -> groupReply(group(12, "Painters", 1), true, true, null, album.toArray(new String[0])));
        LoopbackServer.SOCKET.put(103102, body -> {
            album.clear();
            album.addAll(Arrays.asList(ImTestData.parse(body, UpdateGroupReqIdl.class).data.album.split(",")));
            return ImTestData.reply(0, null);
        });
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        List<String> uploaded = new CopyOnWriteArrayList<>();
        LoopbackServer.HTTP.put("c/c/img/upload", body -> {
            // The body is URL-decoded before it is stored, so the check can compare it with plain
            // Base64.
            uploaded.add(java.net.URLDecoder.decode(new String(body), java.nio.charset.StandardCharsets.UTF_8));
            return "{\"error_code\":0,\"pic_id\":\"p2\"}".getBytes();
        });
        GroupInfoActivity page = openGroup(12);
        LinearLayout wall = page.findViewById(R.id.photo_wall).findViewById(R.id.first_line);
        LoopbackServer.await(() -> wall.getChildCount() == 2);
        wall.getChildAt(1).performClick();
        Shadows.shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult camera = Shadows.shadowOf(page).getNextStartedActivityForResult();
        // Written where PhotoHelper.getPhotoFile points before the result is delivered, so the
        // file exists when the page handles RESULT_OK.
        Files.write(PhotoHelper.getPhotoFile().toPath(), png.toByteArray());
        Shadows.shadowOf(page).receiveResult(camera.intent, Activity.RESULT_OK, null);
        LoopbackServer.await(() -> wall.getChildCount() == 3);
        // The upload body is "pic=" followed by the PNG in Base64 without line breaks.
        assertEquals("pic=" + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP), uploaded.get(0));
        assertEquals(Arrays.asList("p1", "p2"), album);
    }

    /**
     * The 103004 handler echoes back whatever group id was asked for, so groups 13 and 14 both
     * open at Old Town. A place result given to the first page changes only that page's text,
     * while the second page still shows Old Town.
     */
    @Test
    public void placeReplyChangesOnlyThePageOfItsGroup() throws Exception {
        LoopbackServer.SOCKET.put(103004, body -> {
            long gid = ImTestData.parse(body, QueryGroupDetailReqIdl.class).data.groupId;
            return groupReply(group((int) gid, "Group " + gid, 1), true, true, null);
        });
        LoopbackServer.SOCKET.put(103102, body -> ImTestData.reply(0, null));
        GroupInfoActivity first = openGroup(13);
        GroupInfoActivity second = openGroup(14);
        LoopbackServer.await(() -> "Old Town".equals(text(first, R.id.txt_group_place)) && "Old Town".equals(text(second, R.id.txt_group_place)));
        first.findViewById(R.id.address_layout).performClick();
        // The address click's intent is taken from the application's queue of started activities.
        // receiveResult then hands it back to the page as if the locate screen had returned.
        Intent locate = Shadows.shadowOf(this.app).getNextStartedActivity();
        Shadows.shadowOf(first).receiveResult(locate, Activity.RESULT_OK, new Intent().putExtra(GroupAddressLocateActivityConfig.POSITION, "New Town")
                .putExtra(GroupAddressLocateActivityConfig.BUSINESS, "Market"));
        // Position and business are joined with nothing between them, so "New Town" and "Market"
        // give "New TownMarket".
        LoopbackServer.await(() -> "New TownMarket".equals(text(first, R.id.txt_group_place)));
        assertEquals("Old Town", text(second, R.id.txt_group_place));
    }

    /**
     * Group 11 opens at Old Town. Clicking the address starts the locate screen, and feeding back
     * New Town and Market sends one 103102 update with group id 11 and position New Town.
     */
    @Test
    public void managerMovesTheGroupToANewPlace() throws Exception {
        LoopbackServer.SOCKET.put(103004, body -> groupReply(group(11, "Runners", 1), true, true, null));
        List<UpdateGroupReqIdl> sent = new ArrayList<>();
        LoopbackServer.SOCKET.put(103102, body -> {
            sent.add(ImTestData.parse(body, UpdateGroupReqIdl.class));
            return ImTestData.reply(0, null);
        });
        GroupInfoActivity page = openGroup(11);
        LoopbackServer.await(() -> "Old Town".equals(text(page, R.id.txt_group_place)));
        page.findViewById(R.id.address_layout).performClick();
        Intent locate = Shadows.shadowOf(this.app).getNextStartedActivity();
        // Confirms the address click leads to GroupAddressLocateActivity rather than another
        // screen.
        assertEquals(com.baidu.tieba.im.creategroup.GroupAddressLocateActivity.class.getName(), locate.getComponent().getClassName());
        Intent result = new Intent().putExtra(GroupAddressLocateActivityConfig.POSITION, "New Town")
                .putExtra(GroupAddressLocateActivityConfig.BUSINESS, "Market").putExtra(GroupAddressLocateActivityConfig.IS_VISIBLE, true);
        Shadows.shadowOf(page).receiveResult(locate, Activity.RESULT_OK, result);
        LoopbackServer.await(() -> "New TownMarket".equals(text(page, R.id.txt_group_place)));
        assertEquals(11, (int) sent.get(0).data.groupId);
        assertEquals("New Town", sent.get(0).data.position);
    }
}
