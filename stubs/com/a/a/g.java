package com.a.a;

import android.app.Activity;
import android.content.Context;

import com.a.a.d.a.b;
import com.baidu.tieba.vr.player.framework.GLTextureView;

/**
 * Stand-in for the vendor 360° player engine (obfuscated com.a.a.g, a player builder:
 * d = with activity, r = display mode, s = interactive mode, a = on renderer ready, j = pinch,
 * b = build on a view). It shows the panorama flat on its view, without motion or touch control:
 * the renderer is ready as soon as the player is built.
 */
public class g {
    private c callback;
    private b renderer;

    public static g d(Activity activity) {
        return new g();
    }

    public g r(int displayMode) {
        return this;
    }

    public g s(int interactiveMode) {
        return this;
    }

    public g a(c callback) {
        this.callback = callback;
        return this;
    }

    public g j(boolean pinchEnabled) {
        return this;
    }

    public g b(GLTextureView view) {
        this.renderer = new b(view);
        if (this.callback != null) {
            this.callback.a(this.renderer);
        }
        return this;
    }

    /** The size of the panorama picture. */
    public void b(int width, int height) {
    }

    public void onResume(Context context) {
    }

    public void onPause(Context context) {
    }

    public void onDestroy() {
    }

    /** Hears that the player's renderer is ready for a picture. */
    public interface c {
        void a(b renderer);
    }
}
