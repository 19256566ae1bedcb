/*
 * Robolectric tests for the ad cards and ad rows. Each test builds a card from an AdCard,
 * AdvertCardData or FormCard, binds it to a view over a page context on a fresh activity, and taps
 * it. It then checks started activities and services, dialogs, toasts and the bodies posted to the
 * loopback HTTP server. Downloads run in SnailDownloadService, which the download test creates and
 * starts by hand from the recorded intent. Asynchronous results are polled with
 * LoopbackServer.await.
 */
package com.baidu.tieba.recapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.baidu.dq.advertise.downloader.SnailDownloadService;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.data.AdvertAppInfo;
import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tieba.LoopbackServer;
import com.baidu.tieba.R;
import com.baidu.tieba.recapp.lego.model.FormCard;
import com.baidu.tieba.recapp.lego.view.form.FormCardView;
import com.baidu.tieba.recapp.lego.view.form.FormCheckBoxView;
import com.baidu.tieba.recapp.lego.view.form.FormEditTextView;
import com.baidu.tieba.recapp.lego.view.form.PickerFormItemView;
import com.baidu.tieba.card.data.AdvertCardData;
import com.baidu.tbadk.download.DownloadData;
import com.baidu.tieba.recapp.view.CardAdvertAppView;
import com.baidu.tieba.recapp.lego.model.AdCard;
import com.baidu.tieba.recapp.lego.view.AdLoopPicCard;
import com.baidu.tieba.recapp.lego.view.AdMultiPicCard;
import com.baidu.tieba.recapp.lego.view.VrPicView;
import com.baidu.tieba.recapp.widget.FeedAdProgressButton;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

