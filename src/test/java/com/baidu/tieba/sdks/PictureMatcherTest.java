/*
 * Exercises the picture SDK under Robolectric against a loopback server. Binding through
 * BaobaoManager should launch MatcherActivity for a result. The matcher screen posts typed words
 * to a search route and hands them back. FontManager's cache check follows a root file, and
 * HttpClient2 with HttpRequest posts a form. Each test registers HTTP handlers keyed by a path
 * under the SDK server base, and tearDown clears them so a route set in one test never answers the
 * next.
 */
package com.baidu.tieba.sdks;

import static com.baidu.tieba.sdks.FloatingSupport.byName;
import static com.baidu.tieba.sdks.FloatingSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.peldarel.baobao.sdk.FontManager;
import cn.peldarel.baobao.sdk.MatcherActivity;
import cn.peldarel.baobao.sdk.util.FileHelper;
import cn.peldarel.baobao.sdk.util.HttpClient2;
import cn.peldarel.baobao.sdk.util.HttpMethod;
import cn.peldarel.baobao.sdk.util.HttpRequest;

import com.baidu.tieba.LoopbackServer;
import com.baidu.tieba.baobao_sdk.BaobaoManager;
import com.baidu.tieba.baobao_sdk.MatcherProxyService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

/** The picture SDK: its gate, the text-on-picture screen, its font file and its HTTP request. */
@RunWith(RobolectricTestRunner.class)
public class PictureMatcherTest {
    /**
     * The application is both the bind target and the context HttpRequest is built with.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        LoopbackServer.start();
        // Storage is reported mounted because the album test builds its file under
        // Environment.getExternalStorageDirectory().
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void tearDown() {
        // Only HTTP handlers are cleared, since no test in this class registers socket handlers.
        LoopbackServer.HTTP.clear();
    }

    @Test
    public void gateAnswersAndTheMatcherScreenOpensForAResult() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Robolectric answers a bindService for MatcherProxyService's component with the binder of
        // a freshly created service, so BaobaoManager's bind connects in-process.
        Shadows.shadowOf(this.app).setComponentNameAndServiceForBindService(new ComponentName(this.app, MatcherProxyService.class),
                Robolectric.buildService(MatcherProxyService.class).create().get().onBind(null));
        // The title and request code given here must reappear as the "title" and "request_code"
        // extras of the started activity.
        new BaobaoManager(host, "Words", 7).doBindRemoteService();
        // Gives the bind time to complete before the started activity is read; without it no
        // activity would have been started yet.
        idle(100);
        // getNextStartedActivityForResult removes the entry it returns, so it is read once and
        // reused through started.
        Intent started = Shadows.shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(MatcherActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Words", started.getStringExtra("title"));
        assertEquals(7, started.getIntExtra("request_code", 0));
    }

    @Test
    public void typedWordsFindAPictureAndTheScreenReturnsThem() throws Exception {
        // The handler writes the request body and the test reads it afterwards, so the value goes
        // through an AtomicReference.
        AtomicReference<String> sent = new AtomicReference<>();
        // The image route serves a real PNG, so the picture URL listed in the search reply can be
        // fetched and decoded.
        LoopbackServer.HTTP.put("sdk/img/1.png", body -> png());
        LoopbackServer.HTTP.put("sdk/se/pic", body -> {
            sent.set(FloatingSupport.request(body));
            // The reply lists one picture whose URL is sdk() plus "img/1.png", which lands on the
            // image route registered above.
            return ("{\"result\":{\"picNum\":1,\"picUrl\":[\"" + sdk() + "img/1.png\"]}}").getBytes(StandardCharsets.UTF_8);
        });
        MatcherActivity screen = open();
        ((EditText) byName(screen.getWindow().getDecorView(), "edit_text")).setText("hello");
        Button finish = (Button) byName(screen.getWindow().getDecorView(), "state");
        // The first click on the "state" button sends the search; the same button later confirms.
        finish.performClick();
        // The button's label changes to 完成 once the search has answered, so the test waits on the
        // label instead of a fixed delay.
        LoopbackServer.await(() -> "完成".contentEquals(finish.getText()));
        // The request body is form-encoded, so the typed word shows up as content=hello next to
        // from=sdktbandroid.
        assertTrue(sent.get().contains("content=hello") && sent.get().contains("from=sdktbandroid"));
        // The second click on the same button now finishes the screen with the typed text as its
        // result.
        finish.performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(screen).getResultCode());
        assertEquals("hello", Shadows.shadowOf(screen).getResultIntent().getStringExtra("key_content"));
    }

    @Test
    public void searchErrorReturnsToTyping() throws Exception {
        // The search route answers with an error object and no result.
        LoopbackServer.HTTP.put("sdk/se/pic", body -> "{\"error\":{\"code\":500}}".getBytes(StandardCharsets.UTF_8));
        MatcherActivity screen = open();
        EditText input = (EditText) byName(screen.getWindow().getDecorView(), "edit_text");
        input.setText("x");
        // Clicking starts the search, and the input is hidden immediately, before any reply.
        byName(screen.getWindow().getDecorView(), "state").performClick();
        assertEquals(View.INVISIBLE, input.getVisibility());
        // After the error reply the input becomes visible again, so the user is back at typing.
        LoopbackServer.await(() -> input.getVisibility() == View.VISIBLE);
        assertFalse(screen.isFinishing());
    }

    @Test
    public void albumPickOfAFileThatNoProviderListsKeepsTheScreen() {
        MatcherActivity screen = open();
        // The icon starts the album picker; its intent is taken so a result can be fed back for
        // it.
        byName(screen.getWindow().getDecorView(), "icon").performClick();
        Intent pick = Shadows.shadowOf(screen).getNextStartedActivity();
        // The returned URI is a plain file URI that no content provider lists, and the screen must
        // survive it without finishing.
        Shadows.shadowOf(screen).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "a.png"))));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void fontFileIsSeenAndCleared() throws Exception {
        // Starts from no file, so the first check sees the absent state.
        FileHelper.deleteRootFile("default.jpg");
        assertFalse(FontManager.getInstance().checkFontCached());
        // The three bytes are arbitrary; only the file's presence is checked.
        assertTrue(FileHelper.saveRootFile("default.jpg", new byte[] {1, 2, 3}));
        assertTrue(FontManager.getInstance().checkFontCached());
        FontManager.getInstance().clearFontFiles();
        // Clearing completes asynchronously, so the test waits until the file is gone.
        LoopbackServer.await(() -> !FileHelper.hasFile("default.jpg"));
    }

    @Test
    public void httpRequestPostsItsFormAndLeavesNoReplyOnFailure() {
        // The handler echoes the request body, so the response data equals exactly the form that
        // was posted.
        LoopbackServer.HTTP.put("sdk/form", body -> body);
        HttpClient2 client = new HttpClient2();
        client.getRequestBuilder().setUrl(sdk() + "form");
        // With form URL encoding the space becomes '+', so "a b" is expected back as content=a+b.
        client.getRequestBuilder().addParam("content", "a b");
        client.getRequestBuilder().setMethod(HttpMethod.POST);
        new HttpRequest(this.app, client).execute(0, 0, 0);
        // The response is asserted right after execute with no wait, so the request has already
        // completed when execute returns.
        assertEquals(200, client.getResponse().responseCode);
        assertEquals("content=a+b", new String(client.getResponse().data, StandardCharsets.UTF_8));
        HttpClient2 failing = new HttpClient2();
        // The URL points at a local port with no handler, so the connection fails.
        failing.getRequestBuilder().setUrl("http://127.0.0.1:1/none");
        new HttpRequest(this.app, failing).execute(1, 500, 500);
        // A failed request leaves responseCode at 0 and data null instead of throwing.
        assertEquals(0, failing.getResponse().responseCode);
        assertNull(failing.getResponse().data);
    }

    private MatcherActivity open() {
        // Only a "title" extra is given; the request code keeps whatever default MatcherActivity
        // uses.
        return Robolectric.buildActivity(MatcherActivity.class, new Intent().putExtra("title", "T")).setup().get();
    }

    private static String sdk() {
        // Routes are keyed as "sdk/..." while URLs are built as sdk() plus "img/1.png", so this
        // base is expected to end in the sdk path followed by a slash.
        return System.getProperty("tieba.sdk.server");
    }

    private static byte[] png() {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff336699);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect on the bytes.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
