/*
 * Tests the ad widgets under Robolectric. Each test attaches its views to one activity through
 * show(), which places them in a fixed 400 by 800 frame. The tests then check progress, child
 * structure, text colours and scroll offset. The download button is driven through the app's
 * message bus: a DownloadMessage dispatched on MessageManager reaches the view only after
 * enableDownloadListener has been called and the main looper has run.
 */
package com.baidu.tieba.recapp;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.adp.framework.MessageManager;
import com.baidu.tbadk.core.data.MediaData;
import com.baidu.tbadk.download.DownloadData;
import com.baidu.tbadk.download.DownloadMessage;
import com.baidu.tieba.R;
import com.baidu.tieba.recapp.lego.model.AdCard;
import com.baidu.tieba.recapp.lego.view.RatingView;
import com.baidu.tieba.recapp.lego.view.SubUrlView;
import com.baidu.tieba.recapp.view.WebViewContainer;
import com.baidu.tieba.recapp.widget.ApkDownloadView;
import com.baidu.tieba.recapp.widget.FeedAdProgressButton;
import com.baidu.tieba.recapp.widget.ImageGridLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import android.os.Looper;

import java.util.Arrays;
import java.util.Collections;

/** The download button, the ad widgets and the landing-page container. */
@RunWith(RobolectricTestRunner.class)
public class AdWidgetsTest {
    /**
     * JUnit creates a new test instance for each test, so each test gets a fresh activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Each call replaces the activity's content view, so a view shown earlier in the same test
     * leaves the window.
     */
    private <T extends View> T show(T view) {
        FrameLayout root = new FrameLayout(this.activity);
        root.addView(view, new FrameLayout.LayoutParams(400, 800));
        this.activity.setContentView(root);
        return view;
    }

    @Test
    public void downloadButtonFollowsItsDownload() {
        ApkDownloadView view = new ApkDownloadView(this.activity);
        // The listener must be enabled before the message is dispatched, or the button never hears
        // of the progress.
        view.enableDownloadListener();
        view.setData(new DownloadData("com.shop.app"));
        show(view);
        // The progress record uses the same package name as the view's data, which is how the view
        // matches it to itself.
        DownloadData progress = new DownloadData("com.shop.app");
        progress.setStatus(1);
        progress.setLength(30);
        // A length of 30 out of a size of 120 is 30/120 = 25 percent, the progress asserted below.
        progress.setSize(120);
        MessageManager.getInstance().dispatchResponsedMessage(new DownloadMessage(Collections.singletonList(progress)));
        // The response is delivered through the main looper, so the looper must run before the
        // button is read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        FeedAdProgressButton button = view.findViewById(R.id.feed_ad_operate_progress_button);
        assertEquals(25, button.getProgress());
        progress.setStatus(3);
        // Status 3 is passed to updateStatus directly, bypassing the bus, and the progress must
        // drop back to 0.
        view.updateStatus(progress);
        assertEquals(0, button.getProgress());
    }

    @Test
    public void ratingGridAndLinksLayTheirParts() {
        RatingView rating = show(new RatingView(this.activity));
        rating.setData("Score", "Good{7}");
        // label, title, 3 full stars, a half star, an empty star
        assertEquals(7, rating.getChildCount());
        // The braced suffix is stripped, so the title shows only "Good".
        assertEquals("Good", ((TextView) rating.getChildAt(1)).getText().toString());

        ImageGridLayout grid = new ImageGridLayout(this.activity);
        grid.setImageData(Arrays.asList(new MediaData(), new MediaData(), new MediaData(), new MediaData()), 9, false);
        show(grid);
        // The width is exactly 300 and the height spec 0 is UNSPECIFIED, so the measured height
        // depends on the width and the four items alone.
        grid.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), 0);
        assertEquals(4, grid.getChildCount());
        assertEquals(200, grid.getMeasuredHeight());

        AdCard.SubUrlInfo link = new AdCard.SubUrlInfo();
        link.text = "Shop";
        link.textColor = "#ff0000";
        link.nightTextColor = "#880000";
        SubUrlView links = show(new SubUrlView(this.activity));
        // The null second entry must be skipped without hiding the view.
        links.setSubUrls(new AdCard.SubUrlInfo[]{link, null});
        TextView title = links.findViewById(R.id.sub_url_title);
        // "#ff0000" parses to opaque red, 0xffff0000; the night colour must not be in use.
        assertEquals(0xffff0000, title.getCurrentTextColor());
        assertEquals(View.VISIBLE, links.getVisibility());
    }

    @Test
    public void containerDragMovesTheContentWithinItsLimit() {
        WebViewContainer container = show(new WebViewContainer(this.activity));
        // The limit and the starting margin are both 300 pixels.
        container.setTopLimit(300);
        container.setTopMargin(300);
        long t = SystemClock.uptimeMillis();
        // The drag starts at y = 500. Moving to 250 is a 250-pixel drag, giving scrollY 250.
        // Moving to 100 would be 400, but it is clamped to the 300 limit.
        container.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 500, 0));
        container.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 400, 0));
        container.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 10, 250, 0));
        assertEquals(250, container.getScrollY());
        container.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_MOVE, 10, 100, 0));
        assertEquals(300, container.getScrollY());
    }
}