/** The lego ad cards and the taps they rest on. */
@RunWith(RobolectricTestRunner.class)
public class AdCardsTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own set-up activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Wraps the one activity as both arguments; every card in these tests is built over this
     * context.
     */
    private final TbPageContext<Activity> page = new TbPageContext<>(this.activity, this.activity);

    /** A finished download of the cards' app would make the next test's card offer its install. */
    @After
    public void tearDown() {
        RecAppUtils.apkFile("com.shop.app").delete();
    }

    /**
     * Builds an app ad with the given number of pictures, all for the package com.shop.app. Its
     * picture and download URLs point at port 1 on the local host, not at the loopback server; the
     * download test swaps in the server's URL.
     */
    private AdCard card(int pics) {
        AdCard card = new AdCard();
        card.threadTitle = "Shoes";
        card.userName = "Shop";
        card.buttonText = "Get";
        card.threadPicList = new AdCard.AdPicInfo[pics];
        for (int i = 0; i < pics; i++) {
            card.threadPicList[i] = new AdCard.AdPicInfo();
            card.threadPicList[i].pic = "http://127.0.0.1:1/p" + i + ".png";
            card.threadPicList[i].title = "Pic " + i;
        }
        card.advertAppInfo = new AdvertAppInfo();
        // App-download type; the link tests change urlType to 1 before binding.
        card.advertAppInfo.urlType = AdvertAppInfo.URL_TYPE_APP;
        card.advertAppInfo.apkName = "com.shop.app";
        card.advertAppInfo.appName = "Shop";
        card.advertAppInfo.downloadUrl = "http://127.0.0.1:1/shop.apk";
        return card;
    }

    @Test
    public void multiPictureCardShowsItsAdAndDownloadsItsApp() {
        // RecAppUtils.checkWriteStoragePermission must see the storage permission as granted
        // before the card starts a download.
        Shadows.shadowOf(this.activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AdMultiPicCard view = new AdMultiPicCard(this.page);
        view.setDownloadHandler((info, position) -> RecAppUtils.startDownload(this.activity, info));
        view.update(card(2), 0);
        View root = view.getView();
        assertEquals("Shoes", ((TextView) root.findViewById(R.id.advert_app_content)).getText().toString());
        assertEquals("ShopApp", ((TextView) root.findViewById(R.id.advert_app_name)).getText().toString());
        // With two pictures the center image is shown and the right one hidden.
        assertEquals(View.VISIBLE, root.findViewById(R.id.advert_app_img_center).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.advert_app_img_right).getVisibility());
        root.findViewById(R.id.advert_app_download_view).performClick();
        // Off Wi-Fi the download is confirmed first.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(this.activity.getString(R.string.frs_network_tips), ((TextView) confirm.findViewById(R.id.message)).getText().toString());
        confirm.findViewById(R.id.yes).performClick();
        // Runs the tasks posted to the main looper by the confirm click, so the service start is
        // recorded before it is read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Intent download = Shadows.shadowOf(this.activity.getApplication()).getNextStartedService();
        assertEquals(SnailDownloadService.class.getName(), download.getComponent().getClassName());
        // startDownload passes the ad's apkName as the "pkg" extra.
        assertEquals("com.shop.app", download.getStringExtra("pkg"));
    }

    @Test
    public void downloadOfTheCardsAppMovesItsButtonThroughProgressToInstall() throws Exception {
        LoopbackServer.start();
        // A 30000-byte package body. The counter shows whether the install step triggers another
        // fetch.
        byte[] apk = new byte[30000];
        java.util.concurrent.atomic.AtomicInteger fetched = new java.util.concurrent.atomic.AtomicInteger();
        LoopbackServer.HTTP.put("shop.apk", body -> {
            fetched.incrementAndGet();
            return apk;
        });
        // Registers storage sizes for the external storage directory, so the downloader's
        // free-space check there has numbers to read.
        ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        Shadows.shadowOf(this.activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AdMultiPicCard view = new AdMultiPicCard(this.page);
        view.setDownloadHandler((info, position) -> RecAppUtils.startDownload(this.activity, info));
        AdCard card = card(1);
        // tieba.server holds the loopback server's base URL, so the download is served by the
        // handler above.
        card.advertAppInfo.downloadUrl = System.getProperty("tieba.server") + "shop.apk";
        view.update(card, 0);
        FeedAdProgressButton button = view.getView().findViewById(R.id.feed_ad_operate_progress_button);
        List<Integer> progress = new ArrayList<>();
        // Records the button's progress each time a download message with this id arrives.
        MessageManager.getInstance().registerListener(new CustomMessageListener(2016484) {
            @Override
            public void onMessage(CustomResponsedMessage<?> message) {
                progress.add(button.getProgress());
            }
        });
        view.getView().findViewById(R.id.advert_app_download_view).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        Intent download = Shadows.shadowOf(this.activity.getApplication()).getNextStartedService();
        // Robolectric only records startService, so the service is created and given the recorded
        // intent here to run the download.
        Robolectric.buildService(SnailDownloadService.class, download).create().startCommand(0, 1);
        // The button's label is a private field named text, read by reflection. The test waits
        // until it reads "Install".
        LoopbackServer.await(() -> "Install".equals(ReflectionHelpers.getField(button, "text")));
        // At least one value strictly between 0 and 100 shows that progress was reported during
        // the download, not only at its ends.
        assertTrue(progress.toString(), progress.stream().anyMatch(p -> p > 0 && p < 100));
        // Shown again, the card offers the install, which opens the downloaded file.
        int requests = fetched.get();
        // Empties the queue of recorded activities, so the next started activity read is the
        // installer.
        while (Shadows.shadowOf(this.activity.getApplication()).getNextStartedActivity() != null) {
        }
        // A new view for the same card reads the saved file and offers the install without
        // downloading again.
        AdMultiPicCard again = new AdMultiPicCard(this.page);
        again.update(card, 0);
        FeedAdProgressButton install = again.getView().findViewById(R.id.feed_ad_operate_progress_button);
        assertEquals("Install", ReflectionHelpers.getField(install, "text"));
        again.getView().findViewById(R.id.advert_app_download_view).performClick();
        Intent installer = Shadows.shadowOf(this.activity).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // apkFile places the package under downloadDir plus "apk/", named after the package.
        assertTrue(installer.getData().getPath().endsWith("apk/com.shop.app.apk"));
        // The installer, another app, gets a content URI that it may read, not a file URI.
        assertEquals("content", installer.getData().getScheme());
        assertTrue((installer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Opening the content URI through the resolver goes through ApkProvider.openFile and must
        // return all 30000 bytes.
        try (java.io.InputStream in = this.activity.getContentResolver().openInputStream(installer.getData())) {
            assertEquals(apk.length, in.readAllBytes().length);
        }
        assertEquals(requests, fetched.get());
        // The install path starts no download service.
        assertEquals(null, Shadows.shadowOf(this.activity.getApplication()).getNextStartedService());
    }

    @Test
    public void showsAndADeepLinkClickAreReportedToTheAdServer() throws Exception {
        LoopbackServer.start();
        List<String> posted = Collections.synchronizedList(new ArrayList<>());
        // Each handler records its path followed by the URL-decoded body, so the posts can be told
        // apart in one list.
        for (String path : new String[]{"recapp/show", "recapp/report", "recapp/url"}) {
            LoopbackServer.HTTP.put(path, body -> {
                posted.add(path + " " + URLDecoder.decode(new String(body), StandardCharsets.UTF_8));
                return "{}".getBytes();
            });
        }
        // Two form cards that differ only in showExtra each report one show, tagged with the
        // statistic tag "frs".
        for (String extra : new String[]{"s1", "s2"}) {
            FormCard form = new FormCard();
            form.mIsLegal = true;
            form.mWidth = 750;
            form.mHeight = 900;
            form.showExtra = extra;
            form.titleInfo = new FormCard.FormItemInfo();
            form.commitInfo = new FormCard.CommitItem();
            FormCardView formView = new FormCardView(this.page);
            formView.setStatisticTag("frs");
            // Each form view is given a parent before update.
            new FrameLayout(this.activity).addView(formView.getView());
            formView.update(form, 0);
        }
        AdvertCardData data = new AdvertCardData();
        // Appears as pn=2 in the report.
        data.mPn = 2;
        data.advertAppInfo = card(0).advertAppInfo;
        data.advertAppInfo.adId = "a1";
        data.advertAppInfo.linkUrl = "http://shop.test/";
        data.advertAppInfo.deepUrl = "shop://open";
        ResolveInfo shopApp = new ResolveInfo();
        shopApp.activityInfo = new ActivityInfo();
        shopApp.activityInfo.packageName = "com.shop.app";
        shopApp.activityInfo.name = "Open";
        Shadows.shadowOf(this.activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("shop://open")), shopApp);
        CardAdvertAppView row = new CardAdvertAppView(this.page);
        row.bindData(data);
        row.getView().findViewById(R.id.root_view).performClick();
        // Four posts are expected: two shows, the click report and the url report.
        LoopbackServer.await(() -> posted.size() == 4);
        // containsAll does not depend on the order in which the asynchronous posts arrive.
        assertTrue(posted.toString(), posted.containsAll(java.util.Arrays.asList("recapp/show extra=s1&tag=frs", "recapp/show extra=s2&tag=frs",
                "recapp/report id=a1&type=4&pn=2&ext_info=", "recapp/url url=http://shop.test/&isDeepLink=1")));
    }

    @Test
    public void loopCardLaysItsPicturesInARowAndLinkAdOpensTheBrowser() {
        AdLoopPicCard view = new AdLoopPicCard(this.page);
        AdCard card = card(3);
        // A link ad: the click opens the scheme instead of downloading.
        card.advertAppInfo.urlType = 1;
        card.scheme = "http://shop.test/";
        view.update(card, 0);
        View root = view.getView();
        // Three pictures give three children in the loop view.
        assertEquals(3, ((android.view.ViewGroup) root.findViewById(R.id.loop_view)).getChildCount());
        root.performClick();
        assertEquals("http://shop.test/", Shadows.shadowOf(this.activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void panoramaAdLoadsItsPictureIntoThePlayerAndShowsErrors() throws Exception {
        LoopbackServer.start();
        // Serves the app's launcher PNG as the panorama picture.
        byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/ic_launcher.png"));
        LoopbackServer.HTTP.put("pano.png", body -> png);
        VrPicView view = new VrPicView(this.activity);
        this.activity.setContentView(view);
        AdvertAppInfo info = new AdvertAppInfo();
        info.adContent = new AdvertAppInfo.AdContent();
        info.adContent.picUrl = System.getProperty("tieba.server") + "pano.png";
        view.bindInfo(this.page, info);
        View loading = view.findViewById(R.id.loading_img);
        // The loading image stays visible until the picture has loaded, then it is hidden.
        assertEquals(View.VISIBLE, loading.getVisibility());
        LoopbackServer.await(() -> loading.getVisibility() == View.GONE);
        assertEquals(View.GONE, view.findViewById(R.id.error_tips).getVisibility());
        // A message with this id and no data makes the view show its error tips once the main
        // looper has run.
        MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage<>(2016487));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, view.findViewById(R.id.error_tips).getVisibility());
    }

    @Test
    public void feedAdRowOpensItsLinkAndDownloadsItsApp() throws Exception {
        LoopbackServer.start();
        List<String> reported = Collections.synchronizedList(new ArrayList<>());
        // Collects the decoded bodies of click reports.
        LoopbackServer.HTTP.put("recapp/distribute", body -> {
            reported.add(URLDecoder.decode(new String(body), StandardCharsets.UTF_8));
            return "{}".getBytes();
        });
        Shadows.shadowOf(this.activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AdvertCardData data = new AdvertCardData();
        data.userName = "Shop";
        data.content = "Shoes";
        data.mPageType = "FRS";
        data.advertAppInfo = card(0).advertAppInfo;
        data.advertAppInfo.urlType = 1;
        data.advertAppInfo.linkUrl = "http://shop.test/";
        CardAdvertAppView row = new CardAdvertAppView(this.page);
        row.bindData(data);
        assertEquals("Shoes", ((TextView) row.getView().findViewById(R.id.advert_app_content)).getText().toString());
        row.getView().findViewById(R.id.root_view).performClick();
        assertEquals("http://shop.test/", Shadows.shadowOf(this.activity.getApplication()).getNextStartedActivity().getDataString());
        LoopbackServer.await(() -> reported.size() == 1);
        // The click on a link row reports page=NEWINDEX with action=click.
        assertTrue(reported.get(0), reported.get(0).contains("page=NEWINDEX&action=click"));

        // Rebinding the same row as an app ad switches its button to download, which again asks
        // for confirmation first.
        data.advertAppInfo.urlType = AdvertAppInfo.URL_TYPE_APP;
        row.bindData(data);
        row.getView().findViewById(R.id.advert_app_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("com.shop.app", Shadows.shadowOf(this.activity.getApplication()).getNextStartedService().getStringExtra("pkg"));
    }

    @Test
    public void feedAdRowSkipsDownloadsBeforeItsBindAndShowsAPausedOne() {
        CardAdvertAppView row = new CardAdvertAppView(this.page);
        // A download record for the row's package, with a status that the row shows as paused.
        DownloadData paused = new DownloadData("com.paused.app");
        paused.setStatus(7);
        // Dispatched before bindData, this message must leave the row unchanged; only the second
        // dispatch, after the bind, sets the button text.
        MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage<>(2016484, paused));
        AdvertCardData data = new AdvertCardData();
        data.userName = "Shop";
        data.advertAppInfo = card(0).advertAppInfo;
        data.advertAppInfo.apkName = "com.paused.app";
        row.bindData(data);
        MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage<>(2016484, paused));
        assertEquals(this.activity.getString(R.string.pb_download_pause),
                ((TextView) row.getView().findViewById(R.id.advert_app_btn)).getText().toString());
    }

    @Test
    public void aCancelledTimePickKeepsTheFormItemEmpty() {
        PickerFormItemView item = new PickerFormItemView(this.activity);
        FormCard.PickerItemInfo info = new FormCard.PickerItemInfo();
        // With this type, tapping the item opens an AlertDialog holding a TimePicker, as the cast
        // below requires.
        info.type = 8;
        info.content = "When";
        item.bindData(info);
        item.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        TimePicker picker = (TimePicker) Shadows.shadowOf(dialog).getView();
        // Moves the hour forward by one, wrapping at midnight (23 gives 0), so a cancel that kept
        // the choice would leave a value.
        picker.setHour((picker.getHour() + 1) % 24);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Cancelling leaves the result an empty string.
        assertEquals("", item.getResult());
    }

    @Test
    public void formCardPostsItsAnswersOnceFilledIn() throws Exception {
        LoopbackServer.start();
        List<String> posted = new ArrayList<>();
        LoopbackServer.HTTP.put("form", body -> {
            posted.add(URLDecoder.decode(new String(body), StandardCharsets.UTF_8));
            return "{\"error_code\":0}".getBytes();
        });
        FormCard card = new FormCard();
        card.mIsLegal = true;
        card.mWidth = 750;
        card.mHeight = 900;
        card.itemId = "f1";
        card.titleInfo = new FormCard.FormItemInfo();
        card.titleInfo.content = "Try a lesson";
        card.commitInfo = new FormCard.CommitItem();
        card.commitInfo.postUrl = System.getProperty("tieba.server") + "form";
        FormCard.FormItemInfo phone = new FormCard.FormItemInfo();
        // The only field, tagged "phone", must be filled in before the form posts.
        phone.type = 5;
        phone.tag = "phone";
        phone.content = "Your phone";
        card.itemList.add(phone);
        FormCardView view = new FormCardView(this.page);
        FrameLayout parent = new FrameLayout(this.activity);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        parent.addView(view.getView(), new FrameLayout.LayoutParams(-1, -2));
        this.activity.setContentView(parent);
        view.update(card, 0);
        ViewGroup items = view.getView().findViewById(R.id.item_content_view);
        FormCheckBoxView commit = view.getView().findViewById(R.id.form_commit_view);
        // With the phone field empty, the commit shows the error toast and posts nothing.
        commit.getCommitButton().performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(this.activity.getString(R.string.form_commit_error_string), ShadowToast.getTextOfLatestToast());
        // The field's first child is the EditText that holds the answer.
        FormEditTextView field = (FormEditTextView) items.getChildAt(0);
        ((EditText) field.getChildAt(0)).setText("5551234");
        commit.getCommitButton().performClick();
        View success = view.getView().findViewById(R.id.form_commit_success_view);
        // The post is asynchronous; the success view appears only after the server answers
        // error_code 0.
        LoopbackServer.await(() -> success.getVisibility() == View.VISIBLE);
        // Answers are posted as JSON objects with tag and value, along with the card's item_id.
        assertTrue(posted.get(0).contains("\"tag\":\"phone\",\"value\":\"5551234\""));
        assertTrue(posted.get(0).contains("item_id=f1"));
    }
}
