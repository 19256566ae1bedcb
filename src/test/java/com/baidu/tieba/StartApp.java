/*
 * Robolectric test used as a launcher: it builds an intent from system properties, creates the
 * named activity through its full setup, prints the visible view tree with indentation and renders
 * the window to a PNG. print walks the tree recursively, and drawing needs the explicit measure
 * and layout pass first.
 */
package com.baidu.tieba;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command (see README): the Application starts, then the launcher or the activity
 * named by -Dscreen opens with the extras of -Dextras (key=value,...; whole numbers and
 * true/false as int and boolean extras). Prints what the screen
 * shows and saves it as target/screen.png. Run on its own with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        String screen = System.getProperty("screen", "com.baidu.tieba.tblauncher.MainTabActivity");
        Intent intent = new Intent();
        // An empty setting splits to one empty entry, and entries without "=" are skipped.
        for (String extra : System.getProperty("extras", "").split(",")) {
            if (extra.contains("=")) {
                // Split at the first "=", so "a=b=c" gives key "a" and value "b=c".
                String key = extra.substring(0, extra.indexOf('='));
                String value = extra.substring(extra.indexOf('=') + 1);
                // "-3" becomes an int; "3.5" stays a string; digits beyond int range throw
                // NumberFormatException and end the run.
                if (value.matches("-?\\d+")) {
                    intent.putExtra(key, Integer.parseInt(value));
                } else if (value.equals("true") || value.equals("false")) {
                    intent.putExtra(key, Boolean.parseBoolean(value));
                } else {
                    intent.putExtra(key, value);
                }
            }
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> activityClass = (Class<? extends Activity>) Class.forName(screen);
        Activity activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        LoopbackServer.await(() -> true);
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + screen);
        print(root, "");
        // Fixed 480 by 800 pixels so the layout matches the bitmap size below.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        // Real pixels come from the NATIVE graphics mode set on the class.
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== saved target/screen.png");
    }

    /**
     * Skips invisible or gone views with their children; text views add their text in quotes, and
     * each level indents two more spaces, e.g. "FrameLayout" then "  TextView "Hi"".
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
