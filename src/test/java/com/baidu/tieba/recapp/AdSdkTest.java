/*
 * Runs the ad SDK under Robolectric against the loopback HTTP server. Each test registers handlers
 * in LoopbackServer.HTTP, keyed by request path. It then drives one SDK path: a banner request, a
 * click, a show report, a download or an install broadcast. LoopbackServer.await waits for the
 * asynchronous result. Two shared lists carry what happened: events holds callback tags in arrival
 * order, and posted holds decoded request bodies. setUp starts the server and installs an active
 * Wi-Fi connection before every test, so SDK code that checks the network sees a connected Wi-Fi
 * link.
 */
package com.baidu.tieba.recapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;

import com.baidu.dq.advertise.contants.AdResult;
import com.baidu.dq.advertise.downloader.DownloadDatabase;
import com.baidu.dq.advertise.downloader.SnailDownloadService;
import com.baidu.dq.advertise.dto.AdInfo;
import com.baidu.dq.advertise.enumeration.AdType;
import com.baidu.dq.advertise.enumeration.CreativeType;
import com.baidu.dq.advertise.enumeration.LandingPageType;
import com.baidu.dq.advertise.enumeration.RedirectType;
import com.baidu.dq.advertise.listener.BCAdCallBack;
import com.baidu.dq.advertise.listener.DefaultAdEventListener;
import com.baidu.dq.advertise.receiver.PackageReceiver;
import com.baidu.dq.advertise.service.DownLoadService;
import com.baidu.dq.advertise.task.AdRedirectHandler;
import com.baidu.dq.advertise.ui.AdImageView;
import com.baidu.dq.advertise.ui.BaseAdView;
import com.baidu.tieba.LoopbackServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The ad SDK against a plain ad-server stand-in on loopback. */
@RunWith(RobolectricTestRunner.class)
public class AdSdkTest {
    /**
     * Callback tags in the order they arrived. The list is synchronized because SDK callbacks fill
     * it while the test thread reads it inside await.
     */
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());
    /**
     * Request bodies, URL-decoded as UTF-8. Entries added through record() are prefixed with their
     * path and a space; the banner test adds bare bodies.
     */
    private final List<String> posted = Collections.synchronizedList(new ArrayList<>());
    private Application app;

    @Before
    public void setUp() throws Exception {
        // The server must be running before any handler is registered or any SDK request goes out.
        LoopbackServer.start();
        this.app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) this.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The arguments are detailed state, type, subtype, availability and state, giving a
        // connected, available Wi-Fi network.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // Setting mTypeName makes getTypeName() report "WIFI" as well as the numeric type, for
        // code that compares the type by name.
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(wifi);
    }

    /**
     * Base URL of the loopback server; request paths are appended to it directly, as in server() +
     * "ddu".
     */
    private String server() {
        return System.getProperty("tieba.server");
    }

    /**
     * Logs each body under its path, then answers with an empty JSON object. URLDecoder turns '+'
     * and %XX escapes back into text, so assertions can match plain forms such as placeId=p1.
     */
    private void record(String path) {
        LoopbackServer.HTTP.put(path, body -> {
            this.posted.add(path + " " + URLDecoder.decode(new String(body), java.nio.charset.StandardCharsets.UTF_8));
            return "{}".getBytes();
        });
    }

    /**
     * Every callback appends a short tag, so tests can assert exact order. A failure appends its
     * result code, so a code of 101 becomes "fail 101", and a click appends its URL.
     */
    private BCAdCallBack callBack() {
        return new BCAdCallBack() {
            public void onBCAdLoadSuccess() { events.add("success"); }
            public void onBCAdLoadFail(AdResult result) { events.add("fail " + result.code); }
            public void onBCAdIsReady() { events.add("ready"); }
            public void onBCAdError(String msg) { events.add("error"); }
            public void onBCAdExposure() { events.add("exposure"); }
            public void onBCAdClose() { events.add("close"); }
            public void onBCAdClick(String url) { events.add("click " + url); }
            public void onBCAdIntoLandingPage(String msg) { events.add("landing"); }
        };
    }

    /** A banner slot: its show hook records that the picture arrived. */
    private class Banner extends BaseAdView {
        /**
         * Placement id "p1" is what the banner test later finds in the launch request body.
         */
        Banner(Activity activity, AdType type) {
            super(activity, "p1", type, 50, 320);
            setBCAdCallBack(callBack());
        }

        /**
         * Exposes the protected requestAd so tests can trigger a load.
         */
        void load() {
            requestAd();
        }

        @Override
        protected void showBanner() {
            // adInfo is the inherited field that holds the loaded ad, so the tag carries the title
            // from the server's reply.
            events.add("shown " + adInfo.title);
        }
    }

    @Test
    public void sdkStartsWithTheApp() throws Exception {
        // The test only waits and reads static fields. It passes only if these were set without
        // any call from the test; RecAppRegistry.instance must also hold a value.
        LoopbackServer.await(() -> DownloadDatabase.instance != null);
        assertNotNull(SnailDownloadService.appContext);
        assertNotNull(RecAppRegistry.instance.get());
    }

    @Test
    public void bannerRequestsAnAdAndShowsItsPicture() throws Exception {
        // A real PNG from the app's resources, so the image fetch returns decodable picture bytes.
        byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/ic_launcher.png"));
        LoopbackServer.HTTP.put("ad.png", body -> png);
        // Code 100 with data is a served ad. imgUrl points back at the loopback server, so the
        // picture fetch also goes through a registered handler.
        LoopbackServer.HTTP.put("rs/adpmobile/launch", body -> {
            this.posted.add(URLDecoder.decode(new String(body), java.nio.charset.StandardCharsets.UTF_8));
            return ("{\"code\":100,\"msg\":\"ok\",\"data\":{\"imgUrl\":\"" + server() + "ad.png\",\"title\":\"Shoes\","
                    + "\"packageName\":\"\",\"landingPage\":\"http://shop.test/\",\"adType\":0}}").getBytes();
        });
        Banner banner = new Banner(Robolectric.buildActivity(Activity.class).setup().get(), AdType.BANNER);
        banner.load();
        LoopbackServer.await(() -> this.events.contains("shown Shoes"));
        // Exact equality also proves that no extra callback, such as exposure or error, fired
        // during the load.
        assertEquals(Arrays.asList("success", "ready", "shown Shoes"), this.events);
        // The decoded body carries the request JSON as an escaped string value, so the place id
        // appears with backslash-escaped quotes.
        assertTrue(this.posted.get(0).contains("\\\"placeId\\\":\\\"p1\\\""));
    }

    @Test
    public void failedSplashRequestClearsTheStoredSplash() throws Exception {
        // Code 101 with null data is answered for the splash load; the callback then reports "fail
        // 101".
        LoopbackServer.HTTP.put("rs/adpmobile/launch", body -> "{\"code\":101,\"msg\":\"no ad\",\"data\":null}".getBytes());
        // commit() writes synchronously, so the old splash value is stored before the load begins.
        this.app.getSharedPreferences("bc_splash_info", 0).edit().putString("splash", "old").commit();
        new Banner(Robolectric.buildActivity(Activity.class).setup().get(), AdType.SPLASH).load();
        LoopbackServer.await(() -> this.events.contains("fail 101"));
        // The expected value is an empty string, not the null default, so the key must be
        // overwritten with "" rather than removed.
        assertEquals("", this.app.getSharedPreferences("bc_splash_info", 0).getString("splash", null));
    }

    @Test
    public void clickOpensTheBrowserAndReportsTheClick() throws Exception {
        record("statistics/tj.gif");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Banner banner = new Banner(activity, AdType.BANNER);
        // The banner's SDKBROWSER redirect type and the info's WEBVIEW landing type together
        // select the path that starts an activity for the URL.
        banner.redirectType = RedirectType.SDKBROWSER;
        AdInfo info = new AdInfo();
        info.placeId = "p1";
        info.redirectType = LandingPageType.WEBVIEW;
        info.redirectUrl = "http://shop.test/";
        AdImageView image = new AdImageView(activity, banner, null, callBack());
        image.setAdInfo(info);
        image.performClick();
        // The shadow hands back the last started intent, and consumes it.
        Intent opened = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("http://shop.test/", opened.getDataString());
        // The click report arrives asynchronously, after the activity has already started.
        LoopbackServer.await(() -> !this.posted.isEmpty());
        // Unlike the launch request, the click report is form-encoded, so the place id appears as
        // a plain key=value pair.
        assertTrue(this.posted.get(0).contains("placeId=p1"));
        assertTrue(this.events.contains("click http://shop.test/"));
    }

    @Test
    public void showIsReportedAndMonitorPingedOffTheMainThread() throws Exception {
        record("rs/adpmobile/successdisplaystatistics");
        record("ddu");
        AdInfo info = new AdInfo();
        info.placeId = "p2";
        info.adShowType = CreativeType.IMAGE;
        // The monitor list is mutable and holds one URL that points at the recorded "ddu" path.
        info.ddu = new ArrayList<>(Collections.singletonList(server() + "ddu"));
        info.dduTime = 2000;
        long start = System.currentTimeMillis();
        new DefaultAdEventListener().onShowed(this.app, info);
        // onShowed must return within a second even with dduTime at 2000. Any waiting and all
        // network work therefore happen off the calling thread.
        assertTrue(System.currentTimeMillis() - start < 1000);
        // The first record to arrive must be the display statistic carrying p2, not the monitor
        // ping.
        LoopbackServer.await(() -> this.posted.size() == 1);
        assertTrue(this.posted.get(0).contains("\\\"placeId\\\":\\\"p2\\\""));
    }

    /**
     * Starts a download through AdRedirectHandler and checks that it asked for a service with the
     * download action. Robolectric only records started services, so the service is built and
     * onStartCommand is called by hand with start id 1. Tests then wait on the file or the server
     * for the outcome.
     */
    private DownLoadService downloadFrom(String url) {
        AdInfo info = new AdInfo();
        info.downLoadUrl = url;
        info.packageName = "com.shop.app";
        info.adShowType = CreativeType.IMAGE;
        new AdRedirectHandler(this.app, null, info).startDownloadService();
        Intent intent = Shadows.shadowOf(this.app).getNextStartedService();
        assertEquals("com.baidu.bcsdk.action.download", intent.getAction());
        DownLoadService service = Robolectric.buildService(DownLoadService.class, intent).create().get();
        service.onStartCommand(intent, 0, 1);
        return service;
    }

    @Test
    public void downloadActionSavesTheAdApp() throws Exception {
        // The bytes are not a real package. Saving the file compares only its length and content,
        // nothing more.
        byte[] apk = "not really an apk".getBytes();
        LoopbackServer.HTTP.put("shop.apk", body -> apk);
        downloadFrom(server() + "shop.apk");
        // The saved file name comes from the ad's package name, not the URL: com.shop.app gives
        // Download/com.shop.app.apk.
        File file = new File(Environment.getExternalStorageDirectory(), "Download/com.shop.app.apk");
        // Waiting on the full length avoids reading a partly written file.
        LoopbackServer.await(() -> file.length() == apk.length);
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void installAfterADownloadIsReportedByTheManifestsReceiver() throws Exception {
        record("rs/adpmobile/downloadstatistics");
        record("rs/adpmobile/setupstatistics");
        // The app's own resource package is a package that Android can read.
        byte[] apk = Files.readAllBytes(Paths.get("target/resources.ap_"));
        LoopbackServer.HTTP.put("shop.apk", body -> apk);
        downloadFrom(server() + "shop.apk");
        // The first record is the download statistic, posted once the file has been fetched.
        LoopbackServer.await(() -> this.posted.size() == 1);
        // Android makes the receiver that the manifest declares anew for each broadcast.
        new PackageReceiver().onReceive(this.app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.baidu.tieba")));
        // The setup report must come second and carry the download URL, which links the install to
        // the earlier download.
        LoopbackServer.await(() -> this.posted.size() == 2);
        assertTrue(this.posted.get(1).startsWith("rs/adpmobile/setupstatistics"));
        assertTrue(this.posted.get(1).contains("shop.apk"));
    }

    @Test
    public void missingDownloadFailsOnceInsteadOfRetrying() throws Exception {
        // A one-element array gives the lambda a counter it can change while the reference stays
        // effectively final.
        int[] hits = new int[1];
        LoopbackServer.HTTP.put("gone.apk", body -> {
            hits[0]++;
            // The handler returns null instead of bytes. The test expects exactly one request for
            // it.
            return null;
        });
        downloadFrom(server() + "gone.apk");
        LoopbackServer.await(() -> hits[0] == 1);
        // The pause gives a retry time to reach the server. Any second hit within 300 ms fails the
        // count check.
        Thread.sleep(300);
        assertEquals(1, hits[0]);
    }

    @Test
    public void resumableDownloadFetchesTheBlocksAndInstalls() throws Exception {
        byte[] apk = new byte[30000];
        // Bytes vary with position so misplaced blocks would show. For example, i = 40 gives 280,
        // which truncates to 24.
        for (int i = 0; i < apk.length; i++) {
            apk[i] = (byte) (i * 7);
        }
        LoopbackServer.HTTP.put("resume.apk", body -> apk);
        // Registers 100000 blocks in total, free and available on external storage, so a
        // free-space check before the download passes.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        Intent intent = new Intent(this.app, SnailDownloadService.class)
                .putExtra("url", server() + "resume.apk")
                .putExtra("pkg", "com.shop.resume");
        // Unlike downloadFrom, this service is started with its own url and pkg extras, not
        // through the ad redirect handler.
        Robolectric.buildService(SnailDownloadService.class, intent).create().startCommand(0, 1);
        // peek leaves the intent in place, so the next line can still take it.
        LoopbackServer.await(() -> Shadows.shadowOf(this.app).peekNextStartedActivity() != null);
        Intent install = Shadows.shadowOf(this.app).getNextStartedActivity();
        // The install intent's data is a file path; the file is named after the pkg extra and must
        // hold every byte served.
        File file = new File(install.getData().getPath());
        assertEquals("com.shop.resume.apk", file.getName());
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
    }
}
